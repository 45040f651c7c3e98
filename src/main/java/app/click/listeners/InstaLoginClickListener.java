/*
 * On click, closes the given dialog if it is open and starts the Instagram login screen for result
 * code 100, after incrementing Utils.ad_count.
 */
package app.click.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Login;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Instagram;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class InstaLoginClickListener implements View.OnClickListener {
    /**
     * May be null; the login screen still opens in that case.
     */
    public final Dialog dialog;
    public final Fragment_Instagram fragment;

    public InstaLoginClickListener(Fragment_Instagram fragment_Instagram, Dialog dialog) {
        this.fragment = fragment_Instagram;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment_Instagram fragment_Instagram = this.fragment;
        Objects.requireNonNull(fragment_Instagram);
        Utils.ad_count++;
        // A null or already-closed dialog is skipped, so this listener works with or without a
        // visible dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        fragment_Instagram.startActivityForResult(new Intent(fragment_Instagram.mContext, Activity_Login.class), 100);
    }
}
