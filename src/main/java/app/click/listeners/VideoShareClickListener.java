/*
 * On click, passes the fragment's mUrl to its videoClick handler, but only when getShareType
 * reports a type containing "video".
 */
package app.click.listeners;

import android.view.View;

import video.downloader.hdvideodownloader.storysaver.fragment.ViewImageFragment;

public final class VideoShareClickListener implements View.OnClickListener {
    public final ViewImageFragment fragment;

    public VideoShareClickListener(ViewImageFragment viewImageFragment) {
        this.fragment = viewImageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewImageFragment viewImageFragment = this.fragment;
        String shareType = viewImageFragment.getShareType(viewImageFragment.mUrl);
        // contains is a substring test, so a type such as "video/mp4" passes, while null or any
        // other type does nothing.
        if (shareType != null && shareType.contains("video")) {
            viewImageFragment.videoClick.onItemClick(viewImageFragment.mUrl);
        }
    }
}
