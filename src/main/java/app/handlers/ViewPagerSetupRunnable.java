package app.handlers;

import androidx.viewpager.widget.ViewPager;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Main;

public final class ViewPagerSetupRunnable implements Runnable {
    public final ViewPager viewPager;
    public final Activity_Instagram_Main.ViewPagerAdapter pagerAdapter;

    public ViewPagerSetupRunnable(ViewPager viewPager, Activity_Instagram_Main.ViewPagerAdapter pagerAdapter) {
        this.viewPager = viewPager;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public final void run() {
        viewPager.setAdapter(pagerAdapter);
        // Keeps every other page alive offscreen; 0 or 1 pages fall back to 1.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
    }
}
