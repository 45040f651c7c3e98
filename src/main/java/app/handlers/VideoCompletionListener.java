package app.handlers;

import android.media.MediaPlayer;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoShowing;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Activity_MyPhotoShowing activity;

    public VideoCompletionListener(Activity_MyPhotoShowing activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Playback has ended, so the toggle shows the play icon, matching the paused state in
        // PhotoShowingPlayPauseListener.
        activity.pause.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
    }
}
