// Stand-in for the Google Mobile Ads SDK (v20+ API), whose served versions lack it: a plain ad
// service that lets the app run without ad traffic.
package com.google.android.gms.ads;

/** Why an ad failed; the app reads nothing of it. */
public class AdError {
}
