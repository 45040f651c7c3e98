/*
 * Download start-or-resume callback with an empty body, shared as one stateless instance wherever
 * a listener is needed.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;

public final class IdleStartOrResumeListener implements OnStartOrResumeListener {
  public static final IdleStartOrResumeListener instance = new IdleStartOrResumeListener();

  @Override
  public final void onStartOrResume() {}
}
