package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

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
            if (Build.VERSION.SDK_INT > 23) {
                // Custom tab intent without a session, with instant apps enabled
                Intent intent = new Intent("android.intent.action.VIEW");
                Bundle bundle = new Bundle();
                // The session key must be present, even with a null binder, for the intent to
                // count as a custom tab request.
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                CustomTabActivityHelper.openCustomTab(activity, new d.d.a.c_2(intent, null),
                        Uri.parse(activity.qurekalink), new WebviewFallback());
            } else {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.qurekalink)));
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }
}
