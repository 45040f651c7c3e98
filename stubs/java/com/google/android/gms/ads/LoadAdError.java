// Stand-in for the Google Mobile Ads SDK (v20+ API), whose served versions lack it: a plain ad
// service that lets the app run without ad traffic.
package com.google.android.gms.ads;

import android.text.TextUtils;

public final class LoadAdError extends AdError {

    /** The stand-in's only load failure: null when the unit id is usable, else the error. */
    public static LoadAdError forAdUnitId(String adUnitId) {
        return TextUtils.isEmpty(adUnitId) ? new LoadAdError() : null;
    }
}
