/*
 * Back button handler for Activity_Twitter: increments the static Utils.ad_count counter and then
 * runs the activity's back handling.
 */
package app.listener.twitter;

import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.twitter_module.ui.Activity_Twitter;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final  class TwitterBackClickListener implements View.OnClickListener {
    public final  Activity_Twitter twitterDownloaderActivity;

    @Override
    public final  void onClick(View view) {
        // With a null activity this throws NullPointerException before the counter changes, so a
        // listener built without an activity leaves the count untouched.
        Objects.requireNonNull(twitterDownloaderActivity);
        Utils.ad_count++;
        twitterDownloaderActivity.onBackPressed();
    }

    public TwitterBackClickListener(Activity_Twitter twitterDownloaderActivity) {
        this.twitterDownloaderActivity = twitterDownloaderActivity;
    }
}
