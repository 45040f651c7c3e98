/*
 * Download-pause callback that ignores the event; a single shared instance fills the required
 * slot.
 */
package app.listeners;

import com.downloader.OnPauseListener;

public final class EmptyPauseListener implements OnPauseListener {
  public static final EmptyPauseListener instance = new EmptyPauseListener();

  @Override
  public final void onPause() {}
}
