/*
 * Runnable that attaches the given WhatsApp view pager adapter to the given pager when run, so the
 * binding can be posted and done later rather than when the object is built.
 */
package app.handlers;

import androidx.viewpager.widget.ViewPager;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Whatsapp;

public final class SetAdapterRunnable implements Runnable {
    public final ViewPager viewPager;
    public final Activity_Whatsapp.ViewPagerAdapter adapter;

    public SetAdapterRunnable(ViewPager viewPager, Activity_Whatsapp.ViewPagerAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        viewPager.setAdapter(adapter);
    }
}
