/*
 * Click handler that asks Activity_Twitter's OpenApp method to open the app with package name
 * com.twitter.android, passing the activity itself as the context.
 */
package app.listener.twitter;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.twitter_module.ui.Activity_Twitter;

public final  class OpenAppClickListener implements View.OnClickListener {
    public final  Activity_Twitter twitterDownloaderActivity;

    @Override
    public final  void onClick(View view) {
        // What happens when that package isn't installed is decided inside OpenApp, not here.
        twitterDownloaderActivity.OpenApp(twitterDownloaderActivity, "com.twitter.android");
    }

    public OpenAppClickListener(Activity_Twitter twitterDownloaderActivity) {
        this.twitterDownloaderActivity = twitterDownloaderActivity;
    }
}
