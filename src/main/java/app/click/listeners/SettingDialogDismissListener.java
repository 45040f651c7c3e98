/*
 * On click, closes the settings fragment's dialog if it is showing, and always clears the
 * fragment's dialog field afterwards.
 */
package app.click.listeners;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Setting;

public final class SettingDialogDismissListener implements View.OnClickListener {
    public final Fragment_Setting fragment;

    public SettingDialogDismissListener(Fragment_Setting fragment_setting) {
        this.fragment = fragment_setting;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment_Setting fragment_setting = this.fragment;
        Objects.requireNonNull(fragment_setting);
        try {
            Dialog dialog = fragment_setting.dialog;
            // A null or hidden dialog is left alone, and any exception thrown by dismiss is
            // swallowed by the empty catch.
            if (dialog != null && dialog.isShowing()) {
                fragment_setting.dialog.dismiss();
            }
        } catch (Exception unused) {
        } finally {
            // finally runs on every path, so the field is null afterwards even if dismiss failed,
            // and the next dialog has to be assigned anew.
            fragment_setting.dialog = null;
        }
    }
}
