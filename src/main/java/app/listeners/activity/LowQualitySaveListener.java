/*
 * Saves the profile shown in ActivityLowQuality to history and moves to Activity_ImageShow. The
 * model is serialized as JSON for the "user" extra, converted to a UserModel and inserted through
 * userDao, then the new screen is started and this one finished.
 */
package app.listeners.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.ActivityLowQuality;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;
import video.downloader.hdvideodownloader.storysaver.dp_download.models.UserModel;

public final class LowQualitySaveListener implements View.OnClickListener {
    public final ActivityLowQuality activity;
    public LowQualitySaveListener(ActivityLowQuality activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // Everything except finish() goes through the static ActivityLowQuality.lowQuality rather
        // than the activity field, so that static must be set when the click happens.
        Intent intent = new Intent(ActivityLowQuality.lowQuality, Activity_ImageShow.class);
        intent.putExtra("user", new Gson().toJson(ActivityLowQuality.lowQuality.model_instaUser));
        ActivityLowQuality.lowQuality.app.userDao().insert(UserModel.convert(ActivityLowQuality.lowQuality.model_instaUser));
        ActivityLowQuality.lowQuality.startActivity(intent);
        activity.finish();
    }
}
