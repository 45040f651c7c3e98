/*
 * On a click, asks the user to confirm deleting a WhatsApp image: the yes button hands off to
 * DeleteWhatsappImageListener and the no button to WhatsappDialogDismissListener, both bound to
 * the same activity.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final Activity_View_Whatsapp_Images activity;

    public ConfirmDeleteClickListener(Activity_View_Whatsapp_Images activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.collage_lib_delete_message);
        builder.setPositiveButton(R.string.yes, new DeleteWhatsappImageListener(activity));
        builder.setNegativeButton(R.string.no, new WhatsappDialogDismissListener(activity));
        // The back key and touches outside the dialog do not close it, so the user must pick one
        // of the two buttons.
        builder.setCancelable(false);
        // Nothing is shown while the activity is finishing.
        if (!activity.isFinishing()) {
            builder.show();
        }
    }
}
