/*
 * Scrolls the RecyclerView to the first item of the newly selected tab, in the mode set in the
 * owner's scroll config. Selections made while the list is scrolling are skipped, since those come
 * from the scroll listener following the list. Otherwise the shared state becomes TAB_SELECTED, so
 * the list's own scroll events are ignored until it goes idle or is dragged.
 */
package ui.scroll.sync;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener extends TabSelectedAdapter {

    public final ScrollController owner;

    public TabSelectionListener(ScrollController owner) {
        this.owner = owner;
    }

    @Override public void onTabSelected(final TabLayout.Tab tab) {
        if (owner.state == ScrollState.RECYCLERVIEW_SCROLLING) {
            return;
        }
        owner.state = ScrollState.TAB_SELECTED;
        RecyclerView recyclerView = owner.recyclerView;
        // The index is the tab layout's current selection, mapped through tabPositions to an
        // adapter position, so tabPositions needs an entry for every tab.
        int position = owner.tabPositions.get(owner.tabLayout.getSelectedTabPosition());
        ScrollMethod scrollMethod = owner.scrollConfig.method;
        if (scrollMethod instanceof ScrollMethod.InstantScroll) {
            recyclerView.scrollToPosition(position);
        } else if (scrollMethod instanceof ScrollMethod.SmoothScroll) {
            recyclerView.smoothScrollToPosition(position);
        } else if (scrollMethod instanceof ScrollMethod.ScrollByStep) {
            int step = ((ScrollMethod.ScrollByStep) scrollMethod).step;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    // jump to at most "step" items away from the target, then smooth scroll the rest
                    int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // A positive distance means the target lies above the first visible item, and
                    // a negative one means it lies below.
                    int distance = firstVisiblePosition - position;
                    int jumpPosition;
                    // With step 5, target 10 and first visible 40, the distance of 30 exceeds 5,
                    // so the list jumps to 15 and smooth scrolls the last 5 items. Within ±5 no
                    // jump happens.
                    if (distance > step) {
                        jumpPosition = position + step;
                    } else if (distance < -step) {
                        jumpPosition = position - step;
                    } else {
                        jumpPosition = firstVisiblePosition;
                    }
                    if (jumpPosition != firstVisiblePosition) {
                        layoutManager.scrollToPosition(jumpPosition);
                    }
                    // Posted rather than called directly, so the smooth scroll starts on a later
                    // UI-thread pass, after the jump.
                    recyclerView.post(new ScrollRunnable(recyclerView, position, step));
                } else {
                    // Other layout managers can't report the first visible item, so they just
                    // smooth scroll the whole way.
                    recyclerView.smoothScrollToPosition(position);
                }
            }
        }
    }
}
