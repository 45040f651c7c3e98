package video.downloader.hdvideodownloader.storysaver.zenvolio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import d.u.a.a;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import video.downloader.hdvideodownloader.storysaver.MyApplication;

public class PackageStatusReceiver extends BroadcastReceiver {
    private static final String VENDING_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";
    private static final String REFERRER = "referrer";
    public static final String action_update_data = "ACTION_UPDATE_DATA";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the install referrer action is handled. Every other intent is ignored.
        if (intent != null && VENDING_INSTALL_REFERRER.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // With no extras, neither the date nor the referrer is stored.
            if (intent.getExtras() == null) {
                return;
            }
            // Stores the time in milliseconds since the epoch, before the referrer value.
            MyApplication.setReferrerDate(context.getApplicationContext(), new Date().getTime());
            // A missing referrer key stores null. A non-String value throws ClassCastException at
            // this cast.
            MyApplication.setReferrerData(context.getApplicationContext(), (String) extras.get(REFERRER));

            // Obtain the shared local broadcast manager instance
            a broadcastManager;
            // Under this lock the shared instance is created once and reused by every call. It is
            // built from the application context so it does not keep this receiver's context.
            synchronized (a.f) {
                if (a.g == null) {
                    a.g = new a(context.getApplicationContext());
                }
                broadcastManager = a.g;
            }

            // Dispatch the update action to the locally registered receivers
            Intent updateIntent = new Intent(action_update_data);
            synchronized (broadcastManager.b) {
                updateIntent.getAction();
                String type = updateIntent.resolveTypeIfNeeded(broadcastManager.a.getContentResolver());
                updateIntent.getData();
                String scheme = updateIntent.getScheme();
                updateIntent.getCategories();
                boolean debug = (updateIntent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
                if (debug) {
                    Log.v("LocalBroadcastManager",
                            "Resolving type " + type + " scheme " + scheme + " of intent " + updateIntent);
                }
                // Receivers are looked up by action. No entry means nothing is dispatched.
                ArrayList receivers = broadcastManager.c.get(updateIntent.getAction());
                if (receivers != null) {
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Action list: " + receivers);
                    }
                    if (receivers.size() > 0) {
                        a.c_2 record = (a.c_2) receivers.get(0);
                        if (debug) {
                            Objects.requireNonNull(record);
                            Log.v("LocalBroadcastManager", "Matching against filter null");
                        }
                        Objects.requireNonNull(record);
                        throw null;
                    }
                }
            }
        }
    }
}
