/*
 * Dialog button handler that just dismisses its dialog, shared as one stateless instance across
 * all dialogs.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  public static final DismissClickListener instance = new DismissClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
