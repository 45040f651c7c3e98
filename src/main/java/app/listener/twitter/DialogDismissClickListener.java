/*
 * Click handler that dismisses its dialog only when that dialog exists and is showing, so repeated
 * or late clicks do nothing.
 */
package app.listener.twitter;

import android.app.Dialog;
import android.view.View;

public final  class DialogDismissClickListener implements View.OnClickListener {
    public final  Dialog dialog;

    @Override
    public final  void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
