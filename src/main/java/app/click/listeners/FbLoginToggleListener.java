/*
 * Dialog button handler that sets the Facebook login switch from the saved login state: with no
 * login it only sets the switch checked; with a login it ends the session, empties the stored
 * cookie string and hides the story row. The dialog is cancelled in both cases.
 */
package app.click.listeners;

import android.content.DialogInterface;
import android.view.View;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Facebook;

public final class FbLoginToggleListener implements DialogInterface.OnClickListener {
    public final Fragment_Facebook fragment;

    public FbLoginToggleListener(Fragment_Facebook fragment_facebook) {
        this.fragment = fragment_facebook;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment_Facebook fragment_facebook = this.fragment;
        // When isLoogedin is false there is no session to end, so only the switch changes.
        if (!fragment_facebook.pref.isLoogedin()) {
            fragment_facebook.SwitchLoginfb.setChecked(true);
        } else {
            fragment_facebook.SwitchLoginfb.setChecked(false);
            // Both logout and setLogin(false) run, and MyApplication's cookie string is set to
            // empty, so none of the session state shown here is kept.
            fragment_facebook.pref.logout();
            fragment_facebook.pref.setLogin(false);
            MyApplication.set_FbCOOKIES("");
            // GONE, so the story row takes no layout space.
            fragment_facebook.storyll.setVisibility(View.GONE);
        }
        dialogInterface.cancel();
    }
}
