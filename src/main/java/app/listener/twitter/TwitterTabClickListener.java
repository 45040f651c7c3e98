/*
 * Selects the first page of Activity_Twitter's pager and restyles the tab labels so the twitter
 * tab uses the pressed background and the download tab the unpressed one, mirroring
 * DownloadTabClickListener.
 */
package app.listener.twitter;

import android.graphics.Color;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.twitter_module.ui.Activity_Twitter;

public final class TwitterTabClickListener implements View.OnClickListener {
    public final  Activity_Twitter twitterDownloaderActivity;

    @Override
    public final  void onClick(View view) {
         Activity_Twitter activity_twitter = twitterDownloaderActivity;
        activity_twitter.pager.setCurrentItem(0);
        // Text colour is white in both states, so the drawables alone mark which tab is selected;
        // Activity.getDrawable(int) needs API level 21 or later.
        activity_twitter.twitter.setTextColor(Color.parseColor("#ffffff"));
        activity_twitter.twitter.setBackground(activity_twitter.getDrawable(R.drawable.facebook_presed));
        activity_twitter.download.setTextColor(Color.parseColor("#ffffff"));
        activity_twitter.download.setBackground(activity_twitter.getDrawable(R.drawable.facebook_unpresed));
    }

    public TwitterTabClickListener(Activity_Twitter twitterDownloaderActivity) {
        this.twitterDownloaderActivity = twitterDownloaderActivity;
    }
}
