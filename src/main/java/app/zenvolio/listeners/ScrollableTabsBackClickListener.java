/*
 * Routes a click on the Activity_DP_ScrollableTabs back control to the activity's onBackPressed,
 * so leaving the screen takes the same path as the system back key.
 */
package app.zenvolio.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_DP_ScrollableTabs;

public final class ScrollableTabsBackClickListener implements View.OnClickListener {
    public final Activity_DP_ScrollableTabs activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public ScrollableTabsBackClickListener(Activity_DP_ScrollableTabs activity) {
        this.activity = activity;
    }
}
