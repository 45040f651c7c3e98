/*
 * Switches the Instagram screen's pager to its second page and restyles the two tab labels so the
 * download tab looks selected. The activity's vp_instavp, txt_insta and txt_download must already
 * be set before any click arrives.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Main;

public final class InstagramDownloadTabListener implements View.OnClickListener {
    public final Activity_Instagram_Main activity;

    public InstagramDownloadTabListener(Activity_Instagram_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Page 1 is the download tab; the styling is the reverse of the Instagram tab.
        activity.vp_instavp.setCurrentItem(1);
        activity.txt_insta.setBackground(activity.getResources().getDrawable(R.drawable.instagram_unpresed));
        activity.txt_download.setBackground(activity.getResources().getDrawable(R.drawable.instagram_pressed));
        // Both labels are restyled on every tap, so the result never depends on which tab was
        // shown before.
        activity.txt_insta.setTextColor(activity.getResources().getColor(R.color.black));
        activity.txt_download.setTextColor(activity.getResources().getColor(R.color.white));
    }
}
