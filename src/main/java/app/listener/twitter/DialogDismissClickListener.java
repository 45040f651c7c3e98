package app.listener.twitter;

import android.app.Dialog;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.twitter_module.ui.Fragment_Tw_Downloader;

public final  class DialogDismissClickListener implements View.OnClickListener {
    public final  Dialog dialog;

    @Override
    public final  void onClick(View view) {
         Dialog dialog = this.dialog;
        int zero = Fragment_Tw_Downloader.zero;
        // Guarding on null and isShowing makes repeat clicks harmless and skips a dialog that was
        // never shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
