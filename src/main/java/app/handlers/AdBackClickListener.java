package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.WPImageViewedActivity;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class AdBackClickListener implements View.OnClickListener {
    public final WPImageViewedActivity activity;

    public AdBackClickListener(WPImageViewedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Counts this tap toward the click total that TwitterTileClickListener compares with the ad
        // threshold.
        Utils.ad_count++;
        activity.onBackPressed();
    }
}
