/*
 * Negative button of the permission rationale dialog. It only cancels the dialog, so the request
 * is not repeated.
 */
package app.listeners.activity;

import android.content.DialogInterface;

public final class ImageShowPermissionCancelListener implements DialogInterface.OnClickListener {
    final static public ImageShowPermissionCancelListener INSTANCE = new ImageShowPermissionCancelListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
