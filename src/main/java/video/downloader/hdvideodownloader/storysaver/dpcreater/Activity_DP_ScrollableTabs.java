/*
 * Shows picture categories fetched from a web service as a swipeable set of tabs. onCreate binds
 * the views and empties the shared lists and map held as static fields on MyApplication, then
 * posts the request 50 ms later. The response callback fills those collections: category ids,
 * names, and a map from image cat_id to Model_Creater entries. It then builds parent items with
 * their child entries and calls SetupData, which creates the pager from the category names and
 * links the tabs. The storage permissions are requested at the same time, and granting them loads
 * the application's folder list.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater;

import androidx.appcompat.widget.TooltipCompat;

import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.zenvolio.listeners.ScrollableTabsBackClickListener;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.admodels.AdsAPIInterFace;
import video.downloader.hdvideodownloader.storysaver.dpcreater.adapter.Pager_Adapter;
import video.downloader.hdvideodownloader.storysaver.dpcreater.data.Model_Creater;
import video.downloader.hdvideodownloader.storysaver.dpcreater.data.Model_ParentItem;
import video.downloader.hdvideodownloader.storysaver.model.Creater_Model;

public class Activity_DP_ScrollableTabs extends AppCompatActivity {
    /**
     * The two storage permissions that onCreate passes to Permissions.check.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    /**
     * Screen width in pixels, read from the default display's metrics in initids each time the
     * activity is created.
     */
    public static int mWidth;
    /**
     * Hidden when the request fails, when a successful response has been turned into parent items,
     * or when that step throws.
     */
    public ProgressBar progressBar;

    /**
     * Must run only after mCategoryName is filled, because the pager's page count and titles come
     * from it, so it is called from the response callback.
     */
    private void SetupData() {
        final ViewPager viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        final TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per adapter page, so the tab count equals the number of
        // category names.
        tabLayout.setupWithViewPager(viewPager);
        // Every tab view is passed through TooltipCompat.setTooltipText once here, and again for all tabs on each
        // selection below.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            Objects.requireNonNull(tab);
            TooltipCompat.setTooltipText(tab.view, null);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab with a smooth scroll.
                viewPager.setCurrentItem(tab.getPosition(), true);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                    Objects.requireNonNull(tabAt);
                    TooltipCompat.setTooltipText(tabAt.view, null);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Returns the shared map itself, so callers see entries added by later responses; initids
     * replaces it with an empty map.
     */
    public static HashMap<String, ArrayList<Model_Creater>> getAllAlbum() {
        return MyApplication.stringArrayListHashMap;
    }

    /**
     * An unknown id counts as 0, because getImageByAlbum returns an empty list for it.
     */
    public static int getCategory_Item_size(String str) {
        ArrayList<Model_Creater> imageByAlbum = getImageByAlbum(str);
        return imageByAlbum == null ? 0 : imageByAlbum.size();
    }

    /**
     * For an id not in the map, this returns a new empty list that is never stored, so adding to
     * it leaves the map unchanged.
     */
    public static ArrayList<Model_Creater> getImageByAlbum(String str) {
        ArrayList<Model_Creater> imageByAlbum = getAllAlbum().get(str);
        if (imageByAlbum == null) {
            imageByAlbum = new ArrayList<>();
        }
        return imageByAlbum;
    }

    /**
     * Resets every shared collection before the request runs, so data from an earlier visit does
     * not mix with the new response; the id and name lists must start empty together to stay
     * paired by index.
     */
    private void initids() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        (getWindowManager().getDefaultDisplay()).getMetrics(displayMetrics);
        mWidth = displayMetrics.widthPixels;
        // Lifts all StrictMode thread checks for the main thread from this point on.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        MyApplication.stringArrayList = new ArrayList<>();
        MyApplication.integerArrayList = new ArrayList<>();
        MyApplication.mCategoryName = new ArrayList<>();
        MyApplication.integerArrayList1 = new ArrayList<>();
        MyApplication.stringArrayListHashMap = new HashMap<>();
        progressBar = findViewById(R.id.progreees);
        // Wires the back button to a listener that is handed this activity.
        findViewById(R.id.back).setOnClickListener(new ScrollableTabsBackClickListener(Activity_DP_ScrollableTabs.this));
    }

    private void setupViewPager(ViewPager viewPager) {
        // The page count and the titles both come from mCategoryName.
        Pager_Adapter pager_adapter = new Pager_Adapter(getSupportFragmentManager(), MyApplication.mCategoryName.size(), MyApplication.mCategoryName);
        viewPager.setAdapter(pager_adapter);
        // Keeps every page except the current one alive: with 5 categories the limit is 4, and
        // with 0 or 1 category it is 1.
        viewPager.setOffscreenPageLimit(pager_adapter.getCount() > 1 ? pager_adapter.getCount() - 1 : 1);
        viewPager.setCurrentItem(0);
    }

    /**
     * The request is asynchronous, and Retrofit on Android delivers callbacks on the main thread,
     * so the UI calls inside them are allowed. A failure hides the progress bar and says so.
     */
    public void getCreaterData() {
        // Builds a new Retrofit client on every call and queues GetCreater; Gson parses the body
        // into Creater_Model.
        new Retrofit.Builder().baseUrl("http://service.example/api/").addConverterFactory(GsonConverterFactory.create()).build().create(AdsAPIInterFace.class).GetCreater("abcdefgh").enqueue(new Callback<Creater_Model>() {
            @Override
            public void onFailure(Call<Creater_Model> call, Throwable th) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(Activity_DP_ScrollableTabs.this, R.string.internet_warning1, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<Creater_Model> call, Response<Creater_Model> response) {

                try {
                    // Only HTTP 200 with a non-null body whose status flag is true is processed;
                    // any other response leaves the progress bar visible.
                    if (response.code() == 200) {

                        Model_Creater model_categories;

                        if (response.body() != null) {
                            if (response.body().isStatus()) {

                                // The building loop below pairs stringArrayList (ids) and
                                // mCategoryName (names) by index, so a name is added exactly when
                                // its category's id is new.
                                for (int i2 = 0; i2 < response.body().getData().size(); i2++) {
                                    // Category ids are stored as strings, and each id is stored
                                    // only once.
                                    if (!MyApplication.stringArrayList.contains(String.valueOf(response.body().getData().get(i2).getId()))) {
                                        MyApplication.stringArrayList.add(String.valueOf(response.body().getData().get(i2).getId()));
                                    }
                                    // integerArrayList collects each data index once, and
                                    // integerArrayList1 only ever holds the single value 1.
                                    if (!MyApplication.integerArrayList.contains(i2)) {
                                        MyApplication.integerArrayList.add(i2);
                                    }
                                    // Example: data with ids 7, 7, 9 gives ids [7, 9]; names are
                                    // added at indices 0 and 2, but not at 1, where the name list
                                    // already matches the id list in length.
                                    if (MyApplication.mCategoryName.size() < MyApplication.stringArrayList.size()) {
                                        MyApplication.mCategoryName.add(response.body().getData().get(i2).getCat_name());
                                    }
                                    if (!MyApplication.integerArrayList1.contains(1)) {
                                        MyApplication.integerArrayList1.add(1);
                                    }
                                    // A fresh list for each data entry, shared by all of that
                                    // entry's image entries.
                                    ArrayList<Model_Creater> model_categoriesArrayList = new ArrayList<>();

                                    for (int i = 0; i < response.body().getData().get(i2).getImage().size(); i++) {
                                        model_categories = new Model_Creater();
                                        model_categories.cat_id = String.valueOf(response.body().getData().get(i2).getImage().get(i).getCat_id());
                                        model_categories.type = 1;
                                        // position records the index of the data entry the image
                                        // came from.
                                        model_categories.position = i2;
                                        model_categories.cat_name = response.body().getData().get(i2).getCat_name();

                                        model_categories.isPro = Boolean.FALSE;
                                        model_categories.Preview =response.body().getData().get(i2).getImage().get(i).getPreview();
                                        model_categoriesArrayList.add(model_categories);
                                        // The key is each image's own cat_id, and the same list
                                        // object is put again for every image. A later data entry
                                        // whose images share a cat_id replaces the earlier list
                                        // under that key.
                                        MyApplication.stringArrayListHashMap.put(String.valueOf(response.body().getData().get(i2).getImage().get(i).getCat_id()), model_categoriesArrayList);
                                    }
                                }


                                try {
                                    MyApplication.parentItems = new ArrayList<>();
                                    MyApplication.objectList = new ArrayList<>();
                                    progressBar.setVisibility(View.GONE);
                                    // Each category id gets a Model_ParentItem with the name at
                                    // the same index and a new childItems list. Children are found
                                    // by looking up that id in the map, so a category gets
                                    // children only when some image's cat_id string equals the
                                    // category id.
                                    for (int i3 = 0; i3 < MyApplication.stringArrayList.size(); i3++) {
                                        MyApplication.childItems = new ArrayList<>();
                                        Model_ParentItem model_parentItem = new Model_ParentItem(MyApplication.mCategoryName.get(i3), MyApplication.childItems);
                                        MyApplication.parentItems.add(model_parentItem);
                                        MyApplication.objectList.add(model_parentItem);
                                        String str = "" + ((String) MyApplication.stringArrayList.get(i3));
                                        for (int i4 = 0; i4 < getCategory_Item_size(str); i4++) {
                                            MyApplication.childItems.add(getImageByAlbum(str).get(i4));
                                        }
                                    }
                                    // Tabs and pages are built only now, after the shared lists
                                    // are complete.
                                    SetupData();
                                } catch (Exception unused) {
                                    // If building the parent items throws, the pager is never set
                                    // up and only the progress bar is hidden.
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions raised outside the inner block are only printed, and the progress
                    // bar stays visible.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always closes the activity directly.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_scrollabledptabs);
        initids();
        // The callback uses progressBar, so the request is queued only after initids has bound it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getCreaterData();
            }
        }, 50);
        try {
            // Requests the two storage permissions in STORAGE_PERMISSIONS. The folder list is loaded only when
            // they are granted, and exceptions from the request are swallowed.
            Permissions.check(Activity_DP_ScrollableTabs.this, STORAGE_PERMISSIONS, null, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    // The folder list is loaded only after the storage permissions are granted.
                    MyApplication.getInstance().getFolderList();

                }
            });
        } catch (Exception unused) {
        }
    }
}
