package video.downloader.hdvideodownloader.storysaver.interfaces;

/** Plays the video at the given path in the hosting screen. */
public interface VideoClick {
    void onItemClick(String path);
}
