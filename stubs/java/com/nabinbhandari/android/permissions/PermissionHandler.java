// Stand-in for nabinbhandari Android Permissions' PermissionHandler
// (com.nabinbhandari.android.permissions), which no registry serves.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {

    /** Called once every requested permission is granted. */
    public abstract void onGranted();

    /** Called with the permissions still denied after the request; does nothing unless overridden. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
