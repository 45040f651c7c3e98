/*
 * Dialog button handler that only dismisses its dialog; one shared instance serves every dialog
 * because it holds no state.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
  public static final CancelDialogListener instance = new CancelDialogListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
