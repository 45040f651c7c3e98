/*
 * On click, starts the fragment's rating flow unless the check_rate preference is already true, in
 * which case it only shows a short toast.
 */
package app.click.listeners;

import android.view.View;
import android.widget.Toast;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Setting;

public final class RateUsClickListener implements View.OnClickListener {
    public final Fragment_Setting fragment;

    public RateUsClickListener(Fragment_Setting fragment_setting) {
        this.fragment = fragment_setting;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment_Setting fragment_setting = this.fragment;
        // A missing check_rate key reads as false through the default argument, so rateus runs
        // until something stores true.
        if (!fragment_setting.mSharedPreferences.getBoolean("check_rate", false)) {
            fragment_setting.rateus();
        } else {
            Toast.makeText(fragment_setting.getActivity(), "The rate is already given...", Toast.LENGTH_SHORT).show();
        }
    }
}
