package app.listeners2;

import android.content.DialogInterface;

/**
 * Shared stateless handler that dismisses rather than cancels, so the dialog's cancel listener
 * does not fire.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    final static public DismissDialogListener INSTANCE = new DismissDialogListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
