/*
 * Dialog button handler that cancels its dialog; InstaDownloadClickListener uses it for the
 * negative button of its prompt, so choosing it changes no login state.
 */
package app.click.listeners;

import android.content.DialogInterface;

public final class InstaCancelDialogListener implements DialogInterface.OnClickListener {
    public static final InstaCancelDialogListener INSTANCE = new InstaCancelDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
