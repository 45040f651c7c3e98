package app.click.listeners;

import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;

/**
 * Holds no state, so one shared INSTANCE serves every dialog. A click only dismisses it.
 */
public final class FbDialogOkDismissListener implements DialogInterface.OnClickListener {
    public static final FbDialogOkDismissListener INSTANCE = new FbDialogOkDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int DEFAULT_VALUE = Fragment_Facebook.DEFAULT_INDEX;
        dialogInterface.dismiss();
    }
}
