package app.handlers;

import com.downloader.OnPauseListener;

public final class DownloadPauseListener2 implements OnPauseListener {
    /**
     * One shared no-op; pause events are accepted and ignored.
     */
    public static final DownloadPauseListener2 instance = new DownloadPauseListener2();

    @Override
    public final void onPause() {
    }
}
