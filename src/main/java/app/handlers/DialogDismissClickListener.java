/*
 * Closes the given dialog when a view is tapped; a null dialog or one that isn't showing is left
 * alone, so repeated taps do nothing.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View d) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
