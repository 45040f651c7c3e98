package video.downloader.hdvideodownloader.storysaver.dp_download.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapperLinearLayoutManager extends LinearLayoutManager {
    public WrapperLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapperLinearLayoutManager(Context context, int i, boolean z) {
        super(context, i, z);
    }

    public WrapperLinearLayoutManager(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recyclerView, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recyclerView, state);
        } catch (IndexOutOfBoundsException ignored) {

        }
    }
}
