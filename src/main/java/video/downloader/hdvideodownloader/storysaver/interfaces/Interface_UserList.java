package video.downloader.hdvideodownloader.storysaver.interfaces;

import video.downloader.hdvideodownloader.storysaver.model.story.Model_Tray;

/** A tap on one user of the Instagram story tray. */
public interface Interface_UserList {
    void userListClick(int position, Model_Tray tray);
}
