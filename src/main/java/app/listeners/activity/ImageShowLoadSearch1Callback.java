/*
 * Uses the same parse as ImageShowLoadCallback. When the JSON lacks
 * user.hd_profile_pic_url_info.url or cannot be parsed, it falls back to
 * Activity_ImageShow.search1 instead of loading an empty address.
 */
package app.listeners.activity;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONObject;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class ImageShowLoadSearch1Callback implements Response.Listener {
    public final Activity_ImageShow activity;
    public ImageShowLoadSearch1Callback(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void onResponse(Object response) {
        // The cast sits outside the try, so a non-String response throws instead of reaching
        // search1.
        String body = (String) response;
        Objects.requireNonNull(activity);
        try {
            activity.LoadImg(new JSONObject(body).getJSONObject("user").getJSONObject("hd_profile_pic_url_info").getString("url"));
        } catch (Exception e) {
            activity.search1();
        }
    }
}
