/*
 * Dismisses the given dialog when a view is clicked; dismiss is called without a check, so the
 * dialog must be non-null.
 */
package app.click.listeners;

import android.app.Dialog;
import android.view.View;

public final class FbDialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public FbDialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
