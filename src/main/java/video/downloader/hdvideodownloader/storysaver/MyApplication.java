package video.downloader.hdvideodownloader.storysaver;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import video.downloader.hdvideodownloader.storysaver.dpcreater.ImageDataModel;
import video.downloader.hdvideodownloader.storysaver.dpcreater.data.Model_Creater;

/**
 * Application subclass holding process-wide static state: preferences, the app open ad manager,
 * and an album index built from MediaStore.
 */
public class MyApplication extends Application {


    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static ArrayList<Integer> integerArrayList;
    public HashMap<String, ArrayList<ImageDataModel>> arrayListHashMap = new HashMap<>();
    public static ArrayList<Integer> integerArrayList1;
    public static ArrayList<String> stringArrayList;
    public static Context context;
    public static String mSelectPath;
    public static List<Object> objectList;
    public static ArrayList<String> mCategoryName;
    public static HashMap<String, ArrayList<Model_Creater>> stringArrayListHashMap;
    public static List<Object> aNull;
    /**
     * Assigned in onCreate and null before that.
     */
    public static MyApplication allVideoApplication;
     public static AppOpenManager appOpenManager;

    private String mSelectedFolderId = "";
    /**
     * Keeps insertion order and may hold the same image more than once; image_Counter counts how
     * many times each image was added.
     */
    private final ArrayList<ImageDataModel> mSelectedImagesArray = new ArrayList<>();

    public int mPicMinpos = Integer.MAX_VALUE;
    public static List<Model_Creater> childItems = new ArrayList<>();

    /**
     * Every static preference accessor needs onCreate to have run first, because preferences,
     * editor and context are assigned there.
     */
    public static boolean get_Admob_ad_check() {
        return preferences.getBoolean("Admob_ad_back", false);
    }

    public static void set_Admob_ad_back(boolean state) {
        // commit() writes synchronously on the calling thread.
        editor.putBoolean("Admob_ad_back", state).commit();
    }

    public static String get_Admob_interstitial_Id() {
        // Falls back to the bundled resource string until a value has been stored.
        return preferences.getString("Admob_interstitial_Id", context.getString(R.string.admob_interstitial_ad));
    }

    public static void set_Admob_interstitial_Id(String id) {
        editor.putString("Admob_interstitial_Id", id).commit();
    }

    public static int get_Admob_ad_count() {
        return preferences.getInt("Admob_ad_count", 3);
    }

    public static void set_Admob_ad_count(int count) {
        editor.putInt("Admob_ad_count", count).commit();
    }

    public static String get_Admob_open_Id() {
        return preferences.getString("Admob_open_Id", context.getString(R.string.open_app_ad_id));
    }

    public static void set_Admob_open_Id(String admob_open_id) {
        editor.putString("Admob_open_Id", admob_open_id).commit();
    }

    public static String get_Admob_banner_Id() {
        return preferences.getString("Admob_banner_Id", context.getString(R.string.banner_id));
    }

    public static void set_Admob_banner_Id(String admob_banner_id) {
        editor.putString("Admob_banner_Id", admob_banner_id).commit();
    }

    public static String get_Admob_native_Id() {
        return preferences.getString("Admob_native_Id", context.getString(R.string.native_ad));
    }

    public static void set_Admob_native_Id(String admob_native_id) {
        editor.putString("Admob_native_Id", admob_native_id).commit();
    }

    public static int get_AdsInt() {
        return preferences.getInt("adsInt", 3);
    }

    public static void set_AdsInt(int admob_native_id) {
        editor.putInt("adsInt", admob_native_id).commit();
    }

    public static String get_FbCOOKIES() {
        return preferences.getString("FbCOOKIES_Id", "");
    }

    public static void set_FbCOOKIES(String admob_native_id) {
        editor.putString("FbCOOKIES_Id", admob_native_id).commit();
    }
    public static boolean isNetworkConnected(Context context2) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context2.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null result means there is no active network, and a connection still being made counts
        // as connected.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
    public static MyApplication getInstance() {
        return allVideoApplication;
    }

