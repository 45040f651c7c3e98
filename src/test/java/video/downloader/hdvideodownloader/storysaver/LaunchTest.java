/*
 * Robolectric tests of how the app starts and how it gets storage access. The splash screen,
 * opened through the package's launcher intent, stores an ad configuration in MyApplication, Utils
 * and the "ps" preferences, then hands over to the home screen or, without storage, to the
 * permission screen. That screen asks for both storage permissions and, after a permanent denial,
 * offers a dialog that can open the system app-details page. Each test starts activities and
 * advances time through the shared AppRun helpers and the app field, then follows the next started
 * activity.
 */
package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.time.Duration;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Permission;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_SplashScreen;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

/** Issue 3, jobs 1 and 2: launch and the storage grant. */
public class LaunchTest extends AppRun {
    /**
     * The order matters: the test compares this array as a list with the names the permission
     * request carries, so it must match the order the permission screen asks in.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void splashStoresTheAdConfigurationAndOpensHome() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This checks that the manifest's launcher entry is the splash screen, so launching with
        // this intent goes through the real entry point.
        assertEquals(Activity_SplashScreen.class.getName(), launcher.getComponent().getClassName());
        launch(Activity_SplashScreen.class, launcher);
        // The test first lets queued work run for 2 s, then advances the clock 4.6 s so the splash
        // can move on before follow looks for the home screen.
        settle(2000);
        wait(Duration.ofMillis(4600));
        follow(Activity_Main.class);
        // the stand-in's configuration for app id 34
        assertTrue(MyApplication.get_Admob_ad_check());
        assertEquals(3, MyApplication.get_Admob_ad_count());
        assertEquals("ca-app-pub-3940256099942544/1033173712", MyApplication.get_Admob_interstitial_Id());
        assertEquals(1, MyApplication.get_AdsInt());
        assertEquals("true", Utils.qureka_check);
        // the splash's interstitial was shown over the home screen and dismissed
        assertFalse(Utils.first_time_ad);
        assertTrue(Utils.isdoubleadCheck);
    }

    @Test
    public void anUnreachableAdServerLeavesTheBundledAdIdsAndTheGameOn() throws IOException {
        // These are the preferences named "ps" in private mode (0), where the splash writes the ad
        // ids.
        SharedPreferences ads = app.getSharedPreferences("ps", 0);
        unreachable("https", () -> {
            launch(Activity_SplashScreen.class);
            // This polls in 100 ms steps, at most 50 times (5 s). The banner id is the marker for
            // the ids being written, and the loop stops as soon as it is stored.
            for (int i = 0; i < 50 && !ads.contains("Admob_banner_Id"); i++) {
                settle(100);
            }
        });
        assertEquals(app.getString(R.string.admob_interstitial_ad), ads.getString("Admob_interstitial_Id", null));
        assertEquals(app.getString(R.string.native_ad), ads.getString("Admob_native_Id", null));
        assertEquals(app.getString(R.string.open_app_ad_id), ads.getString("Admob_open_Id", null));
        assertEquals(app.getString(R.string.banner_id), ads.getString("Admob_banner_Id", null));
        assertEquals("true", Utils.qureka_check);
        assertFalse("no publisher stored", ads.contains("adsInt"));
        assertFalse("back-press ads stay off", MyApplication.get_Admob_ad_check());
    }

    @Test
    public void withoutStorageTheSplashOpensThePermissionScreen() {
        // With both storage permissions denied, the splash routes to the permission screen instead
        // of home.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch(Activity_SplashScreen.class);
        wait(Duration.ofMillis(4600));
        Activity_Permission permission = follow(Activity_Permission.class);
        tap(permission, R.id.btn_check);
        // Passing true grants the request. The returned record holds the request code and the
        // intent that carried the permission names.
        ShadowActivity.IntentForResult request = answerPermissions(permission, true);
        assertEquals(120, request.requestCode);
        // Arrays are compared as lists because arrays have no value equality. The extra key is the
        // one the platform's permission request intent uses for the requested names.
        assertEquals(java.util.Arrays.asList(STORAGE), java.util.Arrays.asList(
                request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        follow(Activity_Main.class);
        // The permission screen finishes once home opens, so back from home does not return to it.
        assertTrue(permission.isFinishing());
    }

    @Test
    public void aPermanentDenialOffersTheAppSettings() {
        // Every later request is denied, and answering false makes the denial permanent, so the
        // screen shows the settings dialog instead of asking again.
        shadowOf(app).denyPermissions(STORAGE);
        Activity_Permission permission = launch(Activity_Permission.class);
        tap(permission, R.id.btn_check);
        answerPermissions(permission, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(dialog).getTitle().toString());
        // The negative button only dismisses the dialog, so no activity is started.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());

        // A second denial shows a new dialog, so the latest one is fetched again before its
        // positive button is tried.
        tap(permission, R.id.btn_check);
        answerPermissions(permission, false);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        ShadowActivity.IntentForResult settings = shadowOf(permission).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // granted there: back in the app, home opens
        shadowOf(app).grantPermissions(STORAGE);
        // Settings returns RESULT_CANCELED, yet home opens. The screen rechecks the grant on
        // return and does not rely on the result code.
        shadowOf(permission).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        follow(Activity_Main.class);
    }
}
