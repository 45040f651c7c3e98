/*
 * No-op callback for a download start or resume; it is stateless, so one shared instance is
 * enough.
 */
package app.handlers;

import com.downloader.OnStartOrResumeListener;

public final class DownloadResumeListener implements OnStartOrResumeListener {
    public static final DownloadResumeListener instance = new DownloadResumeListener();

    @Override
    public final void onStartOrResume() {
    }
}
