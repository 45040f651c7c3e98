/*
 * Lists the saved album folders under Download/Videos Downloader in a grid and shows a native ad
 * when any folder has contents. onCreate sets up the views and listeners, then scans the folders
 * to decide whether to load the ad. Each onStart runs LoadAlbums, which builds folder items off
 * the UI thread and hands them to folder_itemArrayList in onPostExecute, where a new
 * MyAlbumAdapter is set on the grid. Row delete buttons and grid clicks go to listeners from
 * app.handlers, which receive this activity or the adapter.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import app.handlers.AlbumDeleteClickListener;
import app.handlers.CreationBackClickListener;
import app.handlers.CreationItemClickListener;

import video.downloader.hdvideodownloader.storysaver.Model_Folder_Item;
import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;

public class Activity_Creation extends AppCompatActivity {

    public GridView gridView;
    public LinearLayout ll_no_data;
    public MyAlbumAdapter myAlbumAdapter;
    public NativeAd unifiedNativeAd;
    public final ArrayList<Model_Folder_Item> folder_itemArrayList = new ArrayList<>();
    /**
     * The album root on external storage; onCreate scans it, while LoadAlbums builds its own File
     * for the same path.
     */
    public File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/Videos Downloader");
    /**
     * Becomes true once any subfolder has at least one entry; it is never reset while the activity
     * lives.
     */
    public boolean hasVideoFolders = false;
    public CardView ll_adlay;

    private void click() {
        findViewById(R.id.imback).setOnClickListener(new CreationBackClickListener(this));

        gridView.setOnItemClickListener(new CreationItemClickListener(this));
    }

    private void init() {
        gridView = (GridView) findViewById(R.id.rv);

        ll_no_data = (LinearLayout) findViewById(R.id.txtnodata);
        ll_adlay = (CardView) findViewById(R.id.adlay);
        // Software rendering is used for the ad card.
        ll_adlay.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Binds the headline, body, call-to-action and icon views to the ad before setNativeAd
     * registers it with the view.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        TextView textView = (TextView) nativeAdView.findViewById(R.id.ad_headline);
        nativeAdView.setHeadlineView(textView);
        TextView textView2 = (TextView) nativeAdView.findViewById(R.id.ad_body);
        nativeAdView.setBodyView(textView2);
        TextView textView3 = (TextView) nativeAdView.findViewById(R.id.ad_call_to_action);
        nativeAdView.setCallToActionView(textView3);
        ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.ad_app_icon);
        nativeAdView.setIconView(imageView);
        textView.setText(nativeAd.getHeadline());
        // A missing call-to-action keeps its space (INVISIBLE), while a missing icon frees its
        // space (GONE).
        if (nativeAd.getCallToAction() == null) {
            textView3.setVisibility(View.INVISIBLE);
        } else {
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(nativeAd.getCallToAction());
        }
        textView2.setText(nativeAd.getBody());
        if (nativeAd.getIcon() == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            imageView.setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
    }

    public void loadNativeAds(final FrameLayout frameLayout) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, MyApplication.get_Admob_native_Id());
            // Keeps the ad so onDestroy can release it, and replaces whatever the frame held with
            // the newly inflated ad view.
            builder.forNativeAd(unifiedNativeAd -> {
                this.unifiedNativeAd = unifiedNativeAd;
                NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(Activity_Creation.this).inflate(R.layout.small_native, null);
                populateUnifiedNativeAdView(unifiedNativeAd, nativeAdView);
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
            });
            builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The card is shown or hidden by the load outcome; before either callback it
                    // keeps its layout visibility.
                    ll_adlay.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ll_adlay.setVisibility(View.VISIBLE);
                }

            }).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The list is emptied before finishing; the grid's adapter reads this same list.
        folder_itemArrayList.clear();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.creation_activity);
        init();
        click();
        try {
            // listFiles() runs again on every iteration. A plain file in the directory counts as
            // an empty folder.
            if (file.listFiles() != null) {
                for (int i = 0; i < file.listFiles().length; i++) {
                    long count = !file.listFiles()[i].isDirectory() ? 0L : new File(file.listFiles()[i].getAbsolutePath()).listFiles().length;
                    this.hasVideoFolders = this.hasVideoFolders || count > 0L;
                }
            }
            // The ad loads only if the scan found a non-empty folder; otherwise the card is
            // hidden.
            if (hasVideoFolders) {
                loadNativeAds((FrameLayout) findViewById(R.id.frmlay));
            } else {
                ll_adlay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only if an ad was delivered.
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the grid is rebuilt after
        // returning from another screen.
        new LoadAlbums().execute(new String[0]);
    }

    public class LoadAlbums extends AsyncTask<String, String, String> {
        /** Filled off the UI thread; the grid's list takes it over in onPostExecute. */
        private final ArrayList<Model_Folder_Item> found = new ArrayList<>();

        private LoadAlbums() {

        }

        @Override
        public String doInBackground(String... params) {
            try {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/Videos Downloader");
                if (file.isDirectory()) {
                    File[] listFiles = file.listFiles();
                    int i = 0;
                    while (i < listFiles.length) {
                        // Skips plain files and folders with no entries. "Executed" is returned
                        // either way.
                        if (!listFiles[i].isDirectory() || listFiles[i].getAbsolutePath().length() == 0 || new File(listFiles[i].getAbsolutePath()).listFiles().length == 0) {
                        } else {
                            Model_Folder_Item new_Folder_Item = new Model_Folder_Item();
                            new_Folder_Item.setFolderPath(listFiles[i].getAbsolutePath());
                            new_Folder_Item.setFoldername(listFiles[i].getName());
                            // For example, a folder holding 12 files shows a total of "12".
                            new_Folder_Item.setTotalItem(String.valueOf((long) new File(listFiles[i].getAbsolutePath()).listFiles().length));
                            // The last file of the folder serves as its cover
                            new_Folder_Item.setFolderImage(listFiles[i].listFiles()[listFiles[i].listFiles().length - 1].getAbsolutePath());
                            found.add(new_Folder_Item);
                        }
                        i++;
                    }
                }
                return "Executed";
            } catch (Exception e) {
                return "Executed";
            }
        }

        @Override
        public void onPostExecute(String str) {
            // The grid's list changes only here, on the UI thread. A new adapter over the same
            // list is set after every scan that finds something.
            folder_itemArrayList.clear();
            folder_itemArrayList.addAll(found);
            // A new adapter over the same list is set after every scan that finds something.
            if (folder_itemArrayList.size() > 0) {
                ll_no_data.setVisibility(View.GONE);
                myAlbumAdapter = new MyAlbumAdapter(Activity_Creation.this, folder_itemArrayList);
                gridView.setAdapter(myAlbumAdapter);
                return;
            }
            // With no albums the grid is detached and the empty message shown.
            gridView.setAdapter(null);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    public class MyAlbumAdapter extends BaseAdapter {
        public final Activity_Creation creationActivity = Activity_Creation.this;
        public final Activity activity;
        public final LayoutInflater mInflater;
        public final ArrayList<Model_Folder_Item> list;

        public MyAlbumAdapter(Activity activity, ArrayList<Model_Folder_Item> arrayList) {
            this.activity = activity;
            this.list = arrayList;
            this.mInflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the folder item; listeners must look items up in list.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        @SuppressLint({"ResourceType"})
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and the passed-in view is never reused, so
            // Holder only groups this row's views.
            View inflate = this.mInflater.inflate(R.layout.module_shoeadapter_myalbum, null, false);
            Holder holder = new Holder();
            holder.imageView = (ImageView) inflate.findViewById(R.id.imageView);
            holder.imgDelete = (ImageView) inflate.findViewById(R.id.imgDelete);
            holder.albumTitle = (TextView) inflate.findViewById(R.id.albumTitle);
            holder.totalImage = (TextView) inflate.findViewById(R.id.totalImage);
            Glide.with(this.activity).load(this.list.get(i).getFolderImage())
                    .placeholder(R.drawable.placeholder).into(holder.imageView);
            holder.albumTitle.setText(this.list.get(i).getFoldername());
            // Renders, for example, "(12 Items)".
            holder.totalImage.setText(new StringBuilder("(").append(this.list.get(i).getTotalItem()).append(" Items)").toString());
            // The delete listener gets the adapter and this row's position.
            holder.imgDelete.setOnClickListener(new AlbumDeleteClickListener(this, i));
            return inflate;
        }

        public class Holder {
            public TextView albumTitle;
            public ImageView imageView;
            public ImageView imgDelete;
            public TextView totalImage;
        }
    }
}
