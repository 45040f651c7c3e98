/*
 * Empty pause callback for a download; pausing triggers nothing here, and one shared instance is
 * used.
 */
package app.handlers;

import com.downloader.OnPauseListener;

public final class ImageDownloadPauseListener implements OnPauseListener {
    public static final ImageDownloadPauseListener instance = new ImageDownloadPauseListener();

    @Override
    public final void onPause() {
    }
}
