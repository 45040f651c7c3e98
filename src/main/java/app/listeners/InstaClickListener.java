/*
 * Click handler for one row that forwards the row position captured at bind time to the adapter's
 * mInstaClick callback.
 */
package app.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_Insta_Download;

public final class InstaClickListener implements View.OnClickListener {
    public final Adapter_Insta_Download adapter;
    public final int position;

    public InstaClickListener(Adapter_Insta_Download adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // An empty list means the position points at nothing, so the click is ignored.
        if (adapter.mStrings.size() <= 0) {
            return;
        }
        adapter.mInstaClick.onClick(position);
    }
}
