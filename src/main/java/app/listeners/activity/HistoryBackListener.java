/*
 * Back button handler for Activity_History: increments the shared Utils.ad_count counter, then
 * runs the activity's normal back navigation.
 */
package app.listeners.activity;

import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_History;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class HistoryBackListener implements View.OnClickListener {
    public final Activity_History activity;
    public HistoryBackListener(Activity_History activity) {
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
