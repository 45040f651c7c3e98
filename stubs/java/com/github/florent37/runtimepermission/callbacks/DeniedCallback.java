// Stand-in for florent37 RuntimePermission's DeniedCallback
// (com.github.florent37.runtimepermission.callbacks), which no registry serves.
package com.github.florent37.runtimepermission.callbacks;

import com.github.florent37.runtimepermission.PermissionResult;

public interface DeniedCallback {
    void onDenied(PermissionResult result);
}
