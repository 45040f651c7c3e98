/*
 * Completion callback for a media scan that ignores the scanned path and content URI; it stores
 * nothing, so one shared instance serves.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanCompletedListener instance = new MediaScanCompletedListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
