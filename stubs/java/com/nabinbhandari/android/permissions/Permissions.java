// Stand-in for nabinbhandari Android Permissions' Permissions (com.nabinbhandari.android.permissions),
// which no registry serves. check() answers at once when everything is granted; otherwise it asks
// through the activity's ActivityResultRegistry (ActivityCompat.requestPermissions underneath; the
// answer comes back through the activity's onRequestPermissionsResult) and reports to the handler.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Permissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    /**
     * Checks the permissions, asks for the missing ones and calls handler.onGranted() once all are
     * granted. The app gives no rationale and no options, and handles no denial.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
            return;
        }
        // Only an activity can show the system's permission dialog.
        if (context instanceof ComponentActivity) {
            request((ComponentActivity) context, denied, handler);
        }
    }

    private static void request(ComponentActivity activity, ArrayList<String> permissions, PermissionHandler handler) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("nabinbhandari.permissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    boolean granted = true;
                    for (String permission : permissions) {
                        granted &= Boolean.TRUE.equals(result.get(permission));
                    }
                    if (granted) {
                        handler.onGranted();
                    }
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    /** Dialog options of the library; the app passes none, so this stand-in has no settings. */
    public static class Options {
    }
}
