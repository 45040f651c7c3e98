package video.downloader.hdvideodownloader.storysaver.model;

/** One file queued for download: its URL, the file name to save under and "video" or "photo". */
public class Model_Download {
    private String path;
    private String name;
    private String type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
