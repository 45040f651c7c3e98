package video.downloader.hdvideodownloader.storysaver.activity;

import android.media.MediaScannerConnection;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.handlers.ConfirmDeleteClickListener;
import app.handlers.WhatsappImagesBackClickListener;
import app.handlers.WhatsappMediaScanListener;

import video.downloader.hdvideodownloader.storysaver.AdapterPager;
import video.downloader.hdvideodownloader.storysaver.R;

/**
 * Full-screen pager over saved files, shared by every saved/downloads tab. The "images" extra is
 * the list of file paths and "pos" the page to open at. mImages is this screen's own copy; a
 * deletion puts the shorter list back into the intent before restarting with it.
 */
public class Activity_View_Whatsapp_Images extends AppCompatActivity {

    public int mCurrentPosition;
    public ViewPager viewPager;
    public ArrayList<String> mImages = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_whatsapp_images);
        ArrayList<String> images = (ArrayList<String>) getIntent().getSerializableExtra("images");
        if (images != null) {
            mImages = new ArrayList<>(images);
        }
        mCurrentPosition = getIntent().getIntExtra("pos", 0);
        // Nothing left to show, e.g. after the last file was deleted.
        if (mImages.isEmpty()) {
            finish();
            return;
        }
        viewPager = findViewById(R.id.vp_images);
        viewPager.setAdapter(new AdapterPager(mImages, this));
        viewPager.setCurrentItem(mCurrentPosition);
        findViewById(R.id.back).setOnClickListener(new WhatsappImagesBackClickListener(this));
        findViewById(R.id.delete).setOnClickListener(new ConfirmDeleteClickListener(this));
    }

    /** Asks the media scanner to re-index the path (drops a deleted file from the media store). */
    public void callBroadCast(String path) {
        MediaScannerConnection.scanFile(this, new String[]{path}, null, WhatsappMediaScanListener.instance);
    }
}
