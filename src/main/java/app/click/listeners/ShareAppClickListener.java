/*
 * On click, passes the fragment's activity to Utils.ShareApp, which does the sharing.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Setting;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class ShareAppClickListener implements View.OnClickListener {
    public final Fragment_Setting fragment;

    public ShareAppClickListener(Fragment_Setting fragment_setting) {
        this.fragment = fragment_setting;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so a
        // click after detach throws instead of sharing.
        Utils.ShareApp(this.fragment.requireActivity());
    }
}
