/*
 * Volley success listener for Activity_Loading. It reads the "s" field from the JSON response,
 * decrypts it with DPCryptM, stores the result in the default shared preferences under "pull2",
 * then continues with search3.
 */
package app.listeners.activity;

import android.preference.PreferenceManager;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONObject;

import video.downloader.hdvideodownloader.storysaver.dp_download.DPCryptM;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Loading;

public final class LoadingResponseCallback implements Response.Listener {
    public final Activity_Loading activity;
    public LoadingResponseCallback(Activity_Loading activity) {
        this.activity = activity;
    }
    @Override
    public final void onResponse(Object response) {
        // The cast is outside the try, so a response that is not a JSONObject throws and search3
        // is never reached.
        JSONObject object = (JSONObject) response;
        Objects.requireNonNull(activity);
        // Stores the decrypted value when present, then continues with the next search either way.
        try {
            String string = object.getString("s");
            String decrypted = "";
            // Values of length 0 or 1 are not decrypted, and decrypted stays empty; for example,
            // "a" stores nothing.
            if (string.length() > 1) {
                decrypted = new String(new DPCryptM().decrypt(string.trim()));
            }
            if (decrypted.length() > 1) {
                // commit() writes synchronously, so the value is saved before search3 runs.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pull2", decrypted.trim()).commit();
            }
            activity.search3();
        } catch (Exception e) {
            activity.search3();
        }
    }
}
