/*
 * Builds a two-page pager (statuses, then saved copies) with two text tabs whose backgrounds
 * mirror the page on screen. onCreate must call init before setupViewPager, because setupViewPager
 * uses pager, txt_image and txt_saved, which init looks up. The adapter is not set directly:
 * SetAdapterRunnable receives the pager and adapter and runs about 50 ms later on a Handler. Tab
 * highlighting is set in three places: the start state, the page-change listener and the tab
 * clicks.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;


import app.handlers.SetAdapterRunnable;
import app.handlers.WhatsappTabClickListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Whatsapp_Saved;
import video.downloader.hdvideodownloader.storysaver.fragment.WPStatusFragment;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

/**
 * WhatsApp screen: page 0 lists the current statuses, page 1 the saved copies. The "image" and
 * "saved" tabs switch pages and are highlighted to match the page on screen.
 */
public class Activity_Whatsapp extends AppCompatActivity {

    /**
     * Looked up in init and null before it runs; public so the helper listeners built with this
     * activity can reach them.
     */
    public ViewPager pager;
    public TextView txt_image, txt_saved;

    private void setupViewPager(final ViewPager viewPager) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new WPStatusFragment(), getResources().getString(R.string.wp_status));
        viewPagerAdapter.addFragment(new Fragment_Whatsapp_Saved(), getResources().getString(R.string.wp_saved));
        // The Handler is created on the main thread inside onCreate, so the runnable runs there,
        // roughly 50 ms after setup rather than at once.
        new Handler().postDelayed(new SetAdapterRunnable(viewPager, viewPagerAdapter), 50);
        // Start state highlights the statuses tab, matching the pager's default item 0.
        txt_image.setBackground(getResources().getDrawable(R.drawable.whatsapp_pressed));
        txt_saved.setBackground(getResources().getDrawable(R.drawable.whatsapp_unpresed));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only pages 0 and 1 exist, so any non-zero index means the saved page.
                if (i == 0) {
                    txt_image.setBackground(getResources().getDrawable(R.drawable.whatsapp_pressed));
                    txt_saved.setBackground(getResources().getDrawable(R.drawable.whatsapp_unpresed));
                } else {
                    txt_image.setBackground(getResources().getDrawable(R.drawable.whatsapp_unpresed));
                    txt_saved.setBackground(getResources().getDrawable(R.drawable.whatsapp_pressed));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void init() {
        this.pager = findViewById(R.id.wpvp);
        this.txt_image = findViewById(R.id.txt_image);
        this.txt_saved = findViewById(R.id.txt_saved);
        findViewById(R.id.backwp).setOnClickListener(view -> {
            // The on-screen back button raises Utils.ad_count before using the same back handling
            // as the system key.
            Utils.ad_count++;
            onBackPressed();
        });
        txt_image.setOnClickListener(view -> {
            pager.setCurrentItem(0);
            txt_image.setBackground(getResources().getDrawable(R.drawable.whatsapp_pressed));
            txt_saved.setBackground(getResources().getDrawable(R.drawable.whatsapp_unpresed));
        });
        // The saved tab's click handling is in WhatsappTabClickListener, which is given this
        // activity.
        txt_saved.setOnClickListener(new WhatsappTabClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back from the saved page first returns to the statuses page.
        if (this.pager.getCurrentItem() == 0) {
            // Until the delayed adapter is attached getCurrentItem reports 0, so an early back
            // press also finishes.
            finish();
        } else {
            this.pager.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        init();
        setupViewPager(this.pager);
    }

    /** The Facebook screen's two-page adapter, under the name SetAdapterRunnable uses. */
    public static class ViewPagerAdapter extends Activity_Facebook.ViewPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
