/*
 * Hosts two pages in a ViewPager, a Facebook fragment and a download fragment, with two text views
 * acting as tab headers. onCreate inflates the layout and calls init, which looks up the views and
 * attaches click listeners built with this activity. setupViewPager then fills the adapter and
 * hands it to a runnable posted 50 ms later. A page-change listener keeps the header backgrounds
 * in step with the selected page, and back navigation returns to page 0 before it closes the
 * activity.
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

import app.handlers.FacebookBackClickListener;
import app.handlers.FacebookDownloadTabListener;
import app.handlers.FacebookFeedTabListener;
import app.handlers.OpenFacebookListener;
import app.handlers.ViewPagerSetupRunnable;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Fb_Download;

public class Activity_Facebook extends AppCompatActivity {

    /**
     * txt_sposored is visible only on API levels above 29.
     */
    public TextView txt_download, txt_facebbok, txt_sposored;
    public ViewPager viewPager;

    /**
     * Needs init to have run first, because it dereferences txt_facebbok and txt_download. The
     * order of the addFragment calls fixes the page indices: the Facebook fragment is 0 and the
     * download fragment is 1.
     */
    private void setupViewPager(final ViewPager viewPager2) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new Fragment_Facebook(), getResources().getString(R.string.fb_main));
        viewPagerAdapter.addFragment(new Fragment_Fb_Download(), getResources().getString(R.string.insta_download));
        // new Handler() binds to the calling thread's looper, which is the main thread here
        // because onCreate runs there; the runnable runs 50 ms later.
        new Handler().postDelayed(new ViewPagerSetupRunnable(viewPager2, viewPagerAdapter), 50);
        // Sets the starting header state for page 0, because the listener below reacts only to
        // later page selections.
        txt_facebbok.setBackground(getResources().getDrawable(R.drawable.facebook_presed));
        txt_download.setBackground(getResources().getDrawable(R.drawable.facebook_unpresed));
        viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // With only two pages, any index other than 0 is treated as the download page.
                if (i == 0) {
                    txt_facebbok.setBackground(getResources().getDrawable(R.drawable.facebook_presed));
                    txt_download.setBackground(getResources().getDrawable(R.drawable.facebook_unpresed));
                } else {
                    txt_facebbok.setBackground(getResources().getDrawable(R.drawable.facebook_unpresed));
                    txt_download.setBackground(getResources().getDrawable(R.drawable.facebook_presed));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });
    }

    public void init() {
        this.viewPager = findViewById(R.id.fbvp);
        this.txt_download = findViewById(R.id.download);
        this.txt_facebbok = findViewById(R.id.facebbok);
        this.txt_sposored = findViewById(R.id.txt_sposored);
        // SDK_INT > 29 means API 30 and above. On 29 or lower the view is GONE and takes no layout
        // space.
        this.txt_sposored.setVisibility(Build.VERSION.SDK_INT > 29 ? View.VISIBLE : View.GONE);
        findViewById(R.id.backfb).setOnClickListener(new FacebookBackClickListener(this));
        findViewById(R.id.LLOpenFacebbook).setOnClickListener(new OpenFacebookListener(this));
        txt_facebbok.setOnClickListener(new FacebookFeedTabListener(this));
        txt_download.setOnClickListener(new FacebookDownloadTabListener(this));
    }

    @Override
    public void onBackPressed() {
        // The first back press on the download page returns to page 0, and a back press on page 0
        // finishes the activity.
        if (this.viewPager.getCurrentItem() == 0) {
            finish();
        } else {
            this.viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_facebook_fragment);
        init();
        setupViewPager(this.viewPager);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment appends together, so index
     * i matches in both. getItem and getPageTitle throw IndexOutOfBoundsException for any index at
     * or above getCount(). With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's
     * fragment reaches RESUMED; the others stop at STARTED.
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
