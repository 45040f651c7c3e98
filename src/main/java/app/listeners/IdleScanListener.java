/*
 * Media-scan completion callback that discards the path and URI it receives; one shared instance
 * covers every scan.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class IdleScanListener implements MediaScannerConnection.OnScanCompletedListener {
  public static final IdleScanListener instance = new IdleScanListener();

  @Override
  public final void onScanCompleted(String s, Uri uri) {}
}
