/*
 * Forwards a tap on one DP item to the static Activity_ZenvoLio.getClicks with that item's
 * background and pro flag; the item is fixed at construction, so each row needs its own listener.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.tabdata;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_ZenvoLio;

public final class ItemDPClickListener implements View.OnClickListener {

    public final ItemDP dp;

    public ItemDPClickListener(ItemDP dp) {
        this.dp = dp;
    }

    @Override
    public final void onClick(View view) {
        // Passes bg, not preview, together with the pro flag.
        Activity_ZenvoLio.getClicks(this.dp.getBG(), this.dp.getIsPro());
    }
}
