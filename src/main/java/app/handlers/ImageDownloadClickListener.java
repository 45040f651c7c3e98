/*
 * Saves the image being viewed into a root folder picked from the shared Utils.module_name, under
 * the file name in Utils.name.
 */
package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class ImageDownloadClickListener implements View.OnClickListener {
    public final Activity_View_Image activity;

    public ImageDownloadClickListener(Activity_View_Image activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (!Utils.name.equals("")) {
                // A module_name of "fb" selects RootDirectoryFacebook, and any other value selects
                // RootDirectoryInstaShow. An empty name skips the save, and a null name throws,
                // which the catch below prints.
                activity.downloaddate(activity.mImgpah, Utils.module_name.equals("fb") ? Utils.RootDirectoryFacebook : String.valueOf(Utils.RootDirectoryInstaShow), Utils.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
