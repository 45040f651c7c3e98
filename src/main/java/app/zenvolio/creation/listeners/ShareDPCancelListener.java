package app.zenvolio.creation.listeners;

import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.dpcreater.creation.Activity_ShareDP;

public final class ShareDPCancelListener implements DialogInterface.OnClickListener {
    public static final ShareDPCancelListener INSTANCE = new ShareDPCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value = Activity_ShareDP.shareState;
        // cancel() rather than dismiss() also fires the dialog's cancel listener, if one is set.
        dialog.cancel();
    }
}
