/*
 * Holds a c_user and xs pair; toString joins them as "c_user + xs".
 */
package video.downloader.hdvideodownloader.storysaver;

public class User {

    public String c_user;
    public String xs;

    public User(String cUser, String xs) {
        this.c_user = cUser;
        this.xs = xs;
    }

    @Override
    public String toString() {
        return "" + this.c_user + " + " + this.xs;
    }
}
