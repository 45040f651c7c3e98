/*
 * Close button handler for Activity_Details: increments the static Utils.ad_count counter and then
 * finishes the activity.
 */
package app.listener.hashtag;

import android.app.Activity;
import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.hashtag.Activity_Details;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class FinishClickListener implements View.OnClickListener {
    public final  Activity_Details activity_details;

    @Override
    public final  void onClick(View view) {
        // With a null activity this throws NullPointerException before the counter changes, so the
        // count stays untouched.
        Objects.requireNonNull(activity_details);
        Utils.ad_count++;
        activity_details.finish();
    }

    public FinishClickListener( Activity_Details hashtagDetailsActivity) {
        activity_details = hashtagDetailsActivity;
    }
}
