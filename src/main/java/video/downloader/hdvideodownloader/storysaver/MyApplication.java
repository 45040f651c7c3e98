/*
 * Holds process-wide state. It keeps static preferences and an editor used by the ad-setting
 * getters and setters, the app-open ad manager, and an image gallery built from MediaStore.
 * onCreate must run before any static getter, because preferences, editor and context start out
 * null. getFolderList fills a map from album bucket id to that album's images, newest first. The
 * selection list tracks chosen images, with a per-image counter that add and remove keep in step.
 */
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

public class MyApplication extends Application {


    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static ArrayList<Integer> integerArrayList;
    /**
     * Maps bucket id to the images in that album, in the query's newest-first order. getFolderList
     * replaces it, and clearAllPhotoSelection sets it to null before rebuilding it.
     */
    public HashMap<String, ArrayList<ImageDataModel>> arrayListHashMap = new HashMap<>();
    public static ArrayList<Integer> integerArrayList1;
    public static ArrayList<String> stringArrayList;
    public static Context context;
    public static String mSelectPath;
    public static List<Object> objectList;
    public static ArrayList<String> mCategoryName;
    public static HashMap<String, ArrayList<Model_Creater>> stringArrayListHashMap;
    public static List<Object> parentItems;
    public static MyApplication instance;
     public static AppOpenManager appOpenManager;

    /**
     * Starts empty and is set by getFolderList to the bucket id of the newest image.
     */
    private String mSelectedFolderId = "";
    /**
     * Chosen images in the order they were selected. The same image may appear more than once, and
     * its image_Counter counts its entries.
     */
    private final ArrayList<ImageDataModel> mSelectedImagesArray = new ArrayList<>();

    public int mPicMinpos = Integer.MAX_VALUE;
    public static List<Model_Creater> childItems = new ArrayList<>();

    public static boolean get_Admob_ad_check() {
        // Gives false when the flag was never stored.
        return preferences.getBoolean("Admob_ad_back", false);
    }

    public static void set_Admob_ad_back(boolean state) {
        // commit writes synchronously, so the value is saved when the setter returns. Every setter
        // here works the same way.
        editor.putBoolean("Admob_ad_back", state).commit();
    }

    public static String get_Admob_interstitial_Id() {
        // Falls back to the id in the string resources when none was stored. This needs context,
        // which onCreate sets.
        return preferences.getString("Admob_interstitial_Id", context.getString(R.string.admob_interstitial_ad));
    }

    public static void set_Admob_interstitial_Id(String id) {
        editor.putString("Admob_interstitial_Id", id).commit();
    }

    public static int get_Admob_ad_count() {
        // Gives 3 when the count was never stored. get_AdsInt has the same default.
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

    public static void set_AdsInt(int value) {
        editor.putInt("adsInt", value).commit();
    }

    public static String get_FbCOOKIES() {
        return preferences.getString("FbCOOKIES_Id", "");
    }

    public static void set_FbCOOKIES(String cookies) {
        editor.putString("FbCOOKIES_Id", cookies).commit();
    }
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one that is neither connected nor connecting, counts as offline.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
    public static MyApplication getInstance() {
        return instance;
    }

    private static final String mREFERRERDATA = "REFERRER_DATA";
    private static final String mREFERRERDATE = "REFERRER_DATE";
    /**
     * Only the first call stores a value; once the key exists, later data is ignored. It writes to
     * the default shared preferences, not to the "ps" file. setReferrerDate behaves the same.
     */
    public static void setReferrerData(Context context, String referrerData) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (!sharedPreferences.contains(mREFERRERDATA)) {
            sharedPreferences.edit().putString(mREFERRERDATA, referrerData).apply();
        }
    }
    public static void setReferrerDate(Context context, long referrerDate) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (!sharedPreferences.contains(mREFERRERDATE)) {
            sharedPreferences.edit().putLong(mREFERRERDATE, referrerDate).apply();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // context and instance are assigned before any other step, so code reached from here can
        // use them.
        context = this;
        instance = MyApplication.this;
        // Created once here, so it observes activity and process lifecycle events for the app's
        // lifetime.
        appOpenManager = new AppOpenManager(this);
        preferences = getSharedPreferences("ps", MODE_PRIVATE);
        editor = preferences.edit();

    }

