package app.listeners.activity;

import android.content.DialogInterface;

import com.github.florent37.runtimepermission.PermissionResult;

public final class ImageShowPermissionAskAgainListener implements DialogInterface.OnClickListener {
    public final PermissionResult request;
    public ImageShowPermissionAskAgainListener(PermissionResult request) {
        this.request = request;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Asks for the permission again before cancelling the dialog. A null request throws
        // before cancel runs.
        request.askAgain();
        dialog.cancel();
    }
}
