package video.downloader.hdvideodownloader.storysaver.twitter_module.util;

import android.Manifest;

public class Constant {
    /** The storage permissions Fragment_Tw_Downloader requests (request code 1) before saving. */
    public static final String[] PERMISSION_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
}
