/*
 * Adds one tab per category to a TabLayout through the single shared DATA instance.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.tabdata;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class AddTabData {

    public static final AddTabData DATA = new AddTabData();

    private AddTabData() {
    }

    public final void loadTabs(TabLayout tabLayout, List<Category> list) {
        // The tabs are appended in list order after any existing tabs, and each is labelled with
        // its category name.
        for (Category category : list) {
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(category.getCategoryName());
            tabLayout.addTab(newTab);
        }
    }
}
