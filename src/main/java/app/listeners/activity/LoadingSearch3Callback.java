/*
 * Volley error listener that ignores the error and calls Activity_Loading.search3, the step
 * LoadingResponseCallback also ends in.
 */
package app.listeners.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Loading;

public final class LoadingSearch3Callback implements Response.ErrorListener {
    public final Activity_Loading activity;
    public LoadingSearch3Callback(Activity_Loading activity) {
        this.activity = activity;
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.search3();
    }
}
