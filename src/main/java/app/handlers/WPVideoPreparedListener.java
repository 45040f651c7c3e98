/*
 * When the WhatsApp viewer's MediaPlayer finishes preparing, calls the activity's
 * CallSetVideoProgress, so progress setup waits until the media is ready.
 */
package app.handlers;

import android.media.MediaPlayer;

import video.downloader.hdvideodownloader.storysaver.activity.WPImageViewedActivity;

public final class WPVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final WPImageViewedActivity activity;

    public WPVideoPreparedListener(WPImageViewedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        activity.CallSetVideoProgress();
    }
}
