package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.hashtag.Activity_Home_Tag;

/**
 * The hashtag tile: opens the hashtag library with the same ad pacing as the DP tile.
 */
public final class HashtagTileClickListener implements View.OnClickListener {
    private final DpTabsAdClickListener pacedOpen;

    public HashtagTileClickListener(Activity_Main activity) {
        this.pacedOpen = new DpTabsAdClickListener(activity, Activity_Home_Tag.class);
    }

    @Override
    public final void onClick(View view) {
        pacedOpen.onClick(view);
    }
}
