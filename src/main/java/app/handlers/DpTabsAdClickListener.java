package app.handlers;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_DP_ScrollableTabs;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

/**
 * Opens the DP tabs screen (or the given screen) on every click, and may also show the main
 * interstitial. Each click counts toward the ad threshold.
 */
public final class DpTabsAdClickListener implements View.OnClickListener {
    public final Activity_Main activity;
    private final Class<?> screen;

    public DpTabsAdClickListener(Activity_Main activity) {
        this(activity, Activity_DP_ScrollableTabs.class);
    }

    public DpTabsAdClickListener(Activity_Main activity, Class<?> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        Utils.ad_count++;
        activity.startActivity(new Intent(activity, screen));
        // When this flag is set, it is cleared and this click shows no ad, though the counter has
        // already gone up.
        if (Utils.isdoubleadCheck) {
            Utils.isdoubleadCheck = false;
            return;
        }
        // After the first ad, an interstitial is only shown once enough clicks have been counted
        if (!Utils.first_time_ad && Utils.ad_count < MyApplication.get_Admob_ad_count()) {
            return;
        }
        try {
            InterstitialAd interstitialAd = Activity_Main.mInterstitialAd;
            if (interstitialAd == null) {
                return;
            }
            interstitialAd.show(activity);
            if (Utils.first_time_ad) {
                Utils.first_time_ad = false;
            }
            MyApplication.appOpenManager.isAdShow = Boolean.TRUE;
            // The counter resets only after show() returns normally. A null ad leaves the count
            // growing.
            Utils.ad_count = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
