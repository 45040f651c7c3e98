package app.click.listeners;

import com.downloader.OnPauseListener;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;

/**
 * Shared listener with an empty onPause, so pausing a download triggers no action here.
 */
public final class FbPauseListener implements OnPauseListener {
    public static final FbPauseListener INSTANCE = new FbPauseListener();

    @Override // com.downloader.OnPauseListener
    public final void onPause() {
        int DEFAULT_VALUE = Fragment_Facebook.DEFAULT_INDEX;
    }
}
