package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.WPImageViewedActivity;

public final class WhatsAppShareClickListener implements View.OnClickListener {
    public final WPImageViewedActivity activity;

    public WhatsAppShareClickListener(WPImageViewedActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        WPImageViewedActivity activity2 = this.activity;
        // Playback is paused before handing off to the share flow for the com.whatsapp package.
        if (activity2.videoView.isPlaying()) {
            activity2.videoView.pause();
        }
        activity2.sharePhoto("com.whatsapp");
    }
}
