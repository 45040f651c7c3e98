/*
 * Dialog button that closes an update prompt and records "showupdate" as false in the given
 * preferences. commit() writes synchronously, so the flag is stored before onClick returns.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class UpdatePromptDismissListener implements DialogInterface.OnClickListener {
    public final SharedPreferences preferences;
    public UpdatePromptDismissListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences preferences = this.preferences;
        dialog.dismiss();
        preferences.edit().putBoolean("showupdate", false).commit();
    }
}
