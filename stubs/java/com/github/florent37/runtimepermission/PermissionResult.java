// Stand-in for florent37 RuntimePermission's PermissionResult (com.github.florent37.runtimepermission),
// which no registry serves: the outcome of one ask(), able to ask again.
package com.github.florent37.runtimepermission;

import java.util.List;

public class PermissionResult {
    private final RuntimePermission runtimePermission;
    private final List<String> accepted;
    private final List<String> denied;

    PermissionResult(RuntimePermission runtimePermission, List<String> accepted, List<String> denied) {
        this.runtimePermission = runtimePermission;
        this.accepted = accepted;
        this.denied = denied;
    }

    public RuntimePermission getRuntimePermission() {
        return runtimePermission;
    }

    public List<String> getAccepted() {
        return accepted;
    }

    public List<String> getDenied() {
        return denied;
    }

    /** Runs the same request again (same permissions, same callbacks). */
    public void askAgain() {
        runtimePermission.ask();
    }
}
