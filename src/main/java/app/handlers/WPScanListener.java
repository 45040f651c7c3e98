/*
 * A shared listener that ignores media-scan completion. It is used as a single instance and keeps
 * no state.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class WPScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final WPScanListener INSTANCE = new WPScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing to do after the scan
    }
}
