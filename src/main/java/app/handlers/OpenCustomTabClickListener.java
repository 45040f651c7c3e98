package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.game.CustomTabActivityHelper;
import video.downloader.hdvideodownloader.storysaver.game.WebviewFallback;

public final class OpenCustomTabClickListener implements View.OnClickListener {
    public final Activity_Main activity;

    public OpenCustomTabClickListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Only API levels above 23 use a custom tab. Level 23 and below open the link with a
            // plain VIEW intent.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // Custom tab intent without a session, with instant apps enabled (the Builder's
                // defaults: it puts the session key with a null binder, which marks the intent as a
                // custom tab request)
                CustomTabActivityHelper.openCustomTab(activity, new CustomTabsIntent.Builder().build(),
                        Uri.parse(activity.qurekalink), new WebviewFallback());
            } else {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.qurekalink)));
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }
}
