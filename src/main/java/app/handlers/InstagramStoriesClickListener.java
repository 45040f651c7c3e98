/*
 * Click handler on the main screen that starts the Instagram stories activity with an explicit
 * intent. Unlike several handlers here, it leaves Utils.ad_count untouched.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Stories;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;

public final class InstagramStoriesClickListener implements View.OnClickListener {
    public final Activity_Main activity;

    public InstagramStoriesClickListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, Activity_Instagram_Stories.class));
    }
}
