package video.downloader.hdvideodownloader.storysaver;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Facebook login flag and the last fetched story tray (a JSON list of FbStoryModel).
 */
public class Pref {
    private static final String PREF_NAME = "fb_pref";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_STORIES = "saved_stories";

    private final SharedPreferences preferences;

    public Pref(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoogedin() {
        return preferences.getBoolean(KEY_LOGIN, false);
    }

    public void setLogin(boolean login) {
        preferences.edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /** Forgets everything saved for the Facebook session: the login flag and the story tray. */
    public void logout() {
        preferences.edit().clear().apply();
    }

    /** Null when no tray was saved yet. */
    public List<FbStoryModel> getSavedStories() {
        String json = preferences.getString(KEY_STORIES, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<FbStoryModel>>() {
        }.getType());
    }

    public void saveStories(List<FbStoryModel> stories) {
        preferences.edit().putString(KEY_STORIES, new Gson().toJson(stories)).apply();
    }
}
