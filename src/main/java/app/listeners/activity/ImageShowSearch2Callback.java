/*
 * Volley error listener that ignores the error and calls Activity_ImageShow.search2, the fallback
 * ImageShowProfileCallback also takes when the picture address is absent.
 */
package app.listeners.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class ImageShowSearch2Callback implements Response.ErrorListener {
    public final Activity_ImageShow activity;
    public ImageShowSearch2Callback(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.search2();
    }
}
