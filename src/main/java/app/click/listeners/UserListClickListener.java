/*
 * Handles a tap on a user in the Instagram story tray by asking the fragment to load that user's
 * stories by the user's pk.
 */
package app.click.listeners;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Instagram;
import video.downloader.hdvideodownloader.storysaver.interfaces.Interface_UserList;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_Tray;

public final class UserListClickListener implements Interface_UserList {
    public final Fragment_Instagram fragment;

    public UserListClickListener(Fragment_Instagram outer) {
        this.fragment = outer;
    }

    @Override // video.downloader.hdvideodownloader.storysaver.interfaces.Interface_UserList
    public final void userListClick(int i, Model_Tray model_Tray) {
        // Only the tray's user pk is passed on; String.valueOf turns it into the string that
        // callStoriesDetailApi takes.
        this.fragment.callStoriesDetailApi(String.valueOf(model_Tray.getUser().getPk()));
    }
}
