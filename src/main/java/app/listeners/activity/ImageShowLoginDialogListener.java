/*
 * Dialog button that sends the user from Activity_ImageShow to Activity_Login with the "LogIn"
 * extra set to true, starting it for a result under request code 10.
 */
package app.listeners.activity;

import android.content.DialogInterface;
import android.content.Intent;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Login;

public final class ImageShowLoginDialogListener implements DialogInterface.OnClickListener {
    public final Activity_ImageShow activity;
    public ImageShowLoginDialogListener(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed only while the activity is not finishing; the login screen is
        // started either way.
        if (!activity.isFinishing()){
            dialog.dismiss();
        }
        Intent intent = new Intent(activity, Activity_Login.class);
        intent.putExtra("LogIn", true);
        activity.startActivityForResult(intent, 10);
    }
}
