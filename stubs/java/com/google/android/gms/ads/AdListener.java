// Stand-in for the Google Mobile Ads SDK (v20+ API), whose served versions lack it: a plain ad
// service that lets the app run without ad traffic.
package com.google.android.gms.ads;

/** Ad events of an AdView or AdLoader; subclasses override the ones they need. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
