/*
 * Shows the files of one download folder in a grid. The folder name comes from the "Name" extra
 * and is found under "Download/Videos Downloader" on external storage. The paths go into a static
 * list, and mCurrentposition is a static index; Activity_MyPhotoShowing reads both, so the
 * full-screen viewer works on this same list object. Each grid cell loads a thumbnail with Glide,
 * shows a play icon for files that are not images, and passes its position to open, share and
 * delete handlers. Going back may show an interstitial ad, depending on a shared counter.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.handlers.PhotoOpenClickListener;
import app.handlers.PhotoDeleteClickListener;
import app.handlers.PhotoShareClickListener;
import app.handlers.MyPhotosScanListener;
import app.handlers.MyPhotoCreationBackListener;
import app.handlers.FileLastModifiedComparator;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public class Activity_MyPhotoCreation extends AppCompatActivity {
    /**
     * Static and shared with Activity_MyPhotoShowing, which takes this same reference, so a change
     * made by either screen is seen by both.
     */
    public static final ArrayList<String> stringArrayList = new ArrayList<>();
    /**
     * Read by Activity_MyPhotoShowing as the page it opens on.
     */
    public static int mCurrentposition = 0;
    public GridView mGridView;
    public TextView mNo_data;
    public String mName;
    public MyPhotosAdapter photosAdapter;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.final_drfactivity_my_photo);
        bindControls();
        mName = getIntent().getStringExtra("Name");
        ((TextView) findViewById(R.id.txtfoldername)).setText(mName);
        getdata();
    }

    /**
     * When isdoubleadCheck is set, the ad is skipped once and the flag is reset. Otherwise, once
     * ad_count reaches the configured threshold and an ad is loaded, the ad is shown, marked as
     * shown, and the counter restarts at 0. The screen finishes in every case.
     */
    public void onBackPressed() {
        if (!Utils.isdoubleadCheck) {
            if (Utils.ad_count >= MyApplication.get_Admob_ad_count()) {
                try {
                    InterstitialAd interstitialAd = Activity_Main.mInterstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        MyApplication.appOpenManager.isAdShow = true;
                        Utils.ad_count = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Utils.isdoubleadCheck = false;
        }
        finish();
    }

    private void bindControls() {
        mGridView = findViewById(R.id.gridView);
        mNo_data = findViewById(R.id.no_data);
        // An AdapterView shows its empty view when its adapter is missing or empty, so no_data
        // appears when the folder is absent or has no files.
        mGridView.setEmptyView(mNo_data);
        findViewById(R.id.back).setOnClickListener(new MyPhotoCreationBackListener(this));
    }

    public void getdata() {
        try {
            // Clearing first keeps a reload from appending the same paths twice.
            if (stringArrayList != null) {
                stringArrayList.clear();
            }
            // Example: Name "Status" resolves to <external storage>/Download/Videos
            // Downloader/Status/.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/Videos Downloader/" + mName + "/");
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // If listFiles returns null, the sort throws and the empty catch ends loading,
                // leaving the shared list cleared and no new adapter attached.
                Arrays.sort(listFiles, FileLastModifiedComparator.instance);
                for (File file2 : listFiles) {
                    stringArrayList.add(file2.getAbsolutePath());
                }
                photosAdapter = new MyPhotosAdapter(this, stringArrayList);
                mGridView.setAdapter(photosAdapter);
            }
        } catch (Exception unused) {
        }
    }

    public void onResume() {
        super.onResume();
        // Redraws the cells so changes made to the shared list while this screen was hidden are
        // shown; with an empty list nothing is redrawn.
        if (stringArrayList.size() > 0) {
            photosAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Grid adapter over the path list. It builds a new cell view on every getView call and does
     * not reuse convertView.
     */
    public class MyPhotosAdapter extends BaseAdapter {
        public final Activity_MyPhotoCreation photoActivity = Activity_MyPhotoCreation.this;

        public final Activity mActivity;
        public final LayoutInflater inflater;
        public final ArrayList<String> stringArrayList1;

        public MyPhotosAdapter(Activity activity, ArrayList<String> arrayList) {
            mActivity = activity;
            stringArrayList1 = arrayList;
            inflater = LayoutInflater.from(activity);
        }

        /**
         * Asks the media scanner to rescan one path so the system media index matches the file on
         * disk; the result goes to MyPhotosScanListener.
         */
        public void callBroadCast(String str) {
            MediaScannerConnection.scanFile(mActivity, new String[]{str}, null, MyPhotosScanListener.INSTANCE);
        }

        public int getCount() {
            return stringArrayList1.size();
        }

        public Object getItem(int i) {
            // Returns the position itself rather than the path.
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"ResourceType"})
        public View getView(int i, View view, ViewGroup viewGroup) {
            View view2 = inflater.inflate(R.layout.final_shopw_clgadapter_myphoto, null, false);
            Holder holder = new Holder();
            holder.imageView = view2.findViewById(R.id.imageView);
            holder.imgDelete = view2.findViewById(R.id.imgDelete);
            holder.imgShare = view2.findViewById(R.id.imgShare);
            holder.playicon = view2.findViewById(R.id.playicon);
            try {
                // This bounds check guards the list reads; the click handlers below are still
                // attached with the position.
                if (stringArrayList1.size() > i) {
                    // Show the play icon only for files that are neither images nor .php
                    if (!stringArrayList1.get(i).contains(".jpg") && !stringArrayList1.get(i).contains(".png") && !stringArrayList1.get(i).contains(".webp")) {
                        if (!stringArrayList1.get(i).contains(".php")) {
                            holder.playicon.setVisibility(View.VISIBLE);
                        } else {
                            holder.playicon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.playicon.setVisibility(View.GONE);
                    }

                    Glide.with(mActivity).load(stringArrayList1.get(i)).placeholder(R.drawable.placeholder).into(holder.imageView);
                }
                // Each handler receives this adapter and the cell position, and resolves the file
                // from those.
                holder.imageView.setOnClickListener(new PhotoOpenClickListener(this, i));
                holder.imgShare.setOnClickListener(new PhotoShareClickListener(this, i));
                holder.imgDelete.setOnClickListener(new PhotoDeleteClickListener(this, i));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view2;
        }

        public class Holder {
            public ImageView imageView;
            public ImageView imgDelete;
            public ImageView imgShare;
            public ImageView playicon;
        }
    }
}
