/*
 * Permission-accepted callback from the runtimepermission library that starts the download in
 * Activity_ImageShow.
 */
package app.listeners.activity;

import com.github.florent37.runtimepermission.PermissionResult;
import com.github.florent37.runtimepermission.callbacks.AcceptedCallback;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class ImageShowPermissionGrantedListener implements AcceptedCallback {
    /**
     * Held only so startDownload can be called; it is not null-checked, so a null activity fails
     * at the first callback.
     */
    public final Activity_ImageShow activity;
    public ImageShowPermissionGrantedListener(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void onAccepted(PermissionResult request) {
        // Starts the download whenever onAccepted() is called. The request argument is not read.
        activity.startDownload();
    }
}
