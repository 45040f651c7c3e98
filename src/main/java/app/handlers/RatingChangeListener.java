/*
 * Acts on a star rating on the exit screen. One to three stars go to the activity's feedback flow,
 * four or five record check_rate and open the store listing, and any other value shows a toast.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Exit;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Activity_Exit activity;

    public RatingChangeListener(Activity_Exit activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar r, float s, boolean f) {
        // Reads the bar rather than the callback's value and truncates, so 3.5 stars becomes 3 and
        // takes the feedback path.
        int stars = (int) activity.ratingBar.getRating();
        activity.mGetStars = stars;
        if (stars == 1 || stars == 2 || stars == 3) {
            activity.CallFeedBack();
        } else if (stars == 4 || stars == 5) {
            // check_rate is set before the store launch, so it is recorded even if neither store
            // intent can open.
            activity.mEditor.putBoolean("check_rate", true);
            activity.mEditor.apply();
            // The store app first; without it, the store's web page.
            try {
                // The market scheme needs an installed store app. If it throws
                // ActivityNotFoundException, the catch opens the web URL built from the same
                // package name.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=")
                                .append(activity.getPackageName()).toString())));
            }
        } else {
            // Reached only when the truncated count is 0 or above 5, for example when the bar is
            // cleared.
            Toast.makeText(activity.getApplicationContext(), "No Point", Toast.LENGTH_SHORT).show();
        }
    }
}
