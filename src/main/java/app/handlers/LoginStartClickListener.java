package app.handlers;

import android.content.Intent;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Stories;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Login;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class LoginStartClickListener implements View.OnClickListener {
    public final Activity_Instagram_Stories activity;

    public LoginStartClickListener(Activity_Instagram_Stories activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        Activity_Instagram_Stories activity2 = this.activity;
        Utils.ad_count++;
        // Request code 100 matches InstaStoriesLoginClickListener, so both login paths return
        // alike.
        activity2.startActivityForResult(new Intent(activity2, Activity_Login.class), 100);
    }
}
