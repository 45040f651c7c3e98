/*
 * Dialog button handler that closes its dialog and nothing more; the single static instance is
 * reused since it keeps no state.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
  public static final CloseDialogListener instance = new CloseDialogListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
