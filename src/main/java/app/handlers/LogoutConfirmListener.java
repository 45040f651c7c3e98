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

    public LogoutConfirmListener(Activity_Instagram_Stories activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity_Instagram_Stories activity2 = this.activity;
        // Clears the login flag and the stored cookies, csrf, session_id and user_id.
        Utils_SharePrefs.getInstance(activity2).putBoolean("IsInstaLogin", Boolean.FALSE);
        Utils_SharePrefs.getInstance(activity2).putString("Cookies", "");
        Utils_SharePrefs.getInstance(activity2).putString("csrf", "");
        Utils_SharePrefs.getInstance(activity2).putString("session_id", "");
        Utils_SharePrefs.getInstance(activity2).putString("user_id", "");
        // The profile-picture search's cookie and the login page's cookies go with the session.
        PreferenceManager.getDefaultSharedPreferences(activity2).edit().putString("pull", "").apply();
        CookieManager.getInstance().removeAllCookies(null);
        // The flag was just written false, so the else branch normally runs.
        if (Utils_SharePrefs.getInstance(activity2).getBoolean("IsInstaLogin")) {
            activity2.mSwitchLogin.setChecked(true);
        } else {
            activity2.mSwitchLogin.setChecked(false);
            activity2.mRVUserList.setVisibility(View.GONE);
            activity2.mRV_Stories.setVisibility(View.GONE);
            activity2.txt_ViewStories.setText(activity2.getResources().getText(R.string.view_stories));
            activity2.img_tvLogin.setVisibility(View.VISIBLE);
            activity2.mLllogin.setVisibility(View.VISIBLE);
        }
        dialogInterface.cancel();
    }
}
