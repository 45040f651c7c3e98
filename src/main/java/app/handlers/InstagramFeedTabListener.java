/*
 * Mirror of the download tab handler: it moves the pager back to its first page and gives the
 * Instagram label the pressed background and white text, while the download label gets the
 * unpressed look.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Main;

public final class InstagramFeedTabListener implements View.OnClickListener {
    public final Activity_Instagram_Main activity;

    public InstagramFeedTabListener(Activity_Instagram_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Page 0 is the Instagram page; its tab looks pressed (white text) and the other does not.
        activity.vp_instavp.setCurrentItem(0);
        // Setting both labels on each tap keeps the pair consistent even when the same tab is
        // tapped twice.
        activity.txt_insta.setBackground(activity.getResources().getDrawable(R.drawable.instagram_pressed));
        activity.txt_download.setBackground(activity.getResources().getDrawable(R.drawable.instagram_unpresed));
        activity.txt_insta.setTextColor(activity.getResources().getColor(R.color.white));
        activity.txt_download.setTextColor(activity.getResources().getColor(R.color.black));
    }
}