    private static final String mREFERRERDATA = "REFERRER_DATA";
    private static final String mREFERRERDATE = "REFERRER_DATE";
    public static void setReferrerData(Context context, String referrerData) {
        // This uses the default preferences file, which is separate from the "ps" file used by the
        // accessors above.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // The first write wins, and an existing value is never overwritten.
        if (!sharedPreferences.contains(mREFERRERDATA)) {
            sharedPreferences.edit().putString(mREFERRERDATA, referrerData).apply();
        }
    }
    public static void setReferrerDate(Context context, long referrerDate) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Follows the same first-write-wins rule as the referrer data.
        if (!sharedPreferences.contains(mREFERRERDATE)) {
            sharedPreferences.edit().putLong(mREFERRERDATE, referrerDate).apply();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        allVideoApplication = MyApplication.this;
        // Preferences are assigned only below, so nothing this constructor reaches may read them.
        appOpenManager = new AppOpenManager(this);
        preferences = getSharedPreferences("ps", MODE_PRIVATE);
        editor = preferences.edit();

    }

    public HashMap<String, ArrayList<ImageDataModel>> getAllAlbum() {
        return arrayListHashMap;
    }
    @SuppressLint("Range")
    public void getFolderList() {
        ArrayList<String> arrayList = new ArrayList<String>();
        this.arrayListHashMap = new HashMap();
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {"_data", "_id", "bucket_display_name", "bucket_id", "orientation"}, null, null, "datetaken DESC");
        // An empty result leaves the map empty and the selected folder id unchanged.
        if (query.moveToFirst()) {
            int columnIndex = query.getColumnIndex("bucket_display_name");
            int columnIndex2 = query.getColumnIndex("bucket_id");
            int columnIndex3 = query.getColumnIndex("_id");
            int columnIndex4 = query.getColumnIndex("orientation");
            String string = query.getString(columnIndex2);
            setSelectedFolderId(string);
            do {
                ImageDataModel imageDataModel = new ImageDataModel();
                String string2 = query.getString(query.getColumnIndex("_data"));
                imageDataModel.image_Path_sd = string2;
                // The suffix check is case-sensitive, so ".GIF" files are kept.
                if (!string2.endsWith(".gif")) {
                    String string3 = query.getString(columnIndex);
                    String string4 = query.getString(columnIndex2);
                    if (!arrayList.contains(string4)) {
                        arrayList.add(string4);
                    }
                    // Example: three images in bucket "b1" end up as one list of three under the
                    // key "b1", in date order.
                    ArrayList<ImageDataModel> arrayList2 = this.arrayListHashMap.get(string4);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<ImageDataModel>();
                    }
                    imageDataModel.folderName = string3;
                    imageDataModel.longs_id = Long.valueOf(query.getLong(columnIndex3));
                    imageDataModel.orientation = Integer.valueOf(query.getInt(columnIndex4));
                    arrayList2.add(imageDataModel);
                    this.arrayListHashMap.put(string4, arrayList2);
                }
            } while (query.moveToNext());

        }
        query.close();
    }
    /**
     * getFolderList must have run first; an unknown album id returns a new empty list.
     */
    public ArrayList<ImageDataModel> getImageByAlbum(String str) {
        ArrayList<ImageDataModel> arrayList = getAllAlbum().get(str);
        if (arrayList == null) {
            return new ArrayList();
        }
        return arrayList;
    }

    public String getSelectedFolderId() {
        return this.mSelectedFolderId;
    }

    public ArrayList<ImageDataModel> getSelectedImages() {
        // Returns the live list, so callers see and change the real selection.
        return this.mSelectedImagesArray;
    }

    public void setSelectedFolderId(String str) {
        this.mSelectedFolderId = str;
    }
    /**
     * There is no duplicate check: adding the same image twice appends it twice and raises its
     * counter to 2.
     */
    public void addSelectedImage(ImageDataModel picturesModel) {
        this.mSelectedImagesArray.add(picturesModel);
        picturesModel.image_Counter++;
    }

    /**
     * Drops the whole index and the selection, then rescans MediaStore synchronously on the
     * calling thread.
     */
    public void clearAllPhotoSelection() {
        arrayListHashMap = null;
        getSelectedImages().clear();
        System.gc();
        getFolderList();
    }

    public void removeSelectedImage(int i) {
        // Indexes at or above the size are ignored, while a negative index goes to remove and
        // throws.
        if (i < this.mSelectedImagesArray.size()) {
            // Lowers the removed entry's counter, undoing one addSelectedImage.
            this.mSelectedImagesArray.remove(i).image_Counter--;
        }
    }

}
