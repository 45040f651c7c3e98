/*
 * Back control for the slider screen. It adds the tap to Utils.ad_count, the total
 * TwitterTileClickListener compares with its ad threshold, then runs the activity's back handling.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_FBSlider;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class SliderBackClickListener implements View.OnClickListener {
    public final Activity_FBSlider activity;

    public SliderBackClickListener(Activity_FBSlider activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Utils.ad_count++;
        activity.onBackPressed();
    }
}
