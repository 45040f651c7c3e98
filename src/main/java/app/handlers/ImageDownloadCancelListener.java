/*
 * Image-screen counterpart of the video cancel handler: when a com.downloader download is
 * cancelled, a short toast appears on the image view screen, using the held activity as its
 * context.
 */
package app.handlers;

import android.widget.Toast;

import com.downloader.OnCancelListener;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;

public final class ImageDownloadCancelListener implements OnCancelListener {
    public final Activity_View_Image activity;

    public ImageDownloadCancelListener(Activity_View_Image activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        // A cancelled download is reported as a failure.
        Toast.makeText(activity, "Download Failed...", Toast.LENGTH_SHORT).show();
    }
}
