package app.click.listeners;

import android.app.Dialog;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;

/**
 * Dismisses the captured dialog. A null dialog throws NullPointerException on click.
 */
public final class FbDialogDismissClickListener implements View.OnClickListener {
    public final Dialog $dialog;

    public FbDialogDismissClickListener(Dialog dialog) {
        this.$dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.$dialog;
        int DEFAULT_VALUE = Fragment_Facebook.DEFAULT_INDEX;
        dialog.dismiss();
    }
}
