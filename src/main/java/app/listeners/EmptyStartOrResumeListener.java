/*
 * Download start-or-resume callback that does nothing, shared as one stateless instance wherever a
 * listener is needed.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;

public final class EmptyStartOrResumeListener implements OnStartOrResumeListener {
  public static final EmptyStartOrResumeListener instance = new EmptyStartOrResumeListener();

  @Override
  public final void onStartOrResume() {}
}
