/*
 * Click handler for an Adapter_SubList row. It forwards the position fixed at construction and the
 * clicked view to the adapter's subListAdapterListener, passing the index rather than the item.
 */
package app.listener.hashtag;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.hashtag.Adapter_SubList;

public final class SublistClickListener implements View.OnClickListener {
    public final  int position;
    public final Adapter_SubList adapter;

    @Override
    public final  void onClick(View view) {
        // subListAdapterListener is read at click time, so it must be set by then or this throws
        // NullPointerException.
        adapter.subListAdapterListener.onSublistSelected(position, view);
    }

    public SublistClickListener( Adapter_SubList subListAdapter, int position) {
        adapter = subListAdapter;
        this.position = position;
    }
}
