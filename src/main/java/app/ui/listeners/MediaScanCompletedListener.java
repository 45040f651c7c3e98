/*
 * Shared no-op callback for MediaScannerConnection scans: onScanCompleted receives the scanned
 * path and its content Uri and ignores both.
 */
package app.ui.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanCompletedListener INSTANCE = new MediaScanCompletedListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
