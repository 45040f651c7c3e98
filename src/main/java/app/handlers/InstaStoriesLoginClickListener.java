/*
 * The stories screen's login control acts as a toggle driven by the "IsInstaLogin" preference.
 * When that flag is false it opens the login screen. When it is true it asks whether to log out,
 * and yes hands off to LogoutConfirmListener while cancel uses the shared CancelDialogListener.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Stories;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Login;
import video.downloader.hdvideodownloader.storysaver.util.Utils_SharePrefs;

public final class InstaStoriesLoginClickListener implements View.OnClickListener {
    public final Activity_Instagram_Stories activity;

    public InstaStoriesLoginClickListener(Activity_Instagram_Stories activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!Utils_SharePrefs.getInstance(activity).getBoolean("IsInstaLogin")) {
            // The login screen is started for a result with request code 100, the same code
            // LoginStartClickListener uses. The early return keeps the logout dialog from being
            // built.
            activity.startActivityForResult(new Intent(activity, Activity_Login.class), 100);
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setPositiveButton(activity.getResources().getString(R.string.yes), new LogoutConfirmListener(activity));
        alertDialogBuilder.setNegativeButton(activity.getResources().getString(R.string.cancel), CancelDialogListener.INSTANCE);
        // The title is set on the created dialog rather than on the builder, because the builder
        // here receives only the buttons.
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(activity.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
        try {
            // Showing a dialog on a finishing activity is skipped, and any failure while showing
            // it is printed and ignored.
            if (!activity.isFinishing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
