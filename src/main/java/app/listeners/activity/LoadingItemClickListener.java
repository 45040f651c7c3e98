/*
 * Opens a tapped search result in ActivityLowQuality, passing the modelInstaUsers entry at the
 * tapped position as Gson JSON under the "user" extra.
 */
package app.listeners.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.dp_download.AdapterClickInterface;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.ActivityLowQuality;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Loading;

public final class LoadingItemClickListener implements AdapterClickInterface {
    public final Activity_Loading activity;
    public LoadingItemClickListener(Activity_Loading activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view, int position) {
        Objects.requireNonNull(activity);
        // An out-of-range position or any other failure is only logged. Unlike
        // HistoryItemClickListener, no toast is shown, so the tap silently does nothing.
        try {
            Intent intent = new Intent(activity, ActivityLowQuality.class);
            intent.putExtra("user", new Gson().toJson(activity.modelInstaUsers.get(position)));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
