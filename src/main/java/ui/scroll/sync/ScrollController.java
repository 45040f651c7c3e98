package ui.scroll.sync;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Keeps a TabLayout and a RecyclerView in step: selecting a tab scrolls the list to the first item
 * of that tab, and scrolling the list selects the tab of the visible items. tabPositions holds the
 * adapter position where each tab's items start. The listeners take effect once added to the views
 * (attached).
 */
public final class ScrollController {

    public boolean attached = false;

    public final TabLayout tabLayout;

    public final RecyclerView recyclerView;

    public final LinearLayoutManager layoutManager;

    public final List<Integer> tabPositions;

    public ScrollState state = ScrollState.IDLE;

    public final ScrollConfig scrollConfig;

    public final RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);

    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabSelectionListener(this);

    /**
     * The RecyclerView must already have a LinearLayoutManager (or a subclass such as
     * GridLayoutManager). configure is applied once to the new configuration.
     */
    public ScrollController(TabLayout tabLayout, RecyclerView recyclerView, List<Integer> tabPositions, Function1<? super ScrollConfig, ?> configure) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("Only LinearLayoutManager is supported.");
        }
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.tabPositions = tabPositions;
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.scrollConfig = new ScrollConfig();
        configure.invoke(scrollConfig);
    }

    /**
     * How a tab selection scrolls the list. The default is a smooth scroll.
     */
    public static final class ScrollConfig {

        public ScrollMethod method = ScrollMethod.SmoothScroll.instance;

        /**
         * Jump straight to within step items of the target, then smooth scroll the rest.
         */
        public void useScrollByStep(int step) {
            method = new ScrollMethod.ScrollByStep(step);
        }
    }
}
