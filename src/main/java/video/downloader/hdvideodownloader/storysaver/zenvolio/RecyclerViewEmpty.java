/*
 * Keeps a RecyclerView and a separate empty view in alternation: when the adapter reports no items
 * the empty view shows and the list hides, otherwise the reverse. setAdapter moves one shared
 * observer from the old adapter to the new one and checks immediately. setEmptyView does not
 * trigger a check on its own, so the empty view should be set before the adapter or before the
 * next data change.
 */
package video.downloader.hdvideodownloader.storysaver.zenvolio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmpty extends RecyclerView {

    private View emptyView;
    /**
     * A single observer instance is kept so the same object can be unregistered from the previous
     * adapter.
     */
    private final AdapterDataObserver adapterDataObserver = new EmptyViewObserver();

    public RecyclerViewEmpty(Context context) {
        this(context, null);
    }

    public RecyclerViewEmpty(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RecyclerViewEmpty(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter stops reporting here, so the same adapter can also be set again.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(this.adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.adapterDataObserver);
        }
        // Registering does not fire the observer, so the check runs here once to match the current
        // item count.
        this.adapterDataObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Only onChanged is overridden, so range notifications such as notifyItemInserted leave the
     * visibilities as they were.
     */
    public class EmptyViewObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            // Without an adapter or an empty view, neither visibility is touched.
            if (!(adapter == null || emptyView == null)) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
