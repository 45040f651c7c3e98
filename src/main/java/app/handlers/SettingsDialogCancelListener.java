package app.handlers;

import android.content.DialogInterface;

public final class SettingsDialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * One shared stateless instance; cancel() also runs the dialog's cancel listener.
     */
    public static final SettingsDialogCancelListener instance = new SettingsDialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
