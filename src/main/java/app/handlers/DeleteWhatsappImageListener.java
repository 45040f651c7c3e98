/*
 * Handles Yes in the WhatsApp image viewer's delete dialog. It deletes the file on the current
 * page, drops it from the activity's list, and restarts the activity with the shorter list so the
 * pager rebuilds.
 */
package app.handlers;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;

public final class DeleteWhatsappImageListener implements DialogInterface.OnClickListener {
    public final Activity_View_Whatsapp_Images activity;

    public DeleteWhatsappImageListener(Activity_View_Whatsapp_Images activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Reads the position from the pager at click time, so the list index matches the page the
        // user sees.
        activity.mCurrentPosition = activity.viewPager.getCurrentItem();
        File file = new File(activity.mImages.get(activity.mCurrentPosition));
        if (file.exists()) {
            // A path containing ".mp4" anywhere gets the video message, and every other path gets
            // the photo message.
            int messageId = activity.mImages.get(activity.mCurrentPosition).contains(".mp4")
                    ? R.string.video_delete
                    : R.string.photo_delete;
            Toast.makeText(activity, activity.getResources().getString(messageId), Toast.LENGTH_SHORT).show();
            file.delete();
            activity.callBroadCast(String.valueOf(file));
        }
        // The entry is removed even when the file no longer existed, so a missing file still
        // leaves the pager.
        activity.mImages.remove(activity.mCurrentPosition);
        // The restart below reuses this intent, so it must carry the shortened list.
        activity.getIntent().putExtra("images", activity.mImages);
        // Restart the activity without animation to refresh the pager
        activity.finish();
        // Zero animations around the finish and start make the restart look like an in-place
        // refresh.
        activity.overridePendingTransition(0, 0);
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);
    }
}
