// Stand-in for the Google Mobile Ads SDK (v20+ API), whose served versions lack it: a plain ad
// service that lets the app run without ad traffic.
// NativeAd: a plain ad made from its unit id; destroy() releases its assets.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
    private String headline;
    private String body;
    private String callToAction;
    private Image icon;

    public NativeAd(String adUnitId) {
        this.headline = "Test ad";
        this.body = "Native ad of unit " + adUnitId;
        this.callToAction = "Open";
        // Each unit id gets its own opaque icon colour.
        this.icon = new Image(new ColorDrawable(0xFF000000 | (adUnitId.hashCode() & 0xFFFFFF)));
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public void destroy() {
        headline = null;
        body = null;
        callToAction = null;
        icon = null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
