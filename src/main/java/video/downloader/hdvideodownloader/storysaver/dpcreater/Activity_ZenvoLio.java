/*
 * Lets the user pick a photo, shows it inside a circular mask under a ring frame loaded from a
 * link, and saves the composed square as a JPEG. onCreate runs initIdsClicks to bind views, read
 * the intent extras and load the ring, then LoadBottomData fills a RecyclerView with every
 * category's items and keeps it in step with a TabLayout through a ScrollController. Many views
 * and values are static and shared with the static getClicks and LoadRingFrame, so those need
 * initIdsClicks to have run first. The "PhotoSelected" preference and a per-link boolean gate the
 * save button. Saving renders rel_main to a bitmap, writes it on a background task, has the media
 * scanner scan it and opens Activity_ShareDP.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater;

import androidx.appcompat.widget.TooltipCompat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.zenvolio.listeners.ZenvoLioBackClickListener;
import app.zenvolio.listeners.ZenvoLioPhotoClickListener;
import app.zenvolio.listeners.ZenvoLioScrollConfigurer;

import ui.scroll.sync.ScrollController;
import ui.scroll.sync.ScrollMethod;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dpcreater.creation.Activity_ShareDP;
import video.downloader.hdvideodownloader.storysaver.dpcreater.dragImage.ListenerMultiTouchDP;
import video.downloader.hdvideodownloader.storysaver.dpcreater.tabdata.Adapter_ListItem;
import video.downloader.hdvideodownloader.storysaver.dpcreater.tabdata.AddTabData;
import video.downloader.hdvideodownloader.storysaver.dpcreater.tabdata.Category;
import video.downloader.hdvideodownloader.storysaver.dpcreater.tabdata.CollectData;
import video.downloader.hdvideodownloader.storysaver.dpcreater.view.MaskableFrameLayout;

public class Activity_ZenvoLio extends AppCompatActivity {
    /**
     * Keeps tab selection and list scroll in step. It is built only in LoadBottomData when data is
     * non-null, and onActivityResult uses it after that.
     */
    private ScrollController addTabScroller;
    /**
     * Start index of each category in the flat item list, with the total item count as the last
     * entry; rebuilt by getCategoryIndexOffsets.
     */
    private ArrayList<Integer> categoryIndexOffsets = new ArrayList<>();
    /**
     * Tab to open at start, from extra "Position_Category", default 0.
     */
    public static int categoryPosition;

    private ImageView photoView;
    /**
     * Static save button; getClicks and onActivityResult change its image.
     */
    private static ImageView mImgSave;
    public static ImageView mImgRing;
    /**
     * Shows the frame loaded from link; it spins one turn each time a load succeeds.
     */
    private ProgressDialog progressDialog;
    private Adapter_ListItem adapter_listItem;
    /**
     * Overlay that is visible only while the current frame is locked and not yet unlocked.
     */
    public static AppCompatImageView mTap;
    /**
     * Passes the rendered image from saveImage to saveToSdCard on the background thread.
     */
    private Bitmap bitmap;
    /**
     * Path returned by saveToSdCard, or an empty string if writing failed; read in onPostExecute.
     */
    private String mSave;
    /**
     * Location of the current frame, also used as the preference key of a boolean saying whether
     * that frame is unlocked (default false).
     */
    public static String link;
    public static SharedPreferences preferences;
    public static Context mContext;
    public static ProgressBar progressBar;
    /**
     * Whether the current frame is locked behind the rewarded panel; it is a boxed Boolean unboxed
     * in the checks, so it must be set before them.
     */
    public static Boolean isPro;
    /**
     * Panel slid up for a locked frame whose link preference is still false.
     */
    private static RelativeLayout mRelativeRewarded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createdp);
        // Must run first: it sets mContext, preferences and categoryPosition, which LoadBottomData
        // and the static methods read.
        initIdsClicks();
        LoadBottomData();
    }

    private void LoadBottomData() {

        // If fetchData returns null nothing below runs: the list, the tabs and addTabScroller are
        // left unset.
        List<Category> items = CollectData.DATA.fetchData();
        if (items != null) {
            // Create new adapter
            adapter_listItem = new Adapter_ListItem();
            // Populate adapter with items in categories
            adapter_listItem.setItems(getAllItems(items));
            // Add the adapter to the recycler
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setAdapter(adapter_listItem);

            // Load the tabs from the categories
            AddTabData.DATA.loadTabs(findViewById(R.id.tabLayout), items);
            // Example: categories of 3, 5 and 2 items give offsets [0, 3, 8, 10], so tab 1 maps to
            // list position 3.
            List<Integer> categoryIndexOffsets = getCategoryIndexOffsets(items);

            //Scrolling Logic--------------------------------------------------------------------------------------------
            final TabLayout tabLayout = findViewById(R.id.tabLayout);
            this.addTabScroller = new ScrollController(tabLayout, recyclerView, categoryIndexOffsets, ZenvoLioScrollConfigurer.INSTANCE);
            // Attach the tab/list sync listeners only once
            if (!this.addTabScroller.attached) {
                recyclerView.addOnScrollListener(this.addTabScroller.scrollListener);
                this.addTabScroller.tabLayout.addOnTabSelectedListener(this.addTabScroller.tabSelectedListener);
                this.addTabScroller.attached = true;
            }

            // Opens the list at the category passed in the intent, default 0, by selecting its tab
            // with InstantScroll.
            this.addTabScroller.scrollConfig.useScrollByStep(categoryPosition);
            addTabScroller.scrollConfig.method = ScrollMethod.InstantScroll.INSTANCE;
            // categoryPosition must be a valid tab index, because getTabAt returns null outside
            // 0..tabCount-1.
            tabLayout.getTabAt(categoryPosition).select();
            tabLayout.setSmoothScrollingEnabled(true);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Any scroll-state change, from the start-up jump or from the user, resets the
                    // step taken from categoryPosition back to 0.
                    addTabScroller.scrollConfig.useScrollByStep(0);
                }
            });

            // Clears each tab's tooltip so a long press shows no label; onTabSelected below
            // repeats this after every selection.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab temp = tabLayout.getTabAt(i);
                Objects.requireNonNull(temp);
                TooltipCompat.setTooltipText(temp.view, null);
            }

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab temp = tabLayout.getTabAt(i);
                        Objects.requireNonNull(temp);
                        TooltipCompat.setTooltipText(temp.view, null);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {}
                @Override
                public void onTabReselected(TabLayout.Tab tab) {}
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2020 is the request code photogalery starts with; the chosen image comes back in extra
        // "imgUrl".
        if (requestCode == 2020 && resultCode == RESULT_OK && data != null) {
            MyApplication.mSelectPath = data.getStringExtra("imgUrl");
            // The path is kept in MyApplication.mSelectPath and loaded into the masked photo view.
            Glide.with(mContext).load(MyApplication.mSelectPath).into(photoView);
            addTabScroller.scrollConfig.useScrollByStep(0);
            addTabScroller.scrollConfig.method = ScrollMethod.InstantScroll.INSTANCE;
            // Redraws every list item now that a new photo path is stored.
            adapter_listItem.notifyDataSetChanged();
            // Marks a photo as chosen, which the save click and getClicks check; commit writes
            // synchronously.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("PhotoSelected",true);
            editor.commit();
            Boolean DownloadStatus = preferences.getBoolean(link,false);
            if (isPro) {
                DownloadStatus.booleanValue();
            }
            mImgSave.setImageResource(R.drawable.ic_save_01_new);
        }
    }

    /**
     * Flattens the items in category order, the same order getCategoryIndexOffsets counts in, so
     * offsets index straight into this list.
     */
    private List getAllItems(List<Category> categories) {
        List allItems = new ArrayList();

        for (Category category: categories) {
            allItems.addAll(category.getItemList());
        }
        return allItems;
    }

    /**
     * Running sum of category sizes starting at 0, giving one more entry than there are
     * categories; an empty category list gives [0].
     */
    private final List<Integer> getCategoryIndexOffsets(List<Category> categories) {
        this.categoryIndexOffsets = new ArrayList<Integer>();
        ArrayList<Integer> indexCount = this.categoryIndexOffsets;
        indexCount.add(0);

        for (Category items: categories) {
            Integer itemCount = indexCount.get(indexCount.size() - 1);
            indexCount.add(items.getItemList().size() + itemCount);
        }
        return indexCount;
    }

    /**
     * Opens the photo picker with request code 2020, which onActivityResult checks.
     */
    public void photogalery(View view) {
        Intent intent = new Intent(this, Activity_PhotoSelection.class);
        startActivityForResult(intent, 2020);
    }
    /**
     * Switches the frame to DowanlodPath. The offline toast is only a warning and the switch goes
     * on. Unlocked and free frames are loaded into the ring and hide the tap overlay. A locked
     * frame still false in preferences only shows the rewarded panel, so the ring keeps the
     * previous frame.
     */
    public static void getClicks(String DowanlodPath, Boolean mBoolean) {
        try {
            if (!MyApplication.isNetworkConnected(mContext)){
                Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored before branching because LoadRingFrame loads from link and the save click reads
        // both fields.
        link  = DowanlodPath;
        isPro = mBoolean;

        Boolean mPhotoselected = preferences.getBoolean("PhotoSelected",false);
        if (!isPro) {
            if (mPhotoselected) {
               mImgSave.setImageResource(R.drawable.ic_save_01_new);
            }
            mTap.setVisibility(View.GONE);
            LoadRingFrame();
        } else {
            Boolean DownloadStatus = preferences.getBoolean(link,false);
            if (DownloadStatus) {
                if (mPhotoselected) {
                    mImgSave.setImageResource(R.drawable.ic_save_01_new);
                }
                LoadRingFrame();
                mTap.setVisibility(View.GONE);
            } else {
                mImgSave.setImageResource(R.drawable.ic_save_01_new);
                mRelativeRewarded.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bottom_up));
                mRelativeRewarded.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * If the rewarded panel is showing, its slide-down animation plays for 750 ms before the panel
     * is hidden, and then the ring for link loads.
     */
    private static void LoadRingFrame() {
        if (mRelativeRewarded.getVisibility() == View.VISIBLE) {
            mRelativeRewarded.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.down1));
            new Handler().postDelayed(() -> mRelativeRewarded.setVisibility(View.GONE), 750L);
        }

        RequestOptions options = new RequestOptions();
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .setDefaultRequestOptions(options)
                .load(link)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the progress bar stays visible; returning false lets Glide
                        // handle the error on the target as usual.
                        progressBar.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Relative to the ring itself, the pivot at 0.5, 0.5 is the
                        // ring's centre: one full turn in 1000 ms at constant speed.
                        RotateAnimation rotate = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                        rotate.setDuration(1000L);
                        rotate.setInterpolator(new LinearInterpolator());
                        mImgRing.startAnimation(rotate);
                        // Returning false lets Glide set the drawable into mImgRing itself.
                        return false;
                    }
                })
                .into(mImgRing);
    }
    private void initIdsClicks() {

        // The application context is stored statically so the static methods can show toasts, load
        // animations and start Glide loads.
        mContext = getApplicationContext();

        preferences = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);

        // Every new screen starts with no photo chosen: the flag is reset and mSelectPath cleared,
        // so saving needs a fresh pick.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("PhotoSelected",false);
        editor.commit();

        MyApplication.mSelectPath = null;

        findViewById(R.id.img_back).setOnClickListener(new ZenvoLioBackClickListener(this));
        findViewById(R.id.img_gallery).setOnClickListener(new ZenvoLioPhotoClickListener(this));

        mRelativeRewarded = findViewById(R.id.rel_rewarded);
        mRelativeRewarded.setVisibility(View.GONE);
        // Tapping the panel slides it down and hides it, then warns if there is no network.
        mRelativeRewarded.setOnClickListener(v ->{
            mRelativeRewarded.startAnimation(AnimationUtils.loadAnimation(this,R.anim.down1));
            mRelativeRewarded.setVisibility(View.GONE);
            try {
                if (!MyApplication.isNetworkConnected(getApplicationContext())){
                    Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        progressBar = findViewById(R.id.progres);
        MaskableFrameLayout maskableFrameLayout = findViewById(R.id.mask_main);
        photoView = findViewById(R.id.mask_img_1);

        mImgRing = findViewById(R.id.img_ring);

        RelativeLayout mMainRelative = findViewById(R.id.rel_main_new);
        RelativeLayout mCenterRelative = findViewById(R.id.rel_main_center);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The frame area is a square of screen width minus _20sdp: on a 1080 px wide screen where
        // that dimension is 60 px, both layouts become 1020 × 1020.
        int mGetWidth = displayMetrics.widthPixels - (int) getResources().getDimension(R.dimen._20sdp);
        mCenterRelative.getLayoutParams().height = mGetWidth;
        mCenterRelative.getLayoutParams().width = mGetWidth;
        mCenterRelative.requestLayout();

        mMainRelative.getLayoutParams().height = mGetWidth;
        mMainRelative.getLayoutParams().width = mGetWidth;
        mMainRelative.requestLayout();

        // Touches on the photo go to ListenerMultiTouchDP, which drives the photo view's placement
        // inside the mask.
        photoView.setOnTouchListener(new ListenerMultiTouchDP());
        link  = getIntent().getStringExtra("link");
        isPro = getIntent().getBooleanExtra("isPro",false);
        categoryPosition = getIntent().getIntExtra("Position_Category",0);

        mTap = (AppCompatImageView) findViewById(R.id.img_new);
        // Unlock flag for this frame, false if the key was never stored.
        Boolean statusDownloade = preferences.getBoolean(link,false);
        // Same gating as getClicks: free or unlocked frames hide the overlay; a locked one shows
        // the panel and the overlay.
        if (!isPro) {
            mTap.setVisibility(View.GONE);
        } else {
            if (statusDownloade) {
                mTap.setVisibility(View.GONE);
            } else {
                mRelativeRewarded.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bottom_up));
                mRelativeRewarded.setVisibility(View.VISIBLE);
                mTap.setVisibility(View.VISIBLE);
            }
        }

        mImgSave = findViewById(R.id.btnSave);
        // Saving needs a chosen photo and, for a locked frame, its link flag set to true;
        // otherwise a toast explains what is missing.
        mImgSave.setOnClickListener(v ->{
            Boolean mPhotoselected = preferences.getBoolean("PhotoSelected",false);
            Boolean DownloadStatus = preferences.getBoolean(link,false);
            if (!isPro) {
                if (mPhotoselected){
                    SavePhotoDialog();
                } else Toast.makeText(getApplicationContext(), "Please Select Photo...", Toast.LENGTH_SHORT).show();
            } else {
                if (DownloadStatus){
                    if (mPhotoselected) {
                        SavePhotoDialog();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Select Photo...", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Watch ad to unlock.", Toast.LENGTH_SHORT).show();
                    mImgSave.setImageResource(R.drawable.ic_save_01_new);
                }
            }
        });

        RequestOptions options = new RequestOptions();

        progressBar.setVisibility(View.VISIBLE);
        // Same ring load as LoadRingFrame, but tied to this activity, so Glide follows the
        // activity's lifecycle.
        Glide.with(this)
                .setDefaultRequestOptions(options)
                .load(link)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        RotateAnimation rotate = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                        rotate.setDuration(1000L);
                        rotate.setInterpolator(new LinearInterpolator());
                        mImgRing.startAnimation(rotate);
                        return false;
                    }
                })
                .into(mImgRing);

        // Clears any earlier mask before applying the circular one.
        maskableFrameLayout.setMask(null);
        maskableFrameLayout.setMask(R.drawable.mask_circle);
    }

    /**
     * The layout is rendered once for the null check and again for the save. Any exception, such
     * as a failed bitmap creation, is swallowed without a message.
     */
    private void SavePhotoDialog() {

        try {
            if (getImageFromRel()!= null){
                saveImage(getImageFromRel());
            } else {
                Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {}
    }

    /**
     * Draws rel_main at its laid-out size into an ARGB_8888 bitmap; a zero width or height makes
     * createBitmap throw, which SavePhotoDialog catches.
     */
    private Bitmap getImageFromRel(){
        RelativeLayout relativeLayout = findViewById(R.id.rel_main);
        Bitmap returnedBitmap = Bitmap.createBitmap(
                relativeLayout.getWidth(),
                relativeLayout.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        // Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        // Draw the layout onto the canvas
        relativeLayout.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Creating the client is enough: the constructor connects, onMediaScannerConnected scans the
     * file and onScanCompleted disconnects.
     */
    public static final class MyMediaScannerConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private final MediaScannerConnection mConn;
        private final String mFilename;
        private String mMimetype;

        public MyMediaScannerConnectionClient(final Context ctx, final File file, final String mimetype) {
            mFilename = file.getAbsolutePath();
            mConn = new MediaScannerConnection(ctx, this);
            mConn.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            mConn.scanFile(mFilename, mMimetype);
        }

        @Override
        public void onScanCompleted(final String path, final Uri uri) {
            mConn.disconnect();
        }
    }

    /**
     * The bitmap goes through a field because the task's background method reads it from there.
     */
    private void saveImage(Bitmap bitmap2) throws FileNotFoundException {
        bitmap = bitmap2;
        new SaveImageTask().execute();
    }

    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown before the background write and can't be dismissed by touching
            // outside it.
            progressDialog = new ProgressDialog(Activity_ZenvoLio.this);
            progressDialog.setMessage("Please wait ...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Runs the file write off the main thread; onPostExecute reads the result from
                // mSave.
                mSave = Activity_ZenvoLio.this.saveToSdCard();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // An empty string is saveToSdCard's failure result.
            if (mSave.equals("")) {
                Toast.makeText(Activity_ZenvoLio.this,"Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                // Has the media scanner pick up the new file, then opens the share screen with the
                // plain file path parsed as a Uri.
                new MyMediaScannerConnectionClient(Activity_ZenvoLio.this.getApplicationContext(), new File(mSave), "0");
                Intent share = new Intent().setClass(Activity_ZenvoLio.this, Activity_ShareDP.class);
                share.setData(Uri.parse(mSave));
                startActivity(share);
            }
            super.onPostExecute(aVoid);
        }
    }

    private String saveToSdCard() throws InterruptedException {

        // Writes to "Videos Downloader/DP Creater" under the public Downloads folder, with the
        // current time in milliseconds as the file name.
        String file_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + "Videos Downloader/DP Creater";
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(file_path + "/" + fileName);
        // The mkdirs result is not checked; if the folder can't be made, opening the stream throws
        // FileNotFoundException and "" is returned.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 100, so the saved image has no alpha channel even though the bitmap
            // is ARGB_8888.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file_path + "/" + fileName;
    }
}
