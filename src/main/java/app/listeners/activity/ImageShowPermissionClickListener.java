/*
 * Click handler that delegates entirely to Activity_ImageShow.requestPremissions; a null activity
 * throws NullPointerException at click time, not at construction.
 */
package app.listeners.activity;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class ImageShowPermissionClickListener implements View.OnClickListener {
    public final Activity_ImageShow activity;
    public ImageShowPermissionClickListener(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.requestPremissions();
    }
}
