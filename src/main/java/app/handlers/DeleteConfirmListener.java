/*
 * Asks for confirmation before the viewer activity deletes its current status. A Yes tap passes
 * the dialog and button index to the activity's delete method, and No closes the dialog through a
 * shared listener.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.listeners.CloseDialogListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.WPImageViewedActivity;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final WPImageViewedActivity activity;

    public DeleteConfirmListener(WPImageViewedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure want to delete ?");
        // Deletion happens only through Yes, which hands off to deleteCurrentStatus.
        builder.setPositiveButton(R.string.yes, (dialog, which) -> activity.deleteCurrentStatus(dialog, which));
        builder.setNegativeButton("No", CloseDialogListener.instance);
        // The dialog can't be cancelled, so back or a tap outside it cannot dismiss it; the user
        // has to choose Yes or No.
        builder.setCancelable(false);
        builder.show();
    }
}
