/*
 * Shared, stateless dialog button handler that cancels whichever dialog it is attached to, so one
 * instance can serve every dialog.
 */
package app.handlers;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener instance = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
