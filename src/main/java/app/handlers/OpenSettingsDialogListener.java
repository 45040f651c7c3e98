/*
 * Dialog button handler that first cancels the dialog, then calls Activity_Permission.openSettings
 * with the stored activity, which may be any Activity and not only the permission screen.
 */
package app.handlers;

import android.app.Activity;
import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Permission;

public final class OpenSettingsDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenSettingsDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Activity_Permission.openSettings(activity);
    }
}
