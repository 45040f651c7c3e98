/*
 * Opens a delete confirmation for the photo-showing activity's images. Yes goes to
 * DeletePhotoDialogListener and No goes to PhotoDialogDismissListener, and both are bound to the
 * same activity.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoShowing;

public final class DeletePhotoClickListener implements View.OnClickListener {
    public final Activity_MyPhotoShowing activity;

    public DeletePhotoClickListener(Activity_MyPhotoShowing activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // With an empty image list there is nothing to delete, so the tap does nothing and no
        // dialog appears.
        if (activity.mImages.size() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new DeletePhotoDialogListener(activity));
            builder.setNegativeButton(R.string.no, new PhotoDialogDismissListener(activity));
            builder.setCancelable(false);
            // Skips showing the dialog while the activity is finishing, since its window is being
            // torn down.
            if (!activity.isFinishing()) {
                builder.show();
            }
        }
    }
}
