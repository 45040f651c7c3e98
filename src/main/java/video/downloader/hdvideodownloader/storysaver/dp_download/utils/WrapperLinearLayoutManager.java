/*
 * A LinearLayoutManager variant that turns off predictive item animations. A layout pass that
 * throws IndexOutOfBoundsException ends quietly instead of crashing the app.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapperLinearLayoutManager extends LinearLayoutManager {
    public WrapperLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapperLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapperLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView skip the pre-layout pass used for predictive
        // animations.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When the adapter's data and the recycler's positions disagree, the exception is
            // swallowed and the pass is abandoned partway rather than propagating.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ignored) {

        }
    }
}
