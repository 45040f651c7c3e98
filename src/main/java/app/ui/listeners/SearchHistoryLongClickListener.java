package app.ui.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.dp_download.adapters.Adapter_SearchHistory;

public final class SearchHistoryLongClickListener implements View.OnLongClickListener {
    public static final SearchHistoryLongClickListener INSTANCE = new SearchHistoryLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        int defaultViewType = Adapter_SearchHistory.CustomViewHolder.defaultViewType;
        // Returning false leaves the long press unhandled, so a normal click may still follow.
        return false;
    }
}
