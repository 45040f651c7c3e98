/*
 * A shared listener that ignores media-scan completion. The path and uri it receives are not used.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MyPhotosScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MyPhotosScanListener INSTANCE = new MyPhotosScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing to do after the scan
    }
}
