package app.click.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Instagram;

/**
 * Shared stateless listener. cancel, unlike dismiss, also fires the dialog's cancel listener.
 */
public final class InstaCancelDialogListener implements DialogInterface.OnClickListener {
    public static final InstaCancelDialogListener INSTANCE = new InstaCancelDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText editText = Fragment_Instagram.mEt_text;
        dialogInterface.cancel();
    }
}
