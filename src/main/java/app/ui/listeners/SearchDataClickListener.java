/*
 * Click handler for a search result row. At click time it reads the holder's current adapter
 * position and passes it, with the clicked view, to the owning adapter's adapterClick callback.
 */
package app.ui.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.dp_download.adapters.Adapter_SearchData;

public final class SearchDataClickListener implements View.OnClickListener {
    public final Adapter_SearchData.CustomViewHolder holder;

    @Override
    public final void onClick(View view) {
        Adapter_SearchData.CustomViewHolder holder = this.holder;
        holder.adapter.adapterClick.onClick(view, holder.getAdapterPosition());
    }

    public SearchDataClickListener(Adapter_SearchData.CustomViewHolder holder) {
        this.holder = holder;
    }
}
