/*
 * On tap, asks Utils.OpenApp to open the app whose package name is com.facebook.katana, with the
 * Facebook screen as the context; the outcome depends on what OpenApp does.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Facebook;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class OpenFacebookListener implements View.OnClickListener {
    public final Activity_Facebook activity;

    public OpenFacebookListener(Activity_Facebook activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Utils.OpenApp(activity, "com.facebook.katana");
    }
}
