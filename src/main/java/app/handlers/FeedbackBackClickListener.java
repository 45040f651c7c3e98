/*
 * Back button handler for the feedback screen: it counts the tap toward the shared Utils.ad_count,
 * then runs the activity's normal back navigation.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Feedback;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class FeedbackBackClickListener implements View.OnClickListener {
    public final Activity_Feedback activity;

    public FeedbackBackClickListener(Activity_Feedback activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Utils.ad_count++;
        activity.onBackPressed();
    }
}
