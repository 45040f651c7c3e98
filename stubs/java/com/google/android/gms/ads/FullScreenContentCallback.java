// Stand-in for the Google Mobile Ads SDK (v20+ API), whose served versions lack it: a plain ad
// service that lets the app run without ad traffic.
package com.google.android.gms.ads;

/** Events of a shown full-screen ad; subclasses override the ones they need. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
