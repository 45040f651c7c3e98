package ui.scroll.sync;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives the RecyclerView's scroll events for the owning ScrollController and reads its state
 * and layout manager on every callback.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {

    public final ScrollController owner;

    /**
     * owner must not be null, since every scroll event reads it.
     */
    public ScrollListener(ScrollController owner) {
        this.owner = owner;
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // events caused by a tab selected scrolling are not processed
        if (owner.state != ScrollState.TAB_SELECTED) {
            if (owner.layoutManager.findLastVisibleItemPosition() == owner.layoutManager.getItemCount() - 1) {
                owner.layoutManager.findLastVisibleItemPosition();
            } else if (owner.layoutManager.findFirstVisibleItemPosition() == 0) {
                owner.layoutManager.findFirstVisibleItemPosition();
            }
        }
    }

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
