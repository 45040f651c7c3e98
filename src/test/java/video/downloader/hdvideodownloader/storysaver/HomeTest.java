/*
 * Robolectric tests of the home screen and its background parts. They check which screen each tile
 * starts and the pacing of interstitial ads across taps. They also cover the storage permission
 * flow, the back press that leads through a loading dialog to the exit screen, shared links, the
 * search box, the game tile and the exit screen's buttons. The last tests show the app-open ad on
 * a return to the foreground and store the install referrer. Many tests set static app state
 * before launching, such as Utils fields, Activity_Main.mInterstitialAd and
 * MyApplication.appOpenManager. Whether an ad was shown is judged by whether the held ad object
 * was replaced. The helpers open a tile, build a share intent and send the app to the background.
 */
package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import video.downloader.hdvideodownloader.storysaver.activity.Acitivity_Webview;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Creation;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Exit;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Facebook;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Stories;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Whatsapp;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Loading;
import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_DP_ScrollableTabs;
import video.downloader.hdvideodownloader.storysaver.hashtag.Activity_Home_Tag;
import video.downloader.hdvideodownloader.storysaver.twitter_module.ui.Activity_Twitter;
import video.downloader.hdvideodownloader.storysaver.util.Utils;
import video.downloader.hdvideodownloader.storysaver.zenvolio.PackageStatusReceiver;

