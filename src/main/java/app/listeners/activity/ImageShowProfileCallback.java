/*
 * Volley success listener for a JSON object response. It extracts user.hd_profile_pic_url_info.url
 * and loads it in Activity_ImageShow, and falls back to search2 when that path is missing.
 */
package app.listeners.activity;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONObject;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class ImageShowProfileCallback implements Response.Listener {
    public final Activity_ImageShow activity;
    public ImageShowProfileCallback(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void onResponse(Object response) {
        // Expects a JSONObject, not text as in ImageShowLoadCallback; the cast is outside the try,
        // so a wrong type throws.
        JSONObject object = (JSONObject) response;
        Objects.requireNonNull(activity);
        try {
            activity.LoadImg(object.getJSONObject("user").getJSONObject("hd_profile_pic_url_info").getString("url"));
        } catch (Exception e) {
            activity.search2();
        }
    }
}
