package video.downloader.hdvideodownloader.storysaver.interfaces;

/** A tap on one saved file of a downloads grid. */
public interface Interface_InstaClick {
    void onClick(int position);
}
