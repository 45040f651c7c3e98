/*
 * Shares the viewed media to a fixed app package through the activity's sharePhoto. A playing
 * video is paused first so that it stops before the share starts.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.WPImageViewedActivity;

public final class WhatsAppShareClickListener implements View.OnClickListener {
    public final WPImageViewedActivity activity;

    public WhatsAppShareClickListener(WPImageViewedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
        }
        activity.sharePhoto("com.whatsapp");
    }
}
