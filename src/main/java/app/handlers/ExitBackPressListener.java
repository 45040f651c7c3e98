/*
 * Forwards a view tap to the exit activity's onBackPressed, giving the same result as pressing
 * back; it does not count the tap toward ads.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Exit;

public final class ExitBackPressListener implements View.OnClickListener {
    public final Activity_Exit activity;

    public ExitBackPressListener(Activity_Exit activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
