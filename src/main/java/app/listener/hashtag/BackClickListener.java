/*
 * Back button handler for Activity_Home_Tag: it bumps the shared static Utils.ad_count counter,
 * then runs the activity's normal back handling.
 */
package app.listener.hashtag;

import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.hashtag.Activity_Home_Tag;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final  class BackClickListener implements View.OnClickListener {
    public final  Activity_Home_Tag activity;

    @Override
    public final  void onClick(View view) {
        Objects.requireNonNull(activity);
        // The count rises before onBackPressed, so it is incremented even when the back press
        // finishes the activity.
        Utils.ad_count++;
        activity.onBackPressed();
    }

    public BackClickListener( Activity_Home_Tag activity) {
        this.activity = activity;
    }
}
