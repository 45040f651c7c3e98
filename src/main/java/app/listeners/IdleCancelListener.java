/*
 * Download-cancel callback with an empty body, reused through one shared instance where a listener
 * is required.
 */
package app.listeners;

import com.downloader.OnCancelListener;

public final class IdleCancelListener implements OnCancelListener {
  public static final IdleCancelListener instance = new IdleCancelListener();

  @Override
  public final void onCancel() {}
}
