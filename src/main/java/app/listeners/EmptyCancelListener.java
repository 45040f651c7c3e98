/*
 * Download-cancel callback that does nothing, shared as one stateless instance wherever a listener
 * is required.
 */
package app.listeners;

import com.downloader.OnCancelListener;

public final class EmptyCancelListener implements OnCancelListener {
  public static final EmptyCancelListener instance = new EmptyCancelListener();

  @Override
  public final void onCancel() {}
}
