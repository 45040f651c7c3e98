/*
 * Dialog button that starts Activity_Login from Activity_Loading with "LogIn" set to true and
 * request code 10, the same intent ImageShowLoginDialogListener builds.
 */
package app.listeners.activity;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Loading;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Login;

public final class LoadingLoginDialogListener implements DialogInterface.OnClickListener {
    public final Activity_Loading activity;
    public LoadingLoginDialogListener(Activity_Loading activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog itself is neither dismissed nor cancelled here.
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, Activity_Login.class);
        intent.putExtra("LogIn", true);
        activity.startActivityForResult(intent, 10);
    }
}
