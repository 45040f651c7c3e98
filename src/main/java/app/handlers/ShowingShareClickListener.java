/*
 * Reads the path at the pager's current index from the activity's mImages list, exposes it as a
 * content URI and opens the system chooser with a SEND intent whose MIME type comes from the path.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoShowing;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

/**
 * Shares the file the pager is currently showing.
 */
public final class ShowingShareClickListener implements View.OnClickListener {
    public final Activity_MyPhotoShowing activity;

    public ShowingShareClickListener(Activity_MyPhotoShowing activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // An empty list shares nothing.
            if (activity.mImages.size() > 0) {
                // The pager's current item indexes mImages directly, so the pages must be in the
                // same order as that list.
                String path = activity.mImages.get(activity.viewPager.getCurrentItem());
                // The authority must match the FileProvider declared for this package.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType(Utils.getMimeType(path));
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        } catch (Exception e) {
            // Failures, such as a path outside the FileProvider's roots, are logged and the tap
            // simply does nothing.
            e.printStackTrace();
        }
    }
}
