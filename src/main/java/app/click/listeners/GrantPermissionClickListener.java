/*
 * Passes a click on to WPStatusFragment.grantAnd11permission; the listener adds no logic of its
 * own.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.fragment.WPStatusFragment;

public final class GrantPermissionClickListener implements View.OnClickListener {
    /**
     * Fragment whose method runs on each click.
     */
    public final WPStatusFragment fragment;

    public GrantPermissionClickListener(WPStatusFragment wPStatusFragment) {
        this.fragment = wPStatusFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.grantAnd11permission();
    }
}
