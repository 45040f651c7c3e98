/*
 * Button on the permission screen that shows the system prompt for storage read and write access,
 * and the answer arrives later in the activity's result callback.
 */
package app.handlers;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Permission;

public final class PermissionRequestListener implements View.OnClickListener {
    /**
     * Request code that Activity_Permission.onRequestPermissionsResult handles.
     */
    public static final int REQUEST_CODE = 120;
    public final Activity_Permission activity;

    public PermissionRequestListener(Activity_Permission activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The call returns at once without a result, so the grant state can only be checked in
        // that callback under REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
    }
}
