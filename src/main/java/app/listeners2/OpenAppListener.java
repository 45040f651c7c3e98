/*
 * Dialog button that opens another app through UtilsDp.OpenApp, then finishes the host activity;
 * the constructor stores the four values OpenApp receives.
 */
package app.listeners2;

import android.app.Activity;
import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.dp_download.UtilsDp;

public final class OpenAppListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String appId;
    public final String appName;
    public final String appUrl;
    public OpenAppListener(Activity activity, String appId, String appName, String appUrl) {
        this.activity = activity;
        this.appId = appId;
        this.appName = appName;
        this.appUrl = appUrl;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        String appId = this.appId;
        String appName = this.appName;
        String appUrl = this.appUrl;
        String storeUrl = "market://details?id=" + activity.getPackageName();
        // An id prefixed with "p_" is passed on without the prefix; otherwise this app's store page is used.
        UtilsDp.OpenApp(activity, appId.startsWith("p_") ? appId.substring(2) : storeUrl, appName, appUrl);
        // Finishes the activity after OpenApp returns, whatever OpenApp did.
        activity.finish();
    }
}
