package app.listeners.activity;

import android.content.DialogInterface;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class PermissionCancelDialogListener implements DialogInterface.OnClickListener {
    public final e.d.b.a.b request;
    public PermissionCancelDialogListener(e.d.b.a.b request) {
        this.request = request;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        e.d.b.a.b request = this.request;
        int defaultValue = Activity_ImageShow.DEFAULT_VALUE;
        // Acts on the held request before cancelling the dialog. A null request throws before
        // cancel runs.
        request.a.a();
        dialog.cancel();
    }
}
