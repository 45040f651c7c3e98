/*
 * Download-pause callback that does nothing, offered as one shared stateless instance.
 */
package app.listeners;

import com.downloader.OnPauseListener;

public final class IdlePauseListener implements OnPauseListener {
  public static final IdlePauseListener instance = new IdlePauseListener();

  @Override
  public final void onPause() {}
}
