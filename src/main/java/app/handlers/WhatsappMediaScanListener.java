/*
 * Completion callback for a media scan in the WhatsApp flow that ignores the path and URI; one
 * shared stateless instance is kept.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class WhatsappMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final WhatsappMediaScanListener instance = new WhatsappMediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
