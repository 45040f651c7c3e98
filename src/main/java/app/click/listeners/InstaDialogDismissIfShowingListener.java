package app.click.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Instagram;

public final class InstaDialogDismissIfShowingListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Unused read of Fragment_Instagram's static field
        EditText textField = Fragment_Instagram.mEt_text;
        // A null or hidden dialog is skipped, so repeated clicks do nothing instead of throwing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public InstaDialogDismissIfShowingListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
