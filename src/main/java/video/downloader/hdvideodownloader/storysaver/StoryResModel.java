package video.downloader.hdvideodownloader.storysaver;

import java.util.ArrayList;

/**
 * url is the media address and FileName the name to save it under. StoryHandeler.parseData takes
 * the name from the URL.
 */
public class StoryResModel {
    public String FileName;
    public String url;

    public StoryResModel(String url, String fileName) {
        this.url = url;
        this.FileName = fileName;
    }

    public String getFileName() {
        return this.FileName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The story items of one bucket as posted on EventBus. Its own class keeps the grid's
     * subscriber apart from the tray pages, which are posted as a plain ArrayList.
     */
    public static class Items extends ArrayList<StoryResModel> {
    }
}
