/*
 * Click handler for the Activity_ShareDP back control; it calls the activity's onBackPressed,
 * giving the button the same handling as the system back key.
 */
package app.zenvolio.creation.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.dpcreater.creation.Activity_ShareDP;

public final class ShareDPBackClickListener implements View.OnClickListener {
    public final Activity_ShareDP activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public ShareDPBackClickListener(Activity_ShareDP activity) {
        this.activity = activity;
    }
}
