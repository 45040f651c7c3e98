/*
 * Opens the feedback screen from the settings fragment on click, after incrementing the shared
 * Utils.ad_count.
 */
package app.click.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Feedback;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Setting;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * Owning fragment; the new screen is launched through its startActivity.
     */
    public final Fragment_Setting fragment;

    public FeedbackClickListener(Fragment_Setting fragment_setting) {
        this.fragment = fragment_setting;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment_Setting fragment_setting = this.fragment;
        // A null fragment throws here, before the counter is incremented.
        Objects.requireNonNull(fragment_setting);
        // The counter goes up on every click, even if the launch below then throws.
        Utils.ad_count++;
        // The Intent's context comes from getActivity, so the fragment must be attached
        // to its activity.
        fragment_setting.startActivity(new Intent(fragment_setting.getActivity(), Activity_Feedback.class));
    }
}
