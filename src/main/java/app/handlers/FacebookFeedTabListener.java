/*
 * Moves the Facebook screen's pager to page 0 and marks the feed tab pressed and the download tab
 * unpressed, mirroring FacebookDownloadTabListener.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Facebook;

public final class FacebookFeedTabListener implements View.OnClickListener {
    public final Activity_Facebook activity;

    public FacebookFeedTabListener(Activity_Facebook activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 must be the feed page in the adapter's order, or the highlighted tab won't match
        // the page shown.
        activity.viewPager.setCurrentItem(0);
        activity.txt_facebbok.setBackground(activity.getResources().getDrawable(R.drawable.facebook_presed));
        activity.txt_download.setBackground(activity.getResources().getDrawable(R.drawable.facebook_unpresed));
    }
}
