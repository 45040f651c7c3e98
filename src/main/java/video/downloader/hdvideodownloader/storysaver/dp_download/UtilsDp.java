/*
 * Static helpers for checking installed packages and connectivity, for opening a URL through a
 * chosen store app, and for an update prompt. The prompt reads preference values set elsewhere and
 * compares them with the installed versionCode. isAppInstalled underlies both CheckApp and
 * OpenApp. showUpdate attaches OpenAppListener to its positive button, passing the preferred
 * version value and store settings.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.listeners2.DismissDialogListener;
import app.listeners2.OpenAppListener;
import app.listeners2.UpdatePromptDismissListener;

import video.downloader.hdvideodownloader.storysaver.R;

public class UtilsDp {

    public static boolean CheckApp(Context context, String url) {
        String packageName = "";

        try {
            if (url.contains("details?id=")) {
                packageName = url.substring(url.lastIndexOf("details?id=") + 11);
            }

            // Returns false only when a package id was found and it is installed. A URL with no
            // id, or a null URL caught as an exception, returns true.
            if (!packageName.equals("") && isAppInstalled(context, packageName)) {
                return false;
            }
        } catch (Exception ignored) {

        }

        return true;
    }

    public static void OpenApp(Context context, String url, String MarketPn, String MarketPnType) {
        try {
            // The one-letter codes map to store package names. Any other non-empty value is used
            // as a package name directly.
            if (MarketPn.trim().equals("g")) {
                MarketPn = "com.android.vending";
            }

            if (MarketPn.trim().equals("c")) {
                MarketPn = "com.farsitel.bazaar";
            }

            if (MarketPn.trim().equals("m")) {
                MarketPn = "ir.mservices.market";
            }

            if (MarketPnType.trim().equals("")) {
                MarketPnType = "0";
            }

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            // "1": only open in the market app, "0": prefer it if installed, "2": any handler
            if (!MarketPn.equals("")) {
                if (MarketPnType.equals("1")) {
                    if (isAppInstalled(context, MarketPn)) {
                        browserIntent.setPackage(MarketPn);
                    } else {
                        return;
                    }
                } else if (MarketPnType.equals("0")) {
                    if (isAppInstalled(context, MarketPn)) {
                        browserIntent.setPackage(MarketPn);
                    }
                } else if (!MarketPnType.equals("2")) {
                    return;
                }
            }

            startActivity(context, browserIntent);
        } catch (Exception e) {
            if (MarketPn.equals("com.android.vending")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("market://details?id=", "https://play.google.com/store/apps/details?id=")));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browserIntent);
            }
        }

    }

    public static int getAppVersion(Context context, String packageName) {
        int version = 0;
        try {
            // Returns 0 when the package is missing or the lookup throws.
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception ignored) {
        }

        return version;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception ignored) {
        }

        // Installed status is read from versionCode, so a package whose versionCode is 0 counts as
        // not installed.
        return version != 0;
    }

    public static boolean isConnectedToInternet(Context context) {
        // Starts at true, so a failure to reach ConnectivityManager reports the device as
        // connected.
        boolean res = true;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            res = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception ignored) {

        }
        return res;
    }

    public static void showUpdate(Activity ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String V_ = prefs.getString("V_", "0").trim();
        String V_pn_ = prefs.getString("V_pn_", "g").trim();
        String V_pn_check = prefs.getString("V_pn_check", "0");

        int V_force = prefs.getInt("V_force", 0);
        int V_again = prefs.getInt("V_again", 0);

        int VC_ = getAppVersion(ctx, ctx.getPackageName());
        try {
            // The prompt shows when V_ starts with "p_" or is a larger number. For example, V_
            // "42" against installed 40 shows it. A non-numeric V_ without "p_" throws
            // NumberFormatException, which the empty catch swallows, so no dialog appears.
            if (V_.startsWith("p_") || Integer.parseInt(V_) > VC_) {
                // With V_again other than 1 the prompt always shows. With 1, it shows only while
                // "showupdate" is true, which is the default.
                if (V_again != 1 || prefs.getBoolean("showupdate", true)) {
                    AlertDialog.Builder updateDialog = new AlertDialog.Builder(ctx);
                    updateDialog.setTitle(ctx.getString(R.string.strUpdate));
                    updateDialog.setMessage(ctx.getString(R.string.strNewUpdate));

                    // A nonzero V_force makes the dialog non-cancelable and drops the Cancel
                    // button, leaving the update button and, when V_again is 1, the neutral
                    // button.
                    updateDialog.setCancelable(V_force == 0);

                    if (V_force == 0) {
                        updateDialog.setNegativeButton(ctx.getString(R.string.strCancel), DismissDialogListener.INSTANCE);
                    }

                    if (V_again == 1) {
                        updateDialog.setNeutralButton(ctx.getString(R.string.strShowAgain), new UpdatePromptDismissListener(prefs));
                    }

                    updateDialog.setPositiveButton(ctx.getString(R.string.strUpdate), new OpenAppListener(ctx, V_, V_pn_, V_pn_check));
                    updateDialog.create().show();
                }
            }
        } catch (Exception e) {

        }
    }

    private static void startActivity(Context context, Intent browserIntent) {
        // NEW_TASK lets a non-Activity context start the activity. CLEAR_TOP brings an existing
        // instance of the target forward, clearing activities above it.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(browserIntent);
    }
}
