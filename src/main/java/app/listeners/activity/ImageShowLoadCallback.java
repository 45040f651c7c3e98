/*
 * Volley success listener that reads the picture address at user.hd_profile_pic_url_info.url from
 * a JSON text response and hands it to Activity_ImageShow.LoadImg.
 */
package app.listeners.activity;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONObject;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class ImageShowLoadCallback implements Response.Listener {
    public final Activity_ImageShow activity;
    public ImageShowLoadCallback(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void onResponse(Object response) {
        // The response must be a String; any other type throws ClassCastException outside the try.
        String body = (String) response;
        Objects.requireNonNull(activity);
        try {
            activity.LoadImg(new JSONObject(body).getJSONObject("user").getJSONObject("hd_profile_pic_url_info").getString("url"));
        } catch (Exception e) {
            activity.LoadImg("");
        }
    }
}
