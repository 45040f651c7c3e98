/*
 * Back button handler for the Instagram slider screen. It adds one to the shared Utils.ad_count
 * before handing off to the activity's normal back navigation.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Insta_Slider;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class InstaSliderBackClickListener implements View.OnClickListener {
    public final Activity_Insta_Slider activity;

    public InstaSliderBackClickListener(Activity_Insta_Slider activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Utils.ad_count++;
        activity.onBackPressed();
    }
}
