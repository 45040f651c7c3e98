/*
 * Shows a toast on the video view screen when a download run through the com.downloader library is
 * cancelled; the held activity serves only as the toast's context.
 */
package app.handlers;

import android.widget.Toast;

import com.downloader.OnCancelListener;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;

public final class DownloadCancelListener implements OnCancelListener {
    public final Activity_VideoView activity;

    public DownloadCancelListener(Activity_VideoView activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        // A cancelled download is reported as a failure.
        Toast.makeText(activity, "Download Failed...", Toast.LENGTH_SHORT).show();
    }
}
