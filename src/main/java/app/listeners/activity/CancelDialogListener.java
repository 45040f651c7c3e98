/*
 * Cancels whichever dialog's button was pressed; the single shared INSTANCE serves any dialog
 * because it holds no state.
 */
package app.listeners.activity;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    final static public CancelDialogListener INSTANCE = new CancelDialogListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
