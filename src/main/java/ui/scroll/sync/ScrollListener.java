package ui.scroll.sync;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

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
            if (owner.state == ScrollState.IDLE && (dx != 0 || dy != 0)) {
                owner.state = ScrollState.RECYCLERVIEW_SCROLLING;
            }
            int position;
            if (owner.layoutManager.findLastVisibleItemPosition() == owner.layoutManager.getItemCount() - 1) {
                position = owner.layoutManager.findLastVisibleItemPosition();
            } else if (owner.layoutManager.findFirstVisibleItemPosition() == 0) {
                position = owner.layoutManager.findFirstVisibleItemPosition();
            } else {
                // the middle visible item decides the tab
                position = (owner.layoutManager.findFirstVisibleItemPosition() + owner.layoutManager.findLastVisibleItemPosition()) / 2;
            }
            // the last tab whose start position is at or before the item
            int tabIndex = -1;
            for (int i = 0; i < owner.tabPositions.size(); i++) {
                if (position >= owner.tabPositions.get(i)) {
                    tabIndex = i;
                }
            }
            if (tabIndex != owner.tabLayout.getSelectedTabPosition()) {
                TabLayout.Tab tab = owner.tabLayout.getTabAt(tabIndex);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    }

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.state = ScrollState.IDLE;
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // a finger moves the list (also right after an instant tab jump): the tabs follow it
            owner.state = ScrollState.RECYCLERVIEW_SCROLLING;
        }
    }
}
