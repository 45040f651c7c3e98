/*
 * Selects the second page of Activity_Twitter's pager and restyles the two tab labels so the
 * download tab uses the pressed background and the twitter tab the unpressed one.
 * TwitterTabClickListener does the mirror image for page 0.
 */
package app.listener.twitter;

import android.graphics.Color;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.twitter_module.ui.Activity_Twitter;

public final  class DownloadTabClickListener implements View.OnClickListener {
    public final Activity_Twitter twitterDownloaderActivity;

    @Override
    public final  void onClick(View view) {
         Activity_Twitter activity_twitter = twitterDownloaderActivity;
        // Index 1 is the second page, counting from zero.
        activity_twitter.pager.setCurrentItem(1);
        // Both labels keep white text in either state, so only the swapped background drawables
        // show which tab is selected.
        activity_twitter.twitter.setTextColor(Color.parseColor("#ffffff"));
        activity_twitter.twitter.setBackground(activity_twitter.getDrawable(R.drawable.facebook_unpresed));
        activity_twitter.download.setTextColor(Color.parseColor("#ffffff"));
        activity_twitter.download.setBackground(activity_twitter.getDrawable(R.drawable.facebook_presed));
    }

    public DownloadTabClickListener(Activity_Twitter twitterDownloaderActivity) {
        this.twitterDownloaderActivity = twitterDownloaderActivity;
    }
}
