/*
 * Opens the Instagram slider screen on click, incrementing Utils.ad_count first and using the
 * fragment's stored mContext for the Intent rather than getActivity.
 */
package app.click.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Insta_Slider;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Instagram;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class InstaSliderClickListener implements View.OnClickListener {
    public final Fragment_Instagram fragment;

    public InstaSliderClickListener(Fragment_Instagram fragment_Instagram) {
        this.fragment = fragment_Instagram;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment_Instagram fragment_Instagram = this.fragment;
        // Throws before the counter changes when the fragment is null.
        Objects.requireNonNull(fragment_Instagram);
        Utils.ad_count++;
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached to a
        // host.
        fragment_Instagram.startActivity(new Intent(fragment_Instagram.mContext, Activity_Insta_Slider.class));
    }
}
