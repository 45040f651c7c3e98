/*
 * Back button handler for ActivityLowQuality: increments the shared Utils.ad_count counter, then
 * calls onBackPressed.
 */
package app.listeners.activity;

import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.ActivityLowQuality;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class LowQualityBackListener implements View.OnClickListener {
    public final ActivityLowQuality activity;
    public LowQualityBackListener(ActivityLowQuality activity) {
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
