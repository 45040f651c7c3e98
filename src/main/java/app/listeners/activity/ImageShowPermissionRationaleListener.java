/*
 * Permission-denied callback that explains why the permission is needed. On denial it shows a
 * framework AlertDialog with the strConfirmPermisson text and OK/Cancel buttons, which leaves the
 * choice to retry with the user.
 */
package app.listeners.activity;

import android.app.AlertDialog;

import com.github.florent37.runtimepermission.PermissionResult;
import com.github.florent37.runtimepermission.callbacks.DeniedCallback;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class ImageShowPermissionRationaleListener implements DeniedCallback {
    public final Activity_ImageShow activity;
    public ImageShowPermissionRationaleListener(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void onDenied(PermissionResult request) {
        // The activity is both the dialog's context and its string source. The dialog stays
        // cancelable, so back closes it without calling either button listener.
        Objects.requireNonNull(activity);
        // OK hands the request to ImageShowPermissionAskAgainListener, which acts on it before
        // cancelling. Cancel only cancels the dialog.
        new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.strConfirmPermisson)).setPositiveButton(activity.getString(R.string.strOK), new ImageShowPermissionAskAgainListener(request)).setNegativeButton(activity.getString(R.string.strCancel), ImageShowPermissionCancelListener.INSTANCE).show();
    }
}
