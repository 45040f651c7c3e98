package app.listeners.activity;

import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_History;

/**
 * Shared stateless instance, used as the negative button of the clear-history dialog. It only
 * cancels the dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    final static public CancelDialogListener INSTANCE = new CancelDialogListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = Activity_History.DEFAULT_VALUE;
        dialog.cancel();
    }
}
