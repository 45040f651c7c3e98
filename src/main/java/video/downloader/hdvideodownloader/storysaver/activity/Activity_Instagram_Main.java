/*
 * Hosts two pages in a ViewPager, an Instagram fragment and a download fragment, with two text
 * views acting as tab headers. onCreate inflates insta_main_fragment, then init looks up the views
 * and calls setupViewPager. setupViewPager fills the adapter, posts a runnable with it 50 ms
 * later, and sets the starting header styles. clicks() runs last and wires the back and open
 * buttons. A page-change listener swaps header backgrounds and text colours on each selection, and
 * back navigation returns to page 0 before it closes the activity.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.handlers.InstagramBackListener;
import app.handlers.InstagramOpenListener;
import app.handlers.InstagramFeedTabListener;
import app.handlers.InstagramDownloadTabListener;
import app.handlers.ViewPagerSetupRunnable;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Download_Insta;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Instagram;

public class Activity_Instagram_Main extends AppCompatActivity {

    /**
     * txt_sposored is visible only on API levels above 29.
     */
    public TextView txt_download, txt_insta, txt_sposored;
    public ViewPager vp_instavp;


    /**
     * Uses txt_insta and txt_download, so it must run after init has assigned them. The order of
     * the addFragment calls makes the Instagram fragment page 0 and the download fragment page 1.
     */
    private void setupViewPager(final ViewPager viewPager) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new Fragment_Instagram(), getResources().getString(R.string.insta_main));
        viewPagerAdapter.addFragment(new Fragment_Download_Insta(), getResources().getString(R.string.insta_download));
        // new Handler() uses the main thread's looper because this is reached from onCreate; the
        // runnable runs after 50 ms.
        new Handler().postDelayed(new ViewPagerSetupRunnable(viewPager, viewPagerAdapter), 50);
        // Styles the headers for page 0 at the start, because the listener below fires only on
        // later selections.
        this.txt_insta.setBackground(getResources().getDrawable(R.drawable.instagram_pressed));
        this.txt_download.setBackground(getResources().getDrawable(R.drawable.instagram_unpresed));
        // Each background is paired with a text colour: the selected header gets white text and
        // the other gets black.
        this.txt_insta.setTextColor(getResources().getColor(R.color.white));
        this.txt_download.setTextColor(getResources().getColor(R.color.black));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            @SuppressLint("ResourceAsColor")
            public void onPageSelected(int i) {

                if (i == 0) {
                    txt_insta.setBackground(getResources().getDrawable(R.drawable.instagram_pressed));
                    txt_download.setBackground(getResources().getDrawable(R.drawable.instagram_unpresed));
                    txt_insta.setTextColor(getResources().getColor(R.color.white));
                    txt_download.setTextColor(getResources().getColor(R.color.black));
                } else {
                    txt_insta.setBackground(getResources().getDrawable(R.drawable.instagram_unpresed));
                    txt_download.setBackground(getResources().getDrawable(R.drawable.instagram_pressed));
                    txt_insta.setTextColor(getResources().getColor(R.color.black));
                    txt_download.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void clicks() {
        findViewById(R.id.instaback).setOnClickListener(new InstagramBackListener(this));
        findViewById(R.id.LLOpenInstagram).setOnClickListener(new InstagramOpenListener(this));
    }

    /**
     * Must follow setContentView; setupViewPager is called after the three text views are
     * assigned, because it dereferences two of them.
     */
    public void init() {
        this.vp_instavp = (ViewPager) findViewById(R.id.instavp);
        this.txt_download = (TextView) findViewById(R.id.download);
        this.txt_insta = (TextView) findViewById(R.id.insta);
        this.txt_sposored = (TextView) findViewById(R.id.txt_sposored);
        // SDK_INT > 29 means API 30 and above. Otherwise the view is GONE and takes no space.
        this.txt_sposored.setVisibility(Build.VERSION.SDK_INT > 29 ? View.VISIBLE : View.GONE);
        setupViewPager(this.vp_instavp);
        txt_insta.setOnClickListener(new InstagramFeedTabListener(this));
        txt_download.setOnClickListener(new InstagramDownloadTabListener(this));
    }

    @Override
    public void onBackPressed() {
        // The first back press on the download page returns to page 0, and a back press on page 0
        // finishes the activity.
        if (this.vp_instavp.getCurrentItem() == 0) {
            finish();
        } else {
            this.vp_instavp.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_main_fragment);
        init();
        clicks();
    }

    /**
     * Keeps fragments and titles in parallel lists that addFragment appends together, so index i
     * matches in both. getItem and getPageTitle throw IndexOutOfBoundsException for an index at or
     * above getCount().
     */
    @SuppressLint("WrongConstant")
    public static class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();


        @Override
        public int getCount() {
            return this.mFragmentList.size();
        }

        public ViewPagerAdapter(FragmentManager fm) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page's fragment reach
            // RESUMED, and the other page stays at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int i) {
            return this.mFragmentList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.mFragmentTitleList.get(i);
        }

        public void addFragment(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }
    }


}
