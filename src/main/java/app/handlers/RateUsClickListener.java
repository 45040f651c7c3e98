/*
 * Rate-us click handler on the main screen: it opens the rating flow unless the "check_rate"
 * preference is true.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;

public final class RateUsClickListener implements View.OnClickListener {
    public final Activity_Main activity;

    public RateUsClickListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A missing key reads as false, so until the flag is stored, every tap calls rateus().
        if (!activity.mSharedPreferences.getBoolean("check_rate", false)) {
            activity.rateus();
        } else {
            Toast.makeText(activity, "The rate is already given...", Toast.LENGTH_SHORT).show();
        }
    }
}
