/*
 * Dialog button that closes Activity_ImageShow. The dialog is dismissed only while the activity is
 * not already finishing; finish() is called in both cases.
 */
package app.listeners.activity;

import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class ImageShowFinishDialogListener implements DialogInterface.OnClickListener {
    public final Activity_ImageShow activity;
    public ImageShowFinishDialogListener(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!activity.isFinishing()){
            dialog.dismiss();
        }
        activity.finish();
    }
}
