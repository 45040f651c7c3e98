/*
 * Volley error listener that discards the VolleyError and moves Activity_Loading on to search2; no
 * error is shown or logged here.
 */
package app.listeners.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Loading;

public final class LoadingSearch2Callback implements Response.ErrorListener {
    public final Activity_Loading activity;
    public LoadingSearch2Callback(Activity_Loading activity) {
        this.activity = activity;
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.search2();
    }
}
