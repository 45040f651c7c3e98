/*
 * Back control on the stories screen. It increments the shared Utils.ad_count counter before the
 * activity's normal back handling runs.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Stories;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class InstaBackClickListener implements View.OnClickListener {
    public final Activity_Instagram_Stories activity;

    public InstaBackClickListener(Activity_Instagram_Stories activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Utils.ad_count++;
        activity.onBackPressed();
    }
}
