// Stand-in for nabinbhandari Android Permissions' PermissionHandler
// (com.nabinbhandari.android.permissions), which no registry serves.
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {

    /** Called once every requested permission is granted. */
    public abstract void onGranted();
}
