/*
 * No button for the WhatsApp viewer's delete dialog: it closes the dialog and leaves the file and
 * list as they were. The dismiss is skipped while the activity is finishing.
 */
package app.handlers;

import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;

public final class WhatsappDialogDismissListener implements DialogInterface.OnClickListener {
    public final Activity_View_Whatsapp_Images activity;

    public WhatsappDialogDismissListener(Activity_View_Whatsapp_Images activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
