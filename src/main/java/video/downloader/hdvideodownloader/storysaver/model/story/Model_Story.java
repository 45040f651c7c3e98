package video.downloader.hdvideodownloader.storysaver.model.story;

import java.util.List;

/** The story tray of the logged-in account. */
public class Model_Story {
    private List<Model_Tray> tray;

    public List<Model_Tray> getTray() {
        return tray;
    }
}
