/*
 * Back control for the image viewer. It adds the tap to the shared Utils.ad_count before calling
 * onBackPressed, so leaving the viewer moves toward the ad threshold.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class ViewImageAdBackListener implements View.OnClickListener {
    public final Activity_View_Image activity;

    public ViewImageAdBackListener(Activity_View_Image activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Utils.ad_count++;
        activity.onBackPressed();
    }
}