    public HashMap<String, ArrayList<ImageDataModel>> getAllAlbum() {
        return arrayListHashMap;
    }
    @SuppressLint("Range")
    public void getFolderList() {
        ArrayList<String> bucketIds = new ArrayList<String>();
        this.arrayListHashMap = new HashMap();
        // Queries all external images, newest first by date taken, reading only the columns
        // listed.
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {"_data", "_id", "bucket_display_name", "bucket_id", "orientation"}, null, null, "datetaken DESC");
        if (query.moveToFirst()) {
            int folderNameColumn = query.getColumnIndex("bucket_display_name");
            int bucketIdColumn = query.getColumnIndex("bucket_id");
            int idColumn = query.getColumnIndex("_id");
            int orientationColumn = query.getColumnIndex("orientation");
            // The first row is the newest image, so its album becomes the selected folder.
            setSelectedFolderId(query.getString(bucketIdColumn));
            do {
                ImageDataModel imageDataModel = new ImageDataModel();
                String path = query.getString(query.getColumnIndex("_data"));
                imageDataModel.image_Path_sd = path;
                // GIFs are skipped completely; for example, a bucket holding only GIFs gets no map
                // entry.
                if (!path.endsWith(".gif")) {
                    String folderName = query.getString(folderNameColumn);
                    String bucketId = query.getString(bucketIdColumn);
                    if (!bucketIds.contains(bucketId)) {
                        bucketIds.add(bucketId);
                    }
                    // Gets or creates the album's list. put runs on every row but stores the same
                    // list after the first.
                    ArrayList<ImageDataModel> albumImages = this.arrayListHashMap.get(bucketId);
                    if (albumImages == null) {
                        albumImages = new ArrayList<ImageDataModel>();
                    }
                    imageDataModel.folderName = folderName;
                    imageDataModel.longs_id = query.getLong(idColumn);
                    imageDataModel.orientation = query.getInt(orientationColumn);
                    albumImages.add(imageDataModel);
                    this.arrayListHashMap.put(bucketId, albumImages);
                }
            } while (query.moveToNext());

        }
        query.close();
    }
    public ArrayList<ImageDataModel> getImageByAlbum(String albumId) {
        ArrayList<ImageDataModel> arrayList = getAllAlbum().get(albumId);
        // An unknown album id gives a fresh empty list rather than null, and changes to that list
        // are not stored in the map.
        if (arrayList == null) {
            return new ArrayList();
        }
        return arrayList;
    }

    public String getSelectedFolderId() {
        return this.mSelectedFolderId;
    }

    public ArrayList<ImageDataModel> getSelectedImages() {
        return this.mSelectedImagesArray;
    }

    public void setSelectedFolderId(String folderId) {
        this.mSelectedFolderId = folderId;
    }
    public void addSelectedImage(ImageDataModel picturesModel) {
        this.mSelectedImagesArray.add(picturesModel);
        // Keeps image_Counter equal to the number of times this image sits in the selection list.
        picturesModel.image_Counter++;
    }

    public void clearAllPhotoSelection() {
        // Drops the album map and empties the selection, then rescans MediaStore into a new map.
        arrayListHashMap = null;
        getSelectedImages().clear();
        System.gc();
        getFolderList();
    }

    public void removeSelectedImage(int index) {
        // An index at or past the end is ignored. Removal decrements the removed image's counter,
        // matching addSelectedImage.
        if (index < this.mSelectedImagesArray.size()) {
            this.mSelectedImagesArray.remove(index).image_Counter--;
        }
    }

}
