/*
 * Shared stateless dialog button handler that calls cancel rather than dismiss, so the dialog's
 * cancel listener, if one is set, also fires.
 */
package app.zenvolio.creation.listeners;

import android.content.DialogInterface;

public final class ShareDPCancelListener implements DialogInterface.OnClickListener {
    public static final ShareDPCancelListener INSTANCE = new ShareDPCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
