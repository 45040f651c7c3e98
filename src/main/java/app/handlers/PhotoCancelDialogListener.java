/*
 * A single shared handler with no state that dismisses the photo delete prompt when its no button
 * is pressed.
 */
package app.handlers;

import android.content.DialogInterface;

public final class PhotoCancelDialogListener implements DialogInterface.OnClickListener {
    public static final PhotoCancelDialogListener INSTANCE = new PhotoCancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
