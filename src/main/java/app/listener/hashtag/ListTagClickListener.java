/*
 * Click handler for one row of ListTagAdapter: it looks up the item at the position fixed at
 * construction and passes that item's name and the clicked view to the adapter's
 * listAdapterListener.
 */
package app.listener.hashtag;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.hashtag.ListTagAdapter;

public final class ListTagClickListener implements View.OnClickListener {
    public final  int position;
    public final ListTagAdapter adapter;

    @Override
    public final  void onClick(View view) {
        // The position is captured when the listener is made, so it must still index dataArrayList
        // at click time, or get throws IndexOutOfBoundsException.
        adapter.listAdapterListener.onlistSelected(adapter.dataArrayList.get(position).getName(), view);
    }

    public ListTagClickListener(ListTagAdapter tagAdapter, int position) {
        adapter = tagAdapter;
       this.position = position;
    }
}
