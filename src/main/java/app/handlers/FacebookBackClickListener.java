/*
 * Back control for the Facebook screen. It adds the tap to the shared Utils.ad_count before the
 * activity's back handling, so leaving moves toward the threshold TwitterTileClickListener checks.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Facebook;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class FacebookBackClickListener implements View.OnClickListener {
    public final Activity_Facebook activity;

    public FacebookBackClickListener(Activity_Facebook activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Utils.ad_count++;
        activity.onBackPressed();
    }
}
