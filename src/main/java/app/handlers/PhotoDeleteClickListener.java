/*
 * Handles a tap on a photo's delete control by showing a confirmation. Yes hands the same adapter
 * and position to PhotoDeleteConfirmListener, and no uses the shared PhotoCancelDialogListener.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoCreation.MyPhotosAdapter;

public final class PhotoDeleteClickListener implements View.OnClickListener {
    public final MyPhotosAdapter adapter;
    public final int position;

    public PhotoDeleteClickListener(MyPhotosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.mActivity);
        builder.setMessage(R.string.collage_lib_delete_message);
        builder.setPositiveButton(R.string.yes, new PhotoDeleteConfirmListener(adapter, position));
        builder.setNegativeButton(R.string.no, PhotoCancelDialogListener.INSTANCE);
        // Back presses and outside taps cannot close the dialog, so only yes or no ends it.
        builder.setCancelable(false);
        // No dialog is shown while the photo screen is finishing.
        if (!adapter.photoActivity.isFinishing()) {
            builder.show();
        }
    }
}
