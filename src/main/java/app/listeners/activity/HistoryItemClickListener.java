/*
 * Opens a tapped history entry in Activity_ImageShow. The entry at the tapped position in
 * model_users is converted to an InstaUserModel, serialized with Gson and passed as the "user"
 * extra.
 */
package app.listeners.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.AdapterClickInterface;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_History;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;
import video.downloader.hdvideodownloader.storysaver.dp_download.models.InstaUserModel;

public final class HistoryItemClickListener implements AdapterClickInterface {
    public final Activity_History activity;
    public HistoryItemClickListener(Activity_History activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view, int position) {
        Objects.requireNonNull(activity);
        // An out-of-range position or a failed conversion is reported, and the tap then does
        // nothing.
        try {
            // The position indexes model_users directly, so it must match the adapter's order; a
            // stale or out-of-range position throws and lands in the catch.
            InstaUserModel model = InstaUserModel.convert(activity.model_users.get(position));
            Intent intent = new Intent(activity, Activity_ImageShow.class);
            // JSON text under the "user" key, the same key and format LowQualitySaveListener uses
            // when it opens Activity_ImageShow.
            intent.putExtra("user", new Gson().toJson(model));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_SHORT).show();
        }
    }
}
