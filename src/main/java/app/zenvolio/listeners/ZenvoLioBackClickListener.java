/*
 * Back control handler for Activity_ZenvoLio that forwards each click to the activity's
 * onBackPressed, keeping a reference to the activity for the listener's lifetime.
 */
package app.zenvolio.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_ZenvoLio;

public final class ZenvoLioBackClickListener implements View.OnClickListener {
    public final Activity_ZenvoLio activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public ZenvoLioBackClickListener(Activity_ZenvoLio activity) {
        this.activity = activity;
    }
}
