/*
 * Handles a click in the Facebook fragment. A user who fragment.pref reports as not logged in is
 * sent to MainLoginScreen for a result under request code 100. A logged-in user gets a yes/cancel
 * dialog titled from the private-media string, and the yes button hands the fragment to
 * FbLoginToggleListener. The dialog is shown only while the host activity isn't finishing.
 */
package app.click.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.MainLoginScreen;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;

public final class FacebookDownloadClickListener implements View.OnClickListener {
    public final Fragment_Facebook fragment;

    @Override
    public final void onClick(View view) {
        Fragment_Facebook fragment = this.fragment;
        // Returning here keeps the dialog from being built for a logged-out user; because the
        // fragment starts the activity, the login result comes back to the fragment's own result
        // callback with code 100.
        if (!fragment.pref.isLoogedin()) {
            fragment.startActivityForResult(new Intent(fragment.mContext, MainLoginScreen.class), 100);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.mContext);
        builder.setPositiveButton(fragment.getResources().getString(R.string.yes), new FbLoginToggleListener(fragment));
        builder.setNegativeButton(fragment.getResources().getString(R.string.cancel), FbCancelDialogListener.INSTANCE);
        AlertDialog dialog = builder.create();
        dialog.setTitle(fragment.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
        // requireActivity throws IllegalStateException when the fragment is detached; the catch
        // turns that, or a failure inside show, into a logged stack trace instead of a crash.
        try {
            // Showing a dialog on a finishing activity can fail for lack of a valid window, so
            // this check skips it.
            if (!fragment.requireActivity().isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FacebookDownloadClickListener(Fragment_Facebook fragment) {
        this.fragment = fragment;
    }
}
