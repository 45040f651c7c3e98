/*
 * Once the photo-showing screen's MediaPlayer has prepared its media, calls the activity's
 * setVideoProgress, so that step runs only after preparation finishes.
 */
package app.handlers;

import android.media.MediaPlayer;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoShowing;

public final class VideoPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Activity_MyPhotoShowing activity;

    public VideoPlayerPreparedListener(Activity_MyPhotoShowing activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        activity.setVideoProgress();
    }
}
