/*
 * Volley error listener for Activity_ImageShow that ignores the error details and calls LoadImg
 * with an empty string, the same value ImageShowLoadCallback passes when parsing fails.
 */
package app.listeners.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class ImageShowEmptyCallback implements Response.ErrorListener {
    public final Activity_ImageShow activity;
    public ImageShowEmptyCallback(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.LoadImg("");
    }
}
