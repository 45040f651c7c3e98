/*
 * Closes the dialog given at construction when clicked, and does nothing if that dialog is null or
 * already hidden.
 */
package app.click.listeners;

import android.app.Dialog;
import android.view.View;

public final class InstaDialogDismissIfShowingListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public InstaDialogDismissIfShowingListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
