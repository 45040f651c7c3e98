/*
 * Full-screen viewer for the files listed by Activity_MyPhotoCreation. It pages through that
 * screen's static path list, starting at its static position, and titles the screen with the
 * current file name. The pager adapter reports a video tap through onItemClick. That call hides
 * the pager and plays the file in an inline VideoView with a seek bar. Back closes the player
 * first and the screen second. setVideoProgress fills the time labels and starts a one-second
 * refresh on progressHandler, which is cleared when a new refresh starts and when the screen is
 * destroyed.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.handlers.DeletePhotoClickListener;
import app.handlers.MediaScanCompletedListener;
import app.handlers.VideoCompletionListener;
import app.handlers.VideoPlayerPreparedListener;
import app.handlers.ShowingShareClickListener;
import app.handlers.PhotoShowingPlayPauseListener;
import app.handlers.PhotoShowingBackClickListener;

import org.apache.commons.lang3.StringUtils;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.adapter.Creation_Pager_Adapter;
import video.downloader.hdvideodownloader.storysaver.interfaces.VideoClick;

public class Activity_MyPhotoShowing extends AppCompatActivity implements VideoClick {
    public Creation_Pager_Adapter pagerAdapter;
    public ViewPager viewPager;
    public TextView txt_no_data, txt_mainname;
    public ArrayList<String> mImages = new ArrayList<>();
    public VideoView videoview;
    public ImageView pause;
    public TextView total;
    public TextView current;
    public int mCurrentPosition;
    public int current_pos;
    public int total_duration;
    public LinearLayout llvideo;
    public LinearLayout llseek;
    public SeekBar seekbar;
    /** Runs the seek bar refresh; emptied when a new video starts it and when the screen goes. */
    private final Handler progressHandler = new Handler();

    @SuppressLint({"WrongConstant"})
    private void bindControls() {
        // Takes the shared list by reference, not as a copy.
        mImages = Activity_MyPhotoCreation.stringArrayList;
        txt_no_data = findViewById(R.id.no_data);
        txt_mainname = findViewById(R.id.txtmainname);
        viewPager = findViewById(R.id.vp);
        total = findViewById(R.id.total);
        seekbar = findViewById(R.id.seekbar);
        current = findViewById(R.id.current);
        pause = findViewById(R.id.pause);
        llseek = findViewById(R.id.llseek);
        videoview = findViewById(R.id.videoview);
        llvideo = findViewById(R.id.llvideo);
        if (mImages.size() > 0) {
            // The pager has no adapter yet, so getCurrentItem is 0 and this names the first file.
            // Example: ".../Status/clip.mp4" gives "clip.mp4".
            String fileName = StringUtils.substringAfterLast(mImages.get(viewPager.getCurrentItem()), "/");
            txt_mainname.setText(fileName);
        } else {
            finish();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                String fileName = StringUtils.substringAfterLast(mImages.get(viewPager.getCurrentItem()), "/");
                txt_mainname.setText(fileName);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        findViewById(R.id.back).setOnClickListener(new PhotoShowingBackClickListener(this));


        // An empty list shows the no-data text, finishes this screen and reopens Activity_Creation
        // with CLEAR_TOP. finish was already called above for the same case.
        if (mImages.size() == 0) {
            txt_no_data.setVisibility(View.VISIBLE);
            finish();
            Intent intent = new Intent(getApplicationContext(), Activity_Creation.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * The adapter gets this activity both as context and as the VideoClick callback. It is
     * attached only when there are files, and the pager then jumps to the position stored by the
     * folder screen.
     */
    private void clickEvent() {

        if (mImages.size() != 0) {
            pagerAdapter = new Creation_Pager_Adapter(mImages, this, this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(Activity_MyPhotoCreation.mCurrentposition);
        }


    }

    /**
     * bindControls must run before clickEvent and click because both use the views it looks up.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fianl_shaoe_activity_my_photo_gallery);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // White status bar with dark status bar icons
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        bindControls();
        clickEvent();
        click();

    }

    private void playVideo(String path) {
        try {
            // A second URI is set for the same path just before starting, so playback begins from
            // the start of that file.
            videoview.setVideoURI(Uri.parse(path));
            videoview.start();
            pause.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(String path) {
        llvideo.setVisibility(View.VISIBLE);
        videoview.setVisibility(View.VISIBLE);
        llseek.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        videoview.setVideoPath(path);
        videoview.setOnPreparedListener(new VideoPlayerPreparedListener(this));
        videoview.setOnCompletionListener(new VideoCompletionListener(this));
        playVideo(path);
    }


    public void click() {

        findViewById(R.id.menu_delete).setOnClickListener(new DeletePhotoClickListener(this));

        findViewById(R.id.menu_share).setOnClickListener(new ShowingShareClickListener(this));

        pause.setOnClickListener(new PhotoShowingPlayPauseListener(this));
    }


    /**
     * When the player is showing, back only closes it, returns to the pager and stops playback;
     * otherwise the screen finishes.
     */
    public void onBackPressed() {
        if (llvideo.getVisibility() == View.VISIBLE) {
            llvideo.setVisibility(View.GONE);
            videoview.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            llseek.setVisibility(View.GONE);
            if (videoview.isPlaying()) {
                videoview.stopPlayback();
            }
        } else
            finish();
    }


    /**
     * Asks the media scanner to rescan one path so the media index matches the file on disk; the
     * result goes to MediaScanCompletedListener.
     */
    public void callBroadCast(String str) {
        MediaScannerConnection.scanFile(this, new String[]{str}, null, MediaScanCompletedListener.instance);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh so the runnable stops posting and touching the video view
        // after the screen is gone.
        progressHandler.removeCallbacksAndMessages(null);
    }


    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Clears what super saved, so a recreated screen restores no saved view state.
        bundle.clear();
    }


    /**
     * Position and duration are in milliseconds, so the seek bar's range equals the video length
     * in ms.
     */
    public void setVideoProgress() {
        current_pos = videoview.getCurrentPosition();
        total_duration = videoview.getDuration();

        total.setText(timeConversion((long) total_duration));
        current.setText(timeConversion((long) current_pos));
        seekbar.setMax(total_duration);

        // Refresh the current position and seek bar once per second; a refresh left from an
        // earlier video stops first.
        final Handler handler = progressHandler;
        handler.removeCallbacksAndMessages(null);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    current_pos = videoview.getCurrentPosition();
                    current.setText(timeConversion((long) current_pos));
                    seekbar.setProgress(current_pos);
                    // Reschedules itself each second. An IllegalStateException from the video view
                    // skips this line, which ends the refresh chain.
                    handler.postDelayed(this, 1000);

                } catch (IllegalStateException ed) {
                    ed.printStackTrace();
                }
            }
        };
        handler.postDelayed(runnable, 1000);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeking happens only when the thumb is released, not while it is dragged.
            public void onStopTrackingTouch(SeekBar seekBar) {
                current_pos = seekBar.getProgress();
                videoview.seekTo(current_pos);
            }
        });

    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss when there is at least one full hour. Example:
     * 3,725,000 ms gives hour 1, minutes 62 % 60 = 2 and seconds 5000 / 1000 = 5, so "01:02:05";
     * 125,000 ms gives "02:05".
     */
    public String timeConversion(long j) {
        int i = (int) j;
        int i2 = (i / 3600000) % 60000;
        int i3 = ((i % 60000) / 1000) % 60000;
        if (i2 > 0) {
            return String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(i2), Integer.valueOf((i / 60000) % 60), Integer.valueOf(i3)});
        }
        return String.format("%02d:%02d", new Object[]{Integer.valueOf(i / 60000), Integer.valueOf(i3)});
    }


}
