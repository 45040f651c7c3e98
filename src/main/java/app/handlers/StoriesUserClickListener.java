/*
 * Bridges the tray list's click callback to the stories screen: the tapped tray's user primary
 * key, turned into a string, is passed to the activity's stories detail request. The position
 * argument is not used, so only the tray model decides which user loads.
 */
package app.handlers;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Stories;
import video.downloader.hdvideodownloader.storysaver.interfaces.Interface_UserList;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_Tray;

/**
 * Loads the stories of the user tapped in Activity_Instagram_Stories' tray.
 */
public final class StoriesUserClickListener implements Interface_UserList {
    public final Activity_Instagram_Stories activity;

    public StoriesUserClickListener(Activity_Instagram_Stories activity) {
        this.activity = activity;
    }

    @Override
    public final void userListClick(int position, Model_Tray model_Tray) {
        activity.callStoriesDetailApi(String.valueOf(model_Tray.getUser().getPk()));
    }
}
