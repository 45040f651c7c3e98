package ui.scroll.sync;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout.OnTabSelectedListener whose callbacks do nothing, so subclasses override only the
 * ones they need.
 */
public abstract class TabSelectedAdapter implements TabLayout.OnTabSelectedListener {

    @Override public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override public void onTabReselected(TabLayout.Tab tab) {
    }
}
