/*
 * Click handler for a back control that routes the tap through the activity's onBackPressed, as
 * the system back key would.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Acitivity_Webview;

public final class WebviewBackListener implements View.OnClickListener {
    public final Acitivity_Webview activity;

    public WebviewBackListener(Acitivity_Webview activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
