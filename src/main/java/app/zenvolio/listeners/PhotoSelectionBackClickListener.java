/*
 * Back button handler for Activity_PhotoSelection. It holds the activity it was built with and
 * routes each click to that activity's onBackPressed, as the system back key would.
 */
package app.zenvolio.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_PhotoSelection;

public final class PhotoSelectionBackClickListener implements View.OnClickListener {
    public final Activity_PhotoSelection activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public PhotoSelectionBackClickListener(Activity_PhotoSelection activity) {
        this.activity = activity;
    }
}
