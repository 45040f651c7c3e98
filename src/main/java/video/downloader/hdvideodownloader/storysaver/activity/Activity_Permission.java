/*
 * Gates entry to the main screen on both storage permissions. A button press hands the request to
 * PermissionRequestListener, and the result comes back to onRequestPermissionsResult. When both
 * permissions are granted, onRequestPermissionsResult, onActivityResult (after the settings
 * screen) and onResume each open Activity_Main and finish. When the read permission is denied with
 * no rationale left to show, a dialog sends the user to the system app-details page instead. Back
 * always goes on to the main screen, granted or not.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.handlers.CancelDialogClickListener;
import app.handlers.OpenSettingsDialogListener;
import app.handlers.PermissionRequestListener;

import video.downloader.hdvideodownloader.storysaver.R;

public class Activity_Permission extends AppCompatActivity {

    /**
     * Index 0 is read and index 1 is write; the grant checks test both, but the rationale check
     * tests only index 0.
     */
    private static final String[] mPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * On API 23 and up this asks the runtime grant state; on API 22 and below permissions are
     * granted at install, so it reports true.
     */
    private boolean hasPermission(String permission) {
        if (isAboveLollipop()) {
            return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, permission);
        }
        return true;
    }

    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Opens the system details page for the fixed package string, with request code 101, which
     * onActivityResult matches on return.
     */
    public static void openSettings(Activity context) {
        Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", "video.downloader.hdvideodownloader.storysaver", null);
        mIntent.setData(uri);
        context.startActivityForResult(mIntent, 101);
    }

    /**
     * Static and Activity-typed so any screen can raise it; the positive button gets this activity
     * to open settings from, and the negative button uses a shared listener instance.
     */
    public static void showSettingDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GO SETTINGS", new OpenSettingsDialogListener(context));
        builder.setNegativeButton("Cancel", CancelDialogClickListener.instance);
        builder.show();
    }

    /**
     * Must run after setContentView, since btn_check is looked up in the inflated layout.
     */
    public void init() {
        findViewById(R.id.btn_check).setOnClickListener(new PermissionRequestListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the app settings screen
        if (requestCode == 101 && hasPermission(mPermissions[0]) && hasPermission(mPermissions[1])) {
            startActivity(new Intent(this, Activity_Main.class));
            finish();
        }
    }

    /**
     * Does not call super, so back moves on to the main screen instead of just closing this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Activity_Main.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
        Window window = getWindow();
        // Opaque status bar drawn in the app's own color
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.permission_status));
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for PermissionRequestListener's request are handled. Results for any other
        // code are ignored.
        if (requestCode == PermissionRequestListener.REQUEST_CODE) {
            if (hasPermission(mPermissions[0]) && hasPermission(mPermissions[1])) {
                startActivity(new Intent(this, Activity_Main.class));
                finish();
                return;
            }
            // Denied permanently: only the settings screen can grant it now
            if (Build.VERSION.SDK_INT >= 23) {
                // After a request has just been answered, a false result here means the user chose
                // not to be asked again, so only the settings dialog remains.
                if (!shouldShowRequestPermissionRationale(mPermissions[0])) {
                    showSettingDialog(this);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also covers coming back from the settings screen when onActivityResult did not navigate;
        // a screen that a result handler already closed does not open the main screen twice.
        if (!isFinishing() && hasPermission(mPermissions[0]) && hasPermission(mPermissions[1])) {
            startActivity(new Intent(this, Activity_Main.class));
            finish();
        }
    }
}
