/*
 * Pause callback for the download library whose empty body ignores the event.
 */
package app.click.listeners;

import com.downloader.OnPauseListener;

public final class FbPauseListener implements OnPauseListener {
    public static final FbPauseListener INSTANCE = new FbPauseListener();

    @Override // com.downloader.OnPauseListener
    public final void onPause() {
    }
}
