/*
 * Pause callback with an empty body and no state, so one shared instance suffices.
 */
package app.handlers;

import com.downloader.OnPauseListener;

public final class DownloadPauseListener implements OnPauseListener {
    public static final DownloadPauseListener instance = new DownloadPauseListener();

    @Override
    public final void onPause() {
    }
}
