package video.downloader.hdvideodownloader.storysaver;

import java.util.ArrayList;

/**
 * url is the media address and FileName the name to save it under. StoryHandeler.parseData takes
 * the name from the URL.
 */
public class StoryResModel {
    public String FileName;
    public String url;

    public StoryResModel(String str, String str2) {
        this.url = str;
        this.FileName = str2;
    }

    public String getFileName() {
        return this.FileName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setFileName(String str) {
        this.FileName = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    /**
     * The story items of one bucket as posted on EventBus. Its own class keeps the grid's
     * subscriber apart from the tray pages, which are posted as a plain ArrayList.
     */
    public static class Items extends ArrayList<StoryResModel> {
    }
}
