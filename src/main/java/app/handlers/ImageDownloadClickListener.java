package app.handlers;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class ImageDownloadClickListener implements View.OnClickListener {
    public final Activity_View_Image activity;

    public ImageDownloadClickListener(Activity_View_Image activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        Activity_View_Image activity2 = this.activity;
        try {
            // A null Utils.name throws here and is only logged; an empty one skips the download.
            if (!Utils.name.equals("")) {
                activity2.downloaddate(activity2.mImgpah, Utils.module_name.equals("fb") ? Utils.RootDirectoryFacebook : new StringBuilder().append(Utils.RootDirectoryInstaShow).toString(), Utils.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
