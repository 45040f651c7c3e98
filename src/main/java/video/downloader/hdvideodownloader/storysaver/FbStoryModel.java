package video.downloader.hdvideodownloader.storysaver;

/**
 * One user of the Facebook story tray: the bucket id, the owner's name and profile picture. Kept
 * as plain fields so Pref can store the tray as JSON.
 */
public class FbStoryModel {
    public String storyId;
    public String name;
    public String dp;
    public String bucketId;

    public FbStoryModel(String storyId, String name, String dp, String bucketId) {
        this.storyId = storyId;
        this.name = name;
        this.dp = dp;
        this.bucketId = bucketId;
    }

    public String getStoryId() {
        return this.storyId;
    }

    public String getName() {
        return this.name;
    }

    public String getDp() {
        return this.dp;
    }
}
