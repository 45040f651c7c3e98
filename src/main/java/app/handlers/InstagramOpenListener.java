/*
 * Launch button on the Instagram screen; the activity is passed only as the context for starting
 * the other app, and what happens when that app is absent is left to the helper.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Main;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class InstagramOpenListener implements View.OnClickListener {
    public final Activity_Instagram_Main activity;

    public InstagramOpenListener(Activity_Instagram_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Hands off to Utils.OpenApp with the Instagram app's package name.
        Utils.OpenApp(activity, "com.instagram.android");
    }
}
