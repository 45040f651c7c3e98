package ui.scroll.sync;

/**
 * Contains the states of the scrolling process.
 */
public enum ScrollState {

    /**
     * Neither a tab-driven nor a list-driven scroll is in progress.
     */
    IDLE,

    /**
     * State that means that tab in TabLayout was selected,
     * so we want to scroll the RecyclerView
     */
    TAB_SELECTED,

    /**
     * State that means that RecyclerView is scrolling
     */
    RECYCLERVIEW_SCROLLING
}
