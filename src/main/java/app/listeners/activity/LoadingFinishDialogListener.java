/*
 * Dialog button that dismisses its dialog and finishes Activity_Loading. Unlike
 * ImageShowFinishDialogListener, it dismisses without first checking isFinishing.
 */
package app.listeners.activity;

import android.content.DialogInterface;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Loading;

public final class LoadingFinishDialogListener implements DialogInterface.OnClickListener {
    public final Activity_Loading activity;
    public LoadingFinishDialogListener(Activity_Loading activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.finish();
    }
}
