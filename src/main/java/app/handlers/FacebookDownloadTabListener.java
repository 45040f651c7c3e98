/*
 * Moves the Facebook screen's pager to page 1 and swaps the tab backgrounds so the download tab
 * looks pressed and the feed tab unpressed. FacebookFeedTabListener does the reverse for page 0.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Facebook;

public final class FacebookDownloadTabListener implements View.OnClickListener {
    public final Activity_Facebook activity;

    public FacebookDownloadTabListener(Activity_Facebook activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Index 1 must be the download page in the pager's adapter order, or the tab highlight and
        // the page shown disagree.
        activity.viewPager.setCurrentItem(1);
        activity.txt_facebbok.setBackground(activity.getResources().getDrawable(R.drawable.facebook_unpresed));
        activity.txt_download.setBackground(activity.getResources().getDrawable(R.drawable.facebook_presed));
    }
}
