package app.listeners.activity;

import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class CancelDialog2Listener implements DialogInterface.OnClickListener {
    /**
     * Shared stateless instance, used as the negative button of the permission dialog. It only
     * cancels the dialog.
     */
    final static public CancelDialog2Listener INSTANCE = new CancelDialog2Listener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = Activity_ImageShow.DEFAULT_VALUE;
        dialog.cancel();
    }
}
