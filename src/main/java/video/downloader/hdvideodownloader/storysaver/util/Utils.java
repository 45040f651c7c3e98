/*
 * Builds every save path from one root, Download/Videos Downloader on external storage, and
 * createFileFolder makes the four module folders under it. The Instagram and Facebook paths are
 * strings ending in a slash, while the others are File objects. The static flags and strings are
 * mutable and shared by the whole process, so a screen that changes them affects the next screen
 * that reads them. Instances only wrap a Context for the network check.
 */
package video.downloader.hdvideodownloader.storysaver.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;

/**
 * Process-wide download folders, ad pacing counters and small helpers shared by every module.
 */
public class Utils {

    public static int ad_count = 0;
    public static boolean first_time_ad = true;
    public static boolean isdoubleadCheck = false;
    public static boolean isdata = false;
    public static boolean download_data = false;
    public static boolean checkfb = false;
    /** "true" or "false" from the ad configuration; read before the splash screen's answer arrives. */
    public static String qureka_check = "false";
    /** File name and module ("insta" or "fb") a viewer saves a remote story under. */
    public static String name = "";
    public static String module_name = "";

    /**
     * Resolved once when the class loads, and every folder below derives from it.
     */
    public static final File RootDirectory = new File(Environment.getExternalStorageDirectory(), "Download/Videos Downloader");
    /**
     * Concatenating a File with a string uses its path, giving "<root path>/Insta_Saver/" with a
     * trailing slash, so a file name can be appended directly.
     */
    public static String RootDirectoryInsta = RootDirectory + "/Insta_Saver/";
    public static File RootDirectoryInstaShow = new File(RootDirectory, "Insta_Saver");
    public static String RootDirectoryFacebook = RootDirectory + "/Facebook_Saver/";
    public static File RootDirectoryWhatsappShow = new File(RootDirectory, "Whatsapp_Saver");
    public static File RootDirectoryTwitter = new File(RootDirectory, "Twitter_Saver");

    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        return MyApplication.isNetworkConnected(context);
    }

    public static void createFileFolder() {
        // mkdirs returns false when a folder already exists or cannot be made; the result is
        // ignored, so a failure only shows up later when a file is written.
        RootDirectoryInstaShow.mkdirs();
        new File(RootDirectoryFacebook).mkdirs();
        RootDirectoryWhatsappShow.mkdirs();
        RootDirectoryTwitter.mkdirs();
    }

    public static String getMimeType(String path) {
        // For example, "clip.MP4" yields "MP4", which is lower-cased to "mp4" and maps to
        // "video/mp4"; an unknown extension gives null from the map.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    public static void setToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void ShareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /** Opens the app, or its store page when it is not installed. */
    public static void OpenApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            context.startActivity(launch);
            return;
        }
        try {
            // The market scheme needs a store app; when none can handle it, the same page opens as
            // a web link instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
