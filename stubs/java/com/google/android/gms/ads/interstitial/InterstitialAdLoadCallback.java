// Stand-in for the Google Mobile Ads SDK (v20+ API), whose served versions lack it: a plain ad
// service that lets the app run without ad traffic.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
