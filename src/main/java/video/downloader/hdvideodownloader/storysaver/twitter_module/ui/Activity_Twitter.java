package video.downloader.hdvideodownloader.storysaver.twitter_module.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.handlers.ViewPagerSetupRunnable;
import app.listener.twitter.DownloadTabClickListener;
import app.listener.twitter.OpenAppClickListener;
import app.listener.twitter.TwitterBackClickListener;
import app.listener.twitter.TwitterTabClickListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Facebook;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

/**
 * The Twitter screen: page 0 downloads a tweet's media (Fragment_Tw_Downloader, which also reads a
 * link shared to this activity), page 1 lists the saved files (Fragment_Tw_Downloaded).
 */
public class Activity_Twitter extends AppCompatActivity {

    public ViewPager pager;
    public TextView twitter, download;

    /**
     * Page 0 is the downloader and page 1 the downloads. onPageSelected, onBackPressed and the tab
     * listeners rely on this order.
     */
    private void setupViewPager(final ViewPager viewPager) {
        Activity_Facebook.ViewPagerAdapter viewPagerAdapter = new Activity_Facebook.ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new Fragment_Tw_Downloader(), getResources().getString(R.string.tw_main));
        viewPagerAdapter.addFragment(new Fragment_Tw_Downloaded(), getResources().getString(R.string.insta_download));
        new Handler().postDelayed(new ViewPagerSetupRunnable(viewPager, viewPagerAdapter), 50);
        // The downloader tab is highlighted at the start, matching page 0.
        twitter.setBackground(getDrawable(R.drawable.facebook_presed));
        download.setBackground(getDrawable(R.drawable.facebook_unpresed));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swiping marks the tabs as the tab listeners do.
                if (i == 0) {
                    twitter.setBackground(getDrawable(R.drawable.facebook_presed));
                    download.setBackground(getDrawable(R.drawable.facebook_unpresed));
                } else {
                    twitter.setBackground(getDrawable(R.drawable.facebook_unpresed));
                    download.setBackground(getDrawable(R.drawable.facebook_presed));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void init() {
        this.pager = findViewById(R.id.twvp);
        this.twitter = findViewById(R.id.twitter);
        this.download = findViewById(R.id.download);
        findViewById(R.id.backtw).setOnClickListener(new TwitterBackClickListener(this));
        findViewById(R.id.LLOpenTwitter).setOnClickListener(new OpenAppClickListener(this));
        twitter.setOnClickListener(new TwitterTabClickListener(this));
        download.setOnClickListener(new DownloadTabClickListener(this));
    }

    /** Opens the app with this package, or its store page when it is not installed. */
    public void OpenApp(Context context, String packageName) {
        Utils.OpenApp(context, packageName);
    }

    @Override
    public void onBackPressed() {
        // Back from the downloads page first returns to page 0; back on page 0 closes the screen.
        if (this.pager.getCurrentItem() == 0) {
            finish();
        } else {
            this.pager.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter);
        init();
        setupViewPager(this.pager);
    }
}
