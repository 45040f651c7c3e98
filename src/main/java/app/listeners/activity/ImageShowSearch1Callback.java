/*
 * Volley error listener that ignores the error and calls Activity_ImageShow.search1, the same
 * fallback ImageShowLoadSearch1Callback takes when parsing fails.
 */
package app.listeners.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class ImageShowSearch1Callback implements Response.ErrorListener {
    public final Activity_ImageShow activity;
    public ImageShowSearch1Callback(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.search1();
    }
}
