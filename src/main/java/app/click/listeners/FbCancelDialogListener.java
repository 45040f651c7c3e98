/*
 * Dialog button handler that cancels the dialog it belongs to, so any cancel listener set on that
 * dialog runs as well.
 */
package app.click.listeners;

import android.content.DialogInterface;

public final class FbCancelDialogListener implements DialogInterface.OnClickListener {
    public static final FbCancelDialogListener INSTANCE = new FbCancelDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
