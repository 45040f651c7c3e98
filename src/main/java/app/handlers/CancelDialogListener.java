/*
 * A single shared handler with no state that cancels the dialog it is attached to. Unlike dismiss,
 * cancel also runs the dialog's cancel listener.
 */
package app.handlers;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
