/*
 * Starts the Instagram login screen for result code 100 on click, incrementing Utils.ad_count
 * first; unlike InstaLoginClickListener it has no dialog to close.
 */
package app.click.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Login;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Instagram;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class InstaLoginStartClickListener implements View.OnClickListener {
    public final Fragment_Instagram fragment;

    public InstaLoginStartClickListener(Fragment_Instagram fragment_Instagram) {
        this.fragment = fragment_Instagram;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment_Instagram fragment_Instagram = this.fragment;
        // A null fragment throws before any state changes.
        Objects.requireNonNull(fragment_Instagram);
        Utils.ad_count++;
        // The result comes back to this fragment's onActivityResult with request code 100.
        fragment_Instagram.startActivityForResult(new Intent(fragment_Instagram.mContext, Activity_Login.class), 100);
    }
}
