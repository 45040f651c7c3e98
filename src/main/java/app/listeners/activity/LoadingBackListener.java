/*
 * Back button handler for Activity_Loading: increments the shared Utils.ad_count counter, then
 * calls onBackPressed.
 */
package app.listeners.activity;

import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Loading;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class LoadingBackListener implements View.OnClickListener {
    public final Activity_Loading activity;
    public LoadingBackListener(Activity_Loading activity) {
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
