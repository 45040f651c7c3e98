/*
 * Toggles playback of the viewed video and keeps the Pause button's icon in step. A playing video
 * is paused and shows the play icon; otherwise playback starts and the pause icon is shown.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.WPImageViewedActivity;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final WPImageViewedActivity activity;

    public PlayPauseClickListener(WPImageViewedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.Pause.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            // Returning here keeps the start branch from running, so one tap changes the state
            // only once.
            return;
        }
        activity.videoView.start();
        activity.Pause.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
    }
}
