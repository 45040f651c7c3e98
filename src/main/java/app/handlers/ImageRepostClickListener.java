/*
 * Builds a SEND intent for the image at the activity's mImgpah, takes the MIME type from that
 * path, and starts it aimed at a single package. A missing target app is reported with a toast;
 * any other failure is only logged.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

/**
 * Reposts the shown image by sending it straight to the Instagram app.
 */
public final class ImageRepostClickListener implements View.OnClickListener {
    public final Activity_View_Image activity;

    public ImageRepostClickListener(Activity_View_Image activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(Utils.getMimeType(activity.mImgpah));
            // Shared as a content URI from this package's FileProvider.
            intent.putExtra("android.intent.extra.STREAM",
                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.mImgpah)));
            // Without this grant the receiving app could not read the content URI it is handed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Fixing the package skips the chooser, so when that app is absent startActivity
            // throws ActivityNotFoundException, caught below.
            intent.setPackage("com.instagram.android");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Sorry, Instagram App Not Found", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Other failures, such as a path outside the FileProvider's configured roots, are only
            // logged and the tap does nothing.
            e.printStackTrace();
        }
    }
}
