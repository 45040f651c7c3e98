package video.downloader.hdvideodownloader.storysaver;

public class User {

    public String c_user;
    public String xs;

    public User(String str, String str2) {
        this.c_user = str;
        this.xs = str2;
    }

    @Override
    public String toString() {
        // Joins both fields with " + ", e.g. "123 + abc". A null field prints as "null".
        return "" + this.c_user + " + " + this.xs;
    }
}
