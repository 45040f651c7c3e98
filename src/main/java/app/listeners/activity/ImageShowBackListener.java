/*
 * Back button handler for Activity_ImageShow, following the same pattern as the other back
 * listeners: increments Utils.ad_count, then calls onBackPressed.
 */
package app.listeners.activity;

import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class ImageShowBackListener implements View.OnClickListener {
    public final Activity_ImageShow activity;
    public ImageShowBackListener(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // A null activity throws here, before the counter is touched.
        Objects.requireNonNull(activity);
        Utils.ad_count++;
        activity.onBackPressed();
    }
}
