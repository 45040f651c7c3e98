/*
 * Shares the image the viewer shows. It takes a MIME type from the path, wraps the file in a
 * content URI from the app's FileProvider, and opens a chooser for a SEND intent.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class ShareImageListener implements View.OnClickListener {
    public final Activity_View_Image activity;

    public ShareImageListener(Activity_View_Image activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            String mimeType = Utils.getMimeType(activity.mImgpah);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(mimeType);
            File file = new File(activity.mImgpah);
            intent.putExtra("android.intent.extra.STREAM",
                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
            // The chooser asks the user for a target app each time instead of using a remembered
            // default.
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
