/*
 * Keeps one instance per application context and reads and writes typed values in the private
 * insta_prefs file. Missing keys read as false or as the empty string. Writes use apply, so a
 * later read sees them at once while the disk write happens in the background.
 */
package video.downloader.hdvideodownloader.storysaver.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The Instagram session (IsInstaLogin, Cookies, csrf, session_id, user_id) in one preferences file. */
public class Utils_SharePrefs {
    private static Utils_SharePrefs instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private Utils_SharePrefs(Context context) {
        // Keeping the application context rather than the caller's stops the static instance from
        // holding an activity.
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences("insta_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized Utils_SharePrefs getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new Utils_SharePrefs(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
