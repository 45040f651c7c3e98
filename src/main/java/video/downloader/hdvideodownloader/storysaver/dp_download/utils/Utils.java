/*
 * Builds the folder path and timestamped file names used for saved images.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Utils {
    public static String getDownloadDirectory(Context context) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + File.separator + "Videos Downloader" + File.separator + "/Insta DP/");
        // The folder is created on demand, and its path is returned whether or not mkdirs
        // succeeded; the outcome is only printed.
        if (file.exists()) {
            System.out.println("Folder exits already");
        } else if (file.mkdirs()) {
            System.out.println("Folder create");
        } else {
            System.out.println("Folder create failed?");
        }
        return file.toString();
    }

    public static String getImageFileName(String str) {
        // Locale.US keeps the month abbreviation in English. hh is the 12-hour clock, and the
        // pattern has no AM/PM field.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MMM_dd_hh_mm_ss", Locale.US);

        // The result is the prefix, then "_I_", then the formatted time, then ".jpg", so prefix
        // "abc" gives "abc_I_" followed by the timestamp and ".jpg".
        return str + "_I_"
                + simpleDateFormat.format(Calendar.getInstance().getTime())
                + ".jpg";
    }
}
