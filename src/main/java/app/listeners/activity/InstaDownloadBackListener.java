/*
 * Back button handler for ActivityInstaDPDownload: increments the shared Utils.ad_count counter,
 * then calls the activity's onBackPressed.
 */
package app.listeners.activity;

import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.ActivityInstaDPDownload;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class InstaDownloadBackListener implements View.OnClickListener {
    public final ActivityInstaDPDownload activity;
    public InstaDownloadBackListener(ActivityInstaDPDownload activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // A null activity throws here, before the counter changes.
        Objects.requireNonNull(activity);
        Utils.ad_count++;
        activity.onBackPressed();
    }
}
