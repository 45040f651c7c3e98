/*
 * Starts the login screen from the stories screen and increments the shared Utils.ad_count counter
 * first.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Stories;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Login;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class LoginStartClickListener implements View.OnClickListener {
    public final Activity_Instagram_Stories activity;

    public LoginStartClickListener(Activity_Instagram_Stories activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Utils.ad_count++;
        // Request code 100 is the same code that InstaStoriesLoginClickListener uses, so both
        // launches share it.
        activity.startActivityForResult(new Intent(activity, Activity_Login.class), 100);
    }
}
