/*
 * Back button of the Instagram screen: it bumps the shared click counter, then routes through the
 * activity's regular back handling, so any onBackPressed override there applies to this button
 * too.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Main;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class InstagramBackListener implements View.OnClickListener {
    public final Activity_Instagram_Main activity;

    public InstagramBackListener(Activity_Instagram_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Counts this tap toward the click total that gates interstitial ads.
        Utils.ad_count++;
        activity.onBackPressed();
    }
}
