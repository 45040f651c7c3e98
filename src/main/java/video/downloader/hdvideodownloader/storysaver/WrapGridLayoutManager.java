/*
 * A GridLayoutManager whose layout pass catches IndexOutOfBoundsException from the base class, so
 * the RecyclerView skips that pass instead of crashing. The constructor applies the span count the
 * caller gives.
 */
package video.downloader.hdvideodownloader.storysaver;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setSpanCount(spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ignored) {
            // Inconsistency crashes during layout are swallowed
        }
    }
}
