/*
 * Back control on the video viewer. It increments the shared Utils.ad_count counter and then runs
 * the activity's normal back handling.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class VideoViewBackClickListener implements View.OnClickListener {
    public final Activity_VideoView activity;

    public VideoViewBackClickListener(Activity_VideoView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Utils.ad_count++;
        activity.onBackPressed();
    }
}
