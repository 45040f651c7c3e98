package video.downloader.hdvideodownloader.storysaver.interfaces;

/** A tap on one user of the Facebook story tray. */
public interface FbStoryClick {
    void StoryClick(String userId);
}
