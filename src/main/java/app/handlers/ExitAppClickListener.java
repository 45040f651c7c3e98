/*
 * Quits the app from the exit screen. It sets the app-open manager's isAdShow to TRUE, then
 * finishes this activity and the activities below it in the task with the same affinity.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Exit;

public final class ExitAppClickListener implements View.OnClickListener {
    public final Activity_Exit activity;

    public ExitAppClickListener(Activity_Exit activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyApplication.appOpenManager.isAdShow = Boolean.TRUE;
        activity.finishAffinity();
    }
}
