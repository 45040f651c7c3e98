/*
 * Handles the install-referrer broadcast by storing when it arrived and its referrer string
 * through MyApplication. It then sends ACTION_UPDATE_DATA to receivers registered in this process,
 * so they can read the new values.
 */
package video.downloader.hdvideodownloader.storysaver.zenvolio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Date;

import video.downloader.hdvideodownloader.storysaver.MyApplication;

public class PackageStatusReceiver extends BroadcastReceiver {
    private static final String VENDING_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";
    private static final String REFERRER = "referrer";
    public static final String action_update_data = "ACTION_UPDATE_DATA";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, or a null intent, is ignored.
        if (intent != null && VENDING_INSTALL_REFERRER.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // Without extras nothing is stored and no update is broadcast.
            if (intent.getExtras() == null) {
                return;
            }
            // Stores the receipt time in milliseconds since the epoch.
            MyApplication.setReferrerDate(context.getApplicationContext(), new Date().getTime());
            // The cast requires the referrer extra to be a String or absent; another type throws
            // ClassCastException.
            MyApplication.setReferrerData(context.getApplicationContext(), (String) extras.get(REFERRER));

            // Dispatch the update action to the locally registered receivers
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action_update_data));
        }
    }
}
