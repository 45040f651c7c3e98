/*
 * Gives a pager one Fragment_CreatersDp page per tab, built from the tab's index and its matching
 * string in list, which is also returned as the tab title.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import video.downloader.hdvideodownloader.storysaver.dpcreater.fragments.Fragment_CreatersDp;

public class Pager_Adapter extends FragmentStatePagerAdapter {
    /**
     * The page count comes from the constructor, not from list.size(); if it is larger than the
     * list, getItem and getPageTitle throw IndexOutOfBoundsException.
     */
    public int mCount;
    public ArrayList<String> list;

    public Pager_Adapter(FragmentManager fm, int size, ArrayList<String> list) {
        super(fm);
        this.mCount = size;
        this.list = list;
    }

    public int getCount() {
        return this.mCount;
    }

    public Fragment getItem(int position) {
        return Fragment_CreatersDp.getInstance(position, list.get(position));
    }

    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
