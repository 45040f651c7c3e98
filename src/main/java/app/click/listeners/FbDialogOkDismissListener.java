/*
 * Dialog button handler that dismisses its dialog; unlike cancel, dismiss does not fire the
 * dialog's cancel listener.
 */
package app.click.listeners;

import android.content.DialogInterface;

public final class FbDialogOkDismissListener implements DialogInterface.OnClickListener {
    public static final FbDialogOkDismissListener INSTANCE = new FbDialogOkDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
