/*
 * When run, attaches an adapter to a pager and sets the offscreen limit so that every other page
 * stays loaded.
 */
package app.handlers;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class ViewPagerSetupRunnable implements Runnable {
    public final ViewPager viewPager;
    public final PagerAdapter pagerAdapter;

    public ViewPagerSetupRunnable(ViewPager viewPager, PagerAdapter pagerAdapter) {
        this.viewPager = viewPager;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public final void run() {
        viewPager.setAdapter(pagerAdapter);
        // With 5 pages the limit is 4, so all pages stay in memory; with 0 or 1 pages it falls
        // back to 1.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
    }
}
