/*
 * On click, increments Utils.ad_count and calls finish_fragment on the hosting Activity_Main.
 */
package app.click.listeners;

import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Setting;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public final class SettingCloseClickListener implements View.OnClickListener {
    public final Fragment_Setting fragment;

    public SettingCloseClickListener(Fragment_Setting fragment_setting) {
        this.fragment = fragment_setting;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment_Setting fragment_setting = this.fragment;
        // A null fragment throws before the counter changes.
        Objects.requireNonNull(fragment_setting);
        // The activity from getActivity must be an Activity_Main, or the cast below
        // throws ClassCastException.
        Utils.ad_count++;
        ((Activity_Main) fragment_setting.getActivity()).finish_fragment();
    }
}
