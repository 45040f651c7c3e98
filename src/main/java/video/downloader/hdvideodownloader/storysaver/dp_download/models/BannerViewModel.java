/*
 * Holds a single int display type, default 0, which InstaUserModel inherits with plain accessors.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.models;

public class BannerViewModel {

    public int display_type = 0;

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }
}
