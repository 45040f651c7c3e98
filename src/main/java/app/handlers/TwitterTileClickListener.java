/*
 * Opens the Twitter screen from the main screen and may show an interstitial on top. It uses
 * shared Utils state: ad_count grows with each counted tap, first_time_ad lets the first tap skip
 * the count check, and isdoubleadCheck suppresses one ad.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.twitter_module.ui.Activity_Twitter;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class TwitterTileClickListener implements View.OnClickListener {
    public final Activity_Main activity;

    public TwitterTileClickListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tap is counted before the check, so this tap itself can reach the threshold.
        Utils.ad_count++;
        activity.startActivity(new Intent(activity, Activity_Twitter.class));
        // A set isdoubleadCheck skips the ad for this one tap and is cleared, while ad_count keeps
        // its increment.
        if (Utils.isdoubleadCheck) {
            Utils.isdoubleadCheck = false;
            return;
        }
        boolean firstTime = Utils.first_time_ad;
        // After the first ad, only show one once enough clicks have been counted
        if (!firstTime && Utils.ad_count < MyApplication.get_Admob_ad_count()) {
            return;
        }
        try {
            InterstitialAd interstitialAd = Activity_Main.mInterstitialAd;
            // With no loaded interstitial the count is kept, so a later tap can still show one.
            if (interstitialAd == null) {
                return;
            }
            interstitialAd.show(activity);
            if (firstTime) {
                Utils.first_time_ad = false;
            }
            MyApplication.appOpenManager.isAdShow = Boolean.TRUE;
            // Reset only after show runs, so with a threshold of 3 the next ad needs three more
            // counted clicks.
            Utils.ad_count = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
