/*
 * Opens the Facebook slider screen on click, incrementing Utils.ad_count first and building the
 * Intent from the fragment's stored mContext rather than from getActivity.
 */
package app.click.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_FBSlider;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class FacebookSliderClickListener implements View.OnClickListener {
    public final Fragment_Facebook fragment;

    public FacebookSliderClickListener(Fragment_Facebook fragment_facebook) {
        this.fragment = fragment_facebook;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment_Facebook fragment_facebook = this.fragment;
        // Throws before the counter is touched when the fragment is null.
        Objects.requireNonNull(fragment_facebook);
        Utils.ad_count++;
        // Fragment.startActivity needs the fragment to be attached to a host, or it throws
        // IllegalStateException.
        fragment_facebook.startActivity(new Intent(fragment_facebook.mContext, Activity_FBSlider.class));
    }
}
