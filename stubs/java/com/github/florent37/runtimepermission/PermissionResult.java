// Stand-in for florent37 RuntimePermission's PermissionResult (com.github.florent37.runtimepermission),
// which no registry serves: the outcome of one ask(), able to ask again.
package com.github.florent37.runtimepermission;

public class PermissionResult {
    private final RuntimePermission runtimePermission;

    PermissionResult(RuntimePermission runtimePermission) {
        this.runtimePermission = runtimePermission;
    }

    /** Runs the same request again (same permissions, same callbacks). */
    public void askAgain() {
        runtimePermission.ask();
    }
}
