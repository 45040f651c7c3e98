/*
 * Closes the given dialog on click, but only while it is showing.
 */
package app.click.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissIfShowingListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissIfShowingListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These guards turn a null dialog, or one that is already closed, into a no-op instead of
        // an error.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
