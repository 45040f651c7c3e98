/*
 * Ends the stored Instagram session from a dialog button. It clears the login flag and the session
 * strings in Utils_SharePrefs, the "pull" default preference and all WebView cookies. It then sets
 * the fragment's switch and views from the flag as read back, and finally cancels the dialog.
 */
package app.click.listeners;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Instagram;
import video.downloader.hdvideodownloader.storysaver.util.Utils_SharePrefs;

public final class InstaLogoutDialogListener implements DialogInterface.OnClickListener {
    public final Fragment_Instagram fragment;

    public InstaLogoutDialogListener(Fragment_Instagram fragment_Instagram) {
        this.fragment = fragment_Instagram;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment_Instagram fragment_Instagram = this.fragment;
        // The login flag is cleared first; Cookies, csrf, session_id and user_id are each
        // overwritten with an empty string rather than removed.
        Utils_SharePrefs.getInstance(fragment_Instagram.mContext).putBoolean("IsInstaLogin", Boolean.FALSE);
        Utils_SharePrefs.getInstance(fragment_Instagram.mContext).putString("Cookies", "");
        Utils_SharePrefs.getInstance(fragment_Instagram.mContext).putString("csrf", "");
        Utils_SharePrefs.getInstance(fragment_Instagram.mContext).putString("session_id", "");
        Utils_SharePrefs.getInstance(fragment_Instagram.mContext).putString("user_id", "");
        // The profile-picture search's cookie and the login page's cookies go with the session.
        PreferenceManager.getDefaultSharedPreferences(fragment_Instagram.mContext).edit().putString("pull", "").apply();
        // removeAllCookies works asynchronously, and passing null as the callback means nothing is
        // told when the removal finishes.
        CookieManager.getInstance().removeAllCookies(null);
        // The flag is read back from Utils_SharePrefs rather than reusing the value just written;
        // with false stored, the else branch unchecks the switch and resets the views.
        if (Utils_SharePrefs.getInstance(fragment_Instagram.mContext).getBoolean("IsInstaLogin")) {
            fragment_Instagram.mSwitchLogin.setChecked(true);
        } else {
            fragment_Instagram.mSwitchLogin.setChecked(false);
            // The story lists hide and the login prompts show.
            fragment_Instagram.mRVUserList.setVisibility(View.GONE);
            fragment_Instagram.mRV_Stories.setVisibility(View.GONE);
            // Restores the view-stories label text from resources.
            fragment_Instagram.txt_ViewStories.setText(fragment_Instagram.mContext.getResources().getText(R.string.view_stories));
            fragment_Instagram.img_tvLogin.setVisibility(View.VISIBLE);
            fragment_Instagram.mLllogin.setVisibility(View.VISIBLE);
        }
        // Cancel runs last, after every preference and view update above.
        dialogInterface.cancel();
    }
}
