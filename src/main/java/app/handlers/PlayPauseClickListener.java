package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.WPImageViewedActivity;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final WPImageViewedActivity activity;

    public PlayPauseClickListener(WPImageViewedActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        WPImageViewedActivity activity2 = this.activity;
        // The icon shows what the next tap will do: play while paused, pause while playing.
        if (activity2.videoView.isPlaying()) {
            activity2.videoView.pause();
            activity2.Pause.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            return;
        }
        activity2.videoView.start();
        activity2.Pause.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
    }
}
