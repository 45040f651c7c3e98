/*
 * Handles the confirm button of a delete prompt in the photo viewer by deleting the file on the
 * current page, showing a video or photo message, and dropping its path from the activity's list.
 * It then restarts the activity. It reads and writes the activity's mCurrentPosition, mImages and
 * pagerAdapter directly, so those fields must be set up before the prompt is shown.
 */
package app.handlers;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoShowing;

public final class DeletePhotoDialogListener implements DialogInterface.OnClickListener {
    public final Activity_MyPhotoShowing activity;

    public DeletePhotoDialogListener(Activity_MyPhotoShowing activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pager's current page is read when the button is pressed, so the delete acts on the
        // item on screen, and the index is saved back on the activity.
        activity.mCurrentPosition = activity.viewPager.getCurrentItem();
        File file = new File(activity.mImages.get(activity.mCurrentPosition));
        if (file.exists()) {
            // A file the system refuses to delete stays listed, and no message is shown.
            if (!file.delete()) {
                return;
            }
            int messageId;
            // The kind is judged only by ".mp4" appearing anywhere in the path: "/x/clip.mp4"
            // gives the video message, and "/x/pic.jpg" gives the photo message.
            if (activity.mImages.get(activity.mCurrentPosition).contains(".mp4")) {
                messageId = R.string.video_delete;
            } else {
                messageId = R.string.photo_delete;
            }
            Toast.makeText(activity, activity.getResources().getString(messageId), Toast.LENGTH_SHORT).show();
            activity.callBroadCast(String.valueOf(file));
        }
        // This also runs when the file was already gone, so a stale path still leaves the list.
        activity.mImages.remove(activity.mCurrentPosition);
        if (activity.pagerAdapter != null) {
            activity.pagerAdapter.notifyDataSetChanged();
        }
        // Restart the activity without animation to reload the remaining items
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);
    }
}
