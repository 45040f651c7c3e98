/*
 * Closes the given dialog when a view is clicked.
 */
package app.click.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // There is no null or isShowing check here, so the dialog passed in must be non-null.
        dialog.dismiss();
    }
}
