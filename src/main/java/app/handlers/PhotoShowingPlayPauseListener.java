/*
 * Toggles playback of the photo-showing screen's video view on each tap and swaps the activity's
 * pause icon to match the new state.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoShowing;

public final class PhotoShowingPlayPauseListener implements View.OnClickListener {
    public final Activity_MyPhotoShowing activity;

    public PhotoShowingPlayPauseListener(Activity_MyPhotoShowing activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ImageView pause;
        int iconId;
        // The icon shows what the next tap will do: play while paused, pause while playing.
        if (activity.videoview.isPlaying()) {
            activity.videoview.pause();
            pause = activity.pause;
            iconId = R.drawable.ic_play_circle_filled_black_24dp;
        } else {
            activity.videoview.start();
            pause = activity.pause;
            iconId = R.drawable.ic_pause_circle_filled_black_24dp;
        }
        // One call after the branch applies whichever icon was chosen, since both branches target
        // the same ImageView.
        pause.setImageResource(iconId);
    }
}
