/*
 * A deferred smooth scroll to one adapter position. The tab listener posts it to the RecyclerView
 * so it runs on a later UI-thread pass, after the instant jump call has returned.
 */
package ui.scroll.sync;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollRunnable implements Runnable {

    public final RecyclerView recyclerView;

    public final int position;

    public ScrollRunnable(RecyclerView recyclerView, int position, int step) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override public final void run() {
        recyclerView.smoothScrollToPosition(position);
    }
}
