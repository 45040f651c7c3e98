/*
 * Logs the user out after the stories screen's logout prompt is confirmed. It blanks the stored
 * session values, clears WebView cookies, resets the login switch, hides the user and story lists,
 * and shows the login views again before closing the dialog.
 */
package app.handlers;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Stories;
import video.downloader.hdvideodownloader.storysaver.util.Utils_SharePrefs;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final Activity_Instagram_Stories activity;

    public LogoutConfirmListener(Activity_Instagram_Stories activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The flag is written false before the check below reads it, so the order of these steps
        // decides which branch runs.
        Utils_SharePrefs.getInstance(activity).putBoolean("IsInstaLogin", Boolean.FALSE);
        Utils_SharePrefs.getInstance(activity).putString("Cookies", "");
        Utils_SharePrefs.getInstance(activity).putString("csrf", "");
        Utils_SharePrefs.getInstance(activity).putString("session_id", "");
        Utils_SharePrefs.getInstance(activity).putString("user_id", "");
        // The profile-picture search's cookie and the login page's cookies go with the session.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pull", "").apply();
        // Passing null means nothing is told when the cookie removal finishes, and it is not
        // awaited.
        CookieManager.getInstance().removeAllCookies(null);
        // The flag was just written false, so the else branch normally runs.
        if (Utils_SharePrefs.getInstance(activity).getBoolean("IsInstaLogin")) {
            activity.mSwitchLogin.setChecked(true);
        } else {
            // Restores the logged-out layout. Both lists are hidden, the stories label returns to
            // the view_stories text, and the login image and container are shown.
            activity.mSwitchLogin.setChecked(false);
            activity.mRVUserList.setVisibility(View.GONE);
            activity.mRV_Stories.setVisibility(View.GONE);
            activity.txt_ViewStories.setText(activity.getResources().getText(R.string.view_stories));
            activity.img_tvLogin.setVisibility(View.VISIBLE);
            activity.mLllogin.setVisibility(View.VISIBLE);
        }
        // The dialog is cancelled last, after every preference and view has been updated.
        dialogInterface.cancel();
    }
}