/** Issue 3, jobs 3-6, 11 and 12: the home screen, its tiles, ads, search box, game tile, exit, and background parts. */
public class HomeTest extends AppRun {
    /**
     * Read and write storage are denied together, so a tile has to ask for both before opening its
     * screen.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    @Config(qualifiers = "xxhdpi")
    public void tilesOpenTheirScreensUnderTheStandInAds() {
        // The xxhdpi qualifier sets the screen for this test.
        Activity_Main home = launch(Activity_Main.class);
        // a tall screen gets the banner; the native ad replaces its placeholder
        assertTrue(((ViewGroup) home.findViewById(R.id.frmlay)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) home.findViewById(R.id.adlty)).getChildAt(0) instanceof NativeAdView);
        // The placeholder space is hidden once the native ad is in place.
        assertEquals(View.GONE, home.findViewById(R.id.ads_spce).getVisibility());
        // Each tap's started intent is taken in turn, so every tile must start exactly the named
        // screen.
        opens(home, R.id.rvFB, Activity_Facebook.class);
        opens(home, R.id.rvInsta, Activity_Instagram_Main.class);
        opens(home, R.id.rvWhatsApp, Activity_Whatsapp.class);
        opens(home, R.id.rvGallery, Activity_Creation.class);
        opens(home, R.id.story, Activity_Instagram_Stories.class);
        opens(home, R.id.twitter_btn, Activity_Twitter.class);
        opens(home, R.id.zenvolio, Activity_DP_ScrollableTabs.class);
        opens(home, R.id.hashtag, Activity_Home_Tag.class);
    }

    @Test
    public void interstitialPacingOfTheTiles() {
        Activity_Main home = launch(Activity_Main.class);
        Utils.isdoubleadCheck = true; // as the splash's dismissed interstitial leaves it
        // The first tap shows no ad because the flag set above is still on.
        assertFalse("no second ad right after one", tapShowsAd(home, R.id.rvFB, Activity_Facebook.class));
        assertTrue("the session's first ad", tapShowsAd(home, R.id.rvFB, Activity_Facebook.class));
        assertFalse("the dismissed ad skips the next one", tapShowsAd(home, R.id.rvFB, Activity_Facebook.class));
        assertFalse("2 taps < user_click_counter 3", tapShowsAd(home, R.id.rvFB, Activity_Facebook.class));
        assertTrue("3 taps", tapShowsAd(home, R.id.rvFB, Activity_Facebook.class));
        // Each shown ad resets Utils.ad_count to 0, checked after both runs; the hashtag tile then
        // needs three taps for its ad, like rvFB's third to fifth taps after the ad on the second
        // tap.
        assertEquals(0, Utils.ad_count);
        // the hashtag tile keeps the same count
        assertFalse(tapShowsAd(home, R.id.hashtag, Activity_Home_Tag.class));
        assertFalse(tapShowsAd(home, R.id.hashtag, Activity_Home_Tag.class));
        assertTrue(tapShowsAd(home, R.id.hashtag, Activity_Home_Tag.class));
        assertEquals(0, Utils.ad_count);
    }

    @Test
    public void tileAsksForStorageAndOffersTheSettingsOnPermanentDenial() {
        // Denied before launch, so the tap asks for permission first; answering with a grant lets
        // the tile go on.
        shadowOf(app).denyPermissions(STORAGE);
        Activity_Main home = launch(Activity_Main.class);
        tap(home, R.id.rvInsta);
        answerPermissions(home, true);
        assertEquals(Activity_Instagram_Main.class.getName(), nextStarted().getComponent().getClassName());

        shadowOf(app).denyPermissions(STORAGE);
        tap(home, R.id.rvGallery);
        // A permanent denial starts no screen and offers a settings dialog instead.
        answerPermissions(home, false);
        assertNull(nextStarted());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(dialog).getTitle().toString());
        // The positive button opens this app's details page in system settings, with 105 as the
        // request code for the result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        assertEquals(105, settings.requestCode);
        // The dialog closes once settings are opened.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backShowsTheExitScreenAfterTheAdLoadingDialog() {
        MyApplication.set_Admob_ad_back(true); // the server's back_press_ads, as the splash stores it
        Activity_Main home = launch(Activity_Main.class);
        // The loaded ad is held so that its replacement later shows it was displayed.
        InterstitialAd ad = Activity_Main.mInterstitialAd;
        assertNotNull(ad);
        // With back-press ads on, the back press first shows a loading dialog and starts nothing.
        home.onBackPressed();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(nextStarted());
        // After 2.1 s the dialog is gone, the interstitial has been shown and replaced, and the
        // exit screen follows.
        wait(Duration.ofMillis(2100));
        assertFalse(loading.isShowing());
        assertNotSame("the interstitial was shown", ad, Activity_Main.mInterstitialAd);
        follow(Activity_Exit.class);
    }

    @Test
    public void sharedLinksLandInTheirDownloader() {
        String post = "https://www.instagram.com/p/CxYz123/";
        // A plain-text send aimed at the home screen forwards the link to the matching downloader,
        // which puts it into its input after 100 ms.
        launch(Activity_Main.class, share(post));
        Activity_Instagram_Main insta = follow(Activity_Instagram_Main.class);
        wait(Duration.ofMillis(100));
        assertEquals(post, ((EditText) insta.findViewById(R.id.et_text)).getText().toString());

        String video = "https://www.facebook.com/watch/?v=1234567890";
        launch(Activity_Main.class, share(video));
        Activity_Facebook facebook = follow(Activity_Facebook.class);
        wait(Duration.ofMillis(100));
        assertEquals(video, ((EditText) facebook.findViewById(R.id.et_text)).getText().toString());

        // a link shared with a title while storage is not granted yet: the screen opens with it after the grant
        shadowOf(app).denyPermissions(STORAGE);
        // Here the same link also carries a title, and storage is still denied.
        Activity_Main home = launch(Activity_Main.class, share(post).putExtra(Intent.EXTRA_TITLE, "A post"));
        answerPermissions(home, true);
        insta = follow(Activity_Instagram_Main.class);
        wait(Duration.ofMillis(100));
        assertEquals(post, ((EditText) insta.findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void searchBoxOpensTheUserSearch() {
        Activity_Main home = launch(Activity_Main.class);
        EditText box = home.findViewById(R.id.et_text);
        // Each space and each '+' in the typed text becomes '%' in the search extra, and the box
        // is cleared afterwards.
        box.setText("gwen garza+lee");
        tap(home, R.id.search);
        Intent search = nextStarted();
        assertEquals(Activity_Loading.class.getName(), search.getComponent().getClassName());
        assertEquals("gwen%garza%lee", search.getStringExtra("search"));
        assertEquals("", box.getText().toString());
    }

    @Test
    public void searchBoxRefusesEmptyAndForeignText() {
        Activity_Main home = launch(Activity_Main.class);
        EditText box = home.findViewById(R.id.et_text);
        // An empty box shows the invalid-URL alert and starts nothing.
        tap(home, R.id.search);
        assertAlert("Please enter valid URL.");
        assertNull(nextStarted());

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A pasted link that is not Instagram's is refused with the same alert and never reaches
        // the box.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://example.com/somebody"));
        tap(home, R.id.tv_paste);
        wait(Duration.ofMillis(250));
        assertAlert("Please enter valid URL.");
        assertEquals("", box.getText().toString());

        // An Instagram profile link is pasted into the box, and the Enter key starts the search as
        // well.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/jane_doe"));
        tap(home, R.id.tv_paste);
        wait(Duration.ofMillis(250));
        assertEquals("https://www.instagram.com/jane_doe", box.getText().toString());
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(Activity_Loading.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void gameTileShowsTheGameAndOpensIt() {
        Utils.qureka_check = "true"; // the server's qureka flag, as the splash stores it
        Activity_Main home = launch(Activity_Main.class);
        View tile = home.findViewById(R.id.ll_game);
        ImageView image = home.findViewById(R.id.img_game);
        // Polls up to 50 times at 100 ms each, about 5 s in all, until the tile is visible and its
        // image has loaded.
        for (int i = 0; i < 50 && (tile.getVisibility() != View.VISIBLE || image.getDrawable() == null); i++) {
            settle(100);
        }
        assertEquals(View.VISIBLE, tile.getVisibility());
        assertNotNull("the game's image", image.getDrawable());
        tile.performClick();
        Intent game = nextStarted();
        // no Custom Tabs browser on this device: the fallback opens the game in the app's web page
        assertEquals(Acitivity_Webview.class.getName(), game.getComponent().getClassName());
        assertEquals("https://game-api.example/play", game.getStringExtra("URL"));

        // with a browser that offers Custom Tabs, the game opens in its tab
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.chrome";
        browser.activityInfo.name = "com.google.android.apps.chrome.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        // The same package also offers the Custom Tabs service, so the game opens in a tab instead
        // of the fallback web page.
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "com.android.chrome";
        tabs.serviceInfo.name = "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.android.chrome"), tabs);
        tile.performClick();
        game = nextStarted();
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        assertEquals("com.android.chrome", game.getPackage());
        assertEquals("https://game-api.example/play", game.getDataString());
        // The session extra shows that the view intent was built as a Custom Tabs intent.
        assertTrue(game.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void noGameTileWhenTheFlagIsOffOrOffline() {
        Activity_Main home = launch(Activity_Main.class); // qureka_check "false"
        // The tile stays hidden even after 1.5 s, because the game flag is off.
        settle(1500);
        assertEquals(View.GONE, home.findViewById(R.id.ll_game).getVisibility());

        Utils.qureka_check = "true";
        // A null active network makes the device offline: the game tile, the ad space and the ad
        // frame all stay hidden.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home = launch(Activity_Main.class);
        settle(1500);
        assertEquals(View.GONE, home.findViewById(R.id.ll_game).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ads_spce).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.frmlay).getVisibility());
    }

    @Test
    public void exitScreenClosesTheAppOrGoesBackHome() {
        Activity_Main home = launch(Activity_Main.class);
        home.onBackPressed(); // back-press ads off
        Activity_Exit exit = follow(Activity_Exit.class);
        // Not now finishes only the exit screen; the home screen stays open.
        tap(exit, R.id.notnow);
        assertTrue(exit.isFinishing());
        assertFalse(home.isFinishing());

        exit = launch(Activity_Exit.class);
        tap(exit, R.id.back);
        assertTrue(exit.isFinishing());

        exit = launch(Activity_Exit.class);
        // Cleared first, so the check below shows that tapping exit sets it.
        MyApplication.appOpenManager.isAdShow = false;
        tap(exit, R.id.exit);
        assertTrue(exit.isFinishing());
        assertTrue("no app-open ad while closing", MyApplication.appOpenManager.isAdShow);
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsToTheForeground() {
        // the process lifecycle's provider, which a device starts before the app
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        AppOpenManager manager = MyApplication.appOpenManager;
        // Built through a controller so the screen can be sent to the background and brought back
        // in steps.
        ActivityController<Activity_Main> home = Robolectric.buildActivity(Activity_Main.class).setup();
        try {
            settle();
            manager.isAdShow = false; // no interstitial on screen
            background(home);
            home.restart().resume(); // the first return loads an ad
            settle();
            // The first return to the foreground only loads an app-open ad into the manager.
            AppOpenAd loaded = manager.appOpenAd;
            assertNotNull(loaded);
            background(home);
            home.restart().resume();
            settle();
            // The second return shows the loaded ad and loads a new one in its place.
            assertNotSame("the loaded ad was shown and a new one loaded", loaded, manager.appOpenAd);

            manager.isAdShow = true; // an interstitial is showing
            loaded = manager.appOpenAd;
            background(home);
            home.restart().resume();
            settle();
            // While an interstitial is showing, the return neither shows nor replaces the app-open
            // ad.
            assertSame(loaded, manager.appOpenAd);

            // the loaded ad fails to show (no screen in front): it is dropped and a new one loads
            manager.isAdShow = false;
            manager.currentActivity = null;
            // With no current activity, onStart's attempt to show fails; the failed ad is dropped
            // and a new one loads.
            manager.onStart();
            settle();
            assertNotNull(manager.appOpenAd);
            assertNotSame(loaded, manager.appOpenAd);
        } finally {
            home.pause().stop().destroy();
            // After teardown, the clock is advanced by the same second background() waits.
            wait(Duration.ofSeconds(1));
        }
    }

    @Test
    public void installReferrerIsStoredOnceAndAnnounced() {
        List<Intent> announced = new ArrayList<>();
        // Collects every local broadcast the referrer receiver sends.
        BroadcastReceiver listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(listener, new IntentFilter(PackageStatusReceiver.action_update_data));
        try {
            // The referrer broadcast is aimed at this app's package, as an install would send it.
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                    .putExtra("referrer", "utm_source=first"));
            settle();
            long date = PreferenceManager.getDefaultSharedPreferences(app).getLong("REFERRER_DATE", 0);
            // The first referrer stores a date greater than zero.
            assertTrue(date > 0);
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                    .putExtra("referrer", "utm_source=second"));
            settle();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
            // The second referrer overwrites neither the stored data nor the date, yet both
            // broadcasts are announced, hence 2.
            assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
            assertEquals(date, prefs.getLong("REFERRER_DATE", 0));
            assertEquals(2, announced.size());
        } finally {
            // Unregistered in finally, so the listener never outlives the test.
            LocalBroadcastManager.getInstance(app).unregisterReceiver(listener);
        }
    }

    private void opens(Activity_Main home, int tile, Class<? extends Activity> screen) {
        tap(home, tile);
        Intent intent = nextStarted();
        // A failing tap names the tile's resource entry in the message.
        assertNotNull(home.getResources().getResourceEntryName(tile) + " opened nothing", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Taps a tile; true when the loaded interstitial was shown (and replaced) over the screen it opened. */
    private boolean tapShowsAd(Activity_Main home, int tile, Class<? extends Activity> screen) {
        InterstitialAd ad = Activity_Main.mInterstitialAd;
        assertNotNull(ad);
        opens(home, tile, screen);
        // A reference comparison: a shown interstitial is replaced by a newly loaded one.
        return ad != Activity_Main.mInterstitialAd;
    }

    private Intent share(String text) {
        // A plain-text send aimed explicitly at the home screen, as a share from another app
        // arrives.
        return new Intent(Intent.ACTION_SEND).setClass(app, Activity_Main.class).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
    }

    /** The app goes to the background: its screen stops and the process lifecycle notices after its delay. */
    private void background(ActivityController<?> screen) {
        // The screen is paused and stopped, then the clock moves one second so the process
        // lifecycle's delayed background notice fires.
        screen.pause().stop();
        wait(Duration.ofSeconds(1));
    }
}
