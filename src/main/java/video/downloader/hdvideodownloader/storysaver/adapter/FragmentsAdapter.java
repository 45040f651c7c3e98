/*
 * Serves pages by index from a fragment list that the caller owns, with the page count equal to
 * the list size. The list is held by reference, so after the caller changes it
 * notifyDataSetChanged is needed. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on
 * screen reach the resumed state.
 */
package video.downloader.hdvideodownloader.storysaver.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/** Pages over a ready list of fragments. */
public class FragmentsAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Fragment> fragments;

    public FragmentsAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
