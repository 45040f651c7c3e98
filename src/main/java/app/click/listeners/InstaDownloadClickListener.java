/*
 * On click, sends a user without the IsInstaLogin flag to the Instagram login screen for result
 * code 100. Otherwise it builds a yes/cancel dialog titled with the private-media download text.
 * Yes runs InstaLogoutDialogListener and Cancel only cancels. Utils.ad_count is incremented on
 * every click.
 */
package app.click.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Login;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Instagram;
import video.downloader.hdvideodownloader.storysaver.util.Utils;
import video.downloader.hdvideodownloader.storysaver.util.Utils_SharePrefs;

public final class InstaDownloadClickListener implements View.OnClickListener {
    public final Fragment_Instagram fragment;

    public InstaDownloadClickListener(Fragment_Instagram fragment_Instagram) {
        this.fragment = fragment_Instagram;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment_Instagram fragment_Instagram = this.fragment;
        Objects.requireNonNull(fragment_Instagram);
        Utils.ad_count++;
        // When the flag is false, the login screen opens and the early return means no dialog is
        // built.
        if (!Utils_SharePrefs.getInstance(fragment_Instagram.mContext).getBoolean("IsInstaLogin")) {
            fragment_Instagram.startActivityForResult(new Intent(fragment_Instagram.mContext, Activity_Login.class), 100);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment_Instagram.mContext);
        // Yes clears the stored session through InstaLogoutDialogListener; the negative button
        // uses the shared stateless cancel handler.
        builder.setPositiveButton(fragment_Instagram.getResources().getString(R.string.yes), new InstaLogoutDialogListener(fragment_Instagram));
        builder.setNegativeButton(fragment_Instagram.getResources().getString(R.string.cancel), InstaCancelDialogListener.INSTANCE);
        AlertDialog create = builder.create();
        create.setTitle(fragment_Instagram.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
        try {
            // requireActivity throws IllegalStateException when the fragment is detached, and the
            // catch only prints the trace, so the click then does nothing; a finishing activity
            // also skips show.
            if (!fragment_Instagram.requireActivity().isFinishing()) {
                create.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
