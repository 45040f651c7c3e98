/*
 * Media-scan completion callback that ignores the scanned path and URI; one shared instance serves
 * every scan request.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
  public static final EmptyScanListener instance = new EmptyScanListener();

  @Override
  public final void onScanCompleted(String s, Uri uri) {}
}
