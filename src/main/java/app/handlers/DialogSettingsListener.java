/*
 * Dialog button handler: it cancels the dialog, then passes the stored activity and request code
 * to Activity_Main.openSettings.
 */
package app.handlers;

import android.app.Activity;
import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;

public final class DialogSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int requestCode;

    public DialogSettingsListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancelled first, so the dialog is gone before openSettings runs.
        dialog.cancel();
        Activity_Main.openSettings(activity, requestCode);
    }
}
