/*
 * Dialog button handler whose only effect is to increment the static Utils.ad_count; it does not
 * dismiss or cancel the dialog itself.
 */
package app.click.listeners;

import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class AdCountDialogListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final AdCountDialogListener INSTANCE = new AdCountDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Utils.ad_count++;
    }
}
