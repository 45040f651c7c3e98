/*
 * Robolectric tests of the home screen's settings panel and the pages it reaches. The panel shows
 * the app version and the cache size and can clear the cache. It stores the notification switch
 * under "check_noti" in the "rate" preferences, shares the store link and opens feedback. The
 * about page leads to mail and to a web page. The rate dialog and the exit screen send low ratings
 * to the feedback screen and high ones to the store, recording "check_rate". The feedback form
 * posts to a server. The rated, rate and send helpers read that flag, drive the rate dialog and
 * submit the form while waiting for the toast it brings.
 */
package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Switch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import video.downloader.hdvideodownloader.storysaver.activity.Acitivity_Webview;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_AboutUs;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Exit;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Feedback;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.feedback.ClientVideoStatus;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

/** Issue 3, jobs 7-10: the settings panel, the about and web pages, rating, feedback. */
public class SettingsTest extends AppRun {
    /**
     * The share text must end with this link, and the rate dialog opens it for high ratings.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=video.downloader.hdvideodownloader.storysaver";

    @Test
    public void settingsPanel() throws IOException {
        // The file sits in a subfolder of the cache, so the size and the clearing must both reach
        // nested folders.
        File cached = new File(app.getCacheDir(), "thumbs/probe.bin");
        cached.getParentFile().mkdirs();
        // 1536 zero bytes are 1536 / 1024 = 1.5 kB, the text the panel is expected to show.
        Files.write(cached.toPath(), new byte[1536]);
        Activity_Main home = launch(Activity_Main.class);
        tap(home, R.id.setting);
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment).getVisibility());
        assertEquals("1.0", text(home, R.id.version));
        assertEquals("1.5 kB", text(home, R.id.cache));
        tap(home, R.id.cache_clear);
        assertEquals("Cache Cleared...", ShadowToast.getTextOfLatestToast());
        assertEquals("0 Bytes", text(home, R.id.cache));
        assertFalse(cached.exists());

        Switch notifications = home.findViewById(R.id.switch_notification);
        assertTrue(notifications.isChecked());
        notifications.performClick();
        settle();
        // The default here is true, so the assertion passes only if false was actually written.
        assertFalse(app.getSharedPreferences("rate", 0).getBoolean("check_noti", true));

        tap(home, R.id.shareapp);
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the test
        // unwraps it before checking.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        tap(home, R.id.feedback);
        assertEquals(Activity_Feedback.class.getName(), nextStarted().getComponent().getClassName());

        home.onBackPressed(); // closes the panel, not the home screen
        assertEquals(View.GONE, home.findViewById(R.id.fragment).getVisibility());
        // Closing the panel with back starts nothing, so home stays open.
        assertNull(nextStarted());
        tap(home, R.id.setting);
        tap(home, R.id.back);
        assertEquals(View.GONE, home.findViewById(R.id.fragment).getVisibility());
        // The back button removes the settings fragment as well as hiding its container.
        assertEquals(0, home.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aboutPageFromTheSettings() {
        Activity_Main home = launch(Activity_Main.class);
        tap(home, R.id.setting);
        tap(home, R.id.about_us);
        Activity_AboutUs about = follow(Activity_AboutUs.class);
        assertEquals("Version 1.0", text(about, R.id.txtVersion));
        tap(about, R.id.email);
        // The mail intent is wrapped in the same way as the share intent and is aimed at a single
        // mail app package.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertArrayEquals(new String[]{"support@storysaver.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        tap(about, R.id.privacy_policy);
        Intent page = nextStarted();
        assertEquals(Acitivity_Webview.class.getName(), page.getComponent().getClassName());
        // The URL is compared against the page's own constant, so the test does not depend on its
        // value.
        assertEquals(Activity_AboutUs.PRIVACY_URL, page.getStringExtra("URL"));
        assertEquals("Privacy policy", page.getStringExtra("Title"));
        tap(about, R.id.back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void webPageLoadsRefreshesAndCloses() {
        Acitivity_Webview page = launch(Acitivity_Webview.class, new Intent(app, Acitivity_Webview.class)
                .putExtra("URL", Activity_AboutUs.PRIVACY_URL).putExtra("Title", "Privacy policy"));
        WebView web = page.findViewById(R.id.webView1);
        assertEquals("Privacy policy", text(page, R.id.TVTitle));
        assertEquals(Activity_AboutUs.PRIVACY_URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // a link in the page opens in the page
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://policy.example/terms"));
        assertEquals("https://policy.example/terms", shadowOf(web).getLastLoadedUrl());
        // pull to refresh
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in the private field mListener. The test reads it
        // through reflection and calls onRefresh, since no drag gesture is simulated, and then
        // expects exactly one reload.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        tap(page, R.id.imBack);
        assertTrue(page.isFinishing());
    }

    @Test
    public void rateDialogSendsLowRatingsToFeedbackAndHighOnesToTheStore() {
        Activity_Main home = launch(Activity_Main.class);
        tap(home, R.id.rate_us);
        // Three stars go to feedback and leave check_rate false, while four stars below go to the
        // store, so the split falls between 3 and 4.
        rate(3);
        assertEquals(Activity_Feedback.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(rated());

        tap(home, R.id.setting);
        tap(home, R.id.rateus);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "Not now" closes the dialog without starting anything or recording a rating.
        dialog.findViewById(R.id.txtnotnow).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
        tap(home, R.id.rateus);
        rate(4);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertTrue(rated());

        tap(home, R.id.rate_us);
        // Once check_rate is set, tapping rate shows this toast instead of the dialog.
        assertEquals("The rate is already given...", ShadowToast.getTextOfLatestToast());
        // The settings panel is still open, so the first back closes it and the second leaves home
        // for the exit screen. That screen hides its star row once a rating is recorded.
        home.onBackPressed();
        home.onBackPressed();
        Activity_Exit exit = follow(Activity_Exit.class);
        assertEquals(View.GONE, exit.findViewById(R.id.ll_star).getVisibility());
    }

    @Test
    public void exitScreenRatingBar() {
        Activity_Exit exit = launch(Activity_Exit.class);
        RatingBar stars = exit.findViewById(R.id.ratestar);
        // Setting the rating directly fires the bar's listener. Two stars open feedback with the
        // reorder-to-front flag, so an existing feedback screen is brought forward rather than
        // created again.
        stars.setRating(2);
        Intent feedback = nextStarted();
        assertEquals(Activity_Feedback.class.getName(), feedback.getComponent().getClassName());
        assertTrue((feedback.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // Zero stars only show a toast and record nothing.
        stars.setRating(0);
        assertEquals("No Point", ShadowToast.getTextOfLatestToast());
        assertFalse(rated());
        stars.setRating(5);
        // On the exit screen, five stars open the market scheme URI rather than the web store link
        // the dialog uses.
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        assertTrue(rated());
    }

    @Test
    public void feedbackIsSent() throws IOException {
        Activity_Feedback feedback = launch(Activity_Feedback.class);
        EditText title = feedback.findViewById(R.id.TextTitle);
        EditText description = feedback.findViewById(R.id.TextDescription);
        title.setText("Stories");
        description.setText("Please add a dark theme.");
        // it goes over TLS: plain http cannot reach the server
        String[] answers = new String[1];
        unreachable("http", () -> answers[0] = send(feedback, true));
        String answer = answers[0];
        // A successful answer names a numbered ticket and repeats the title. The form is then
        // cleared and the overlay hidden.
        assertTrue(answer, answer.matches("Thanks for your feedback \\(#\\d+\\): Stories"));
        assertEquals("", title.getText().toString());
        assertEquals("", description.getText().toString());
        assertEquals(View.GONE, feedback.findViewById(R.id.dialog_ll).getVisibility());
        tap(feedback, R.id.backfeedback);
        assertTrue(feedback.isFinishing());
        assertEquals(1, Utils.ad_count);
    }

    @Test
    public void feedbackRefusesEmptyFieldsAndKeepsTheFormOnAFailure() throws IOException {
        Activity_Feedback feedback = launch(Activity_Feedback.class);
        EditText title = feedback.findViewById(R.id.TextTitle);
        EditText description = feedback.findViewById(R.id.TextDescription);
        // A title of spaces only counts as empty, so the check trims input and no request is sent,
        // which leaves the overlay hidden.
        title.setText("   ");
        description.setText("Crashes on start.");
        assertEquals("Please fill the field", send(feedback, false));

        title.setText("Crash");
        // the feedback server cannot be reached
        ((OkHttpClient) ClientVideoStatus.getClientfeedback().callFactory()).connectionPool().evictAll();
        unreachable("https", () -> assertEquals("Please send feedback in playstore", send(feedback, true)));
        assertEquals(View.GONE, feedback.findViewById(R.id.dialog_ll).getVisibility());
        // A failed send keeps the typed fields, so the user can retry without retyping.
        assertEquals("Crash", title.getText().toString());
        // the form can be sent again
        assertTrue(send(feedback, true).endsWith(": Crash"));
    }

    private boolean rated() {
        // This reads the flag the rating flows set; it defaults to false when nothing is stored.
        return app.getSharedPreferences("rate", 0).getBoolean("check_rate", false);
    }

    /** Gives the showing rate dialog the stars and submits it. */
    private void rate(float stars) {
        // This is the dialog most recently shown by the last rate tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.findViewById(R.id.txtsubmit).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Taps Send; returns the toast it brings, waiting up to 5 s for the server's answer while the overlay shows. */
    private String send(Activity_Feedback feedback, boolean toServer) {
        // Clearing earlier toasts keeps a previous message from being mistaken for this send's
        // answer.
        ShadowToast.reset();
        feedback.findViewById(R.id.SendEmail).performClick();
        // The overlay appears only when the form passes validation and a request goes out.
        assertEquals(toServer ? View.VISIBLE : View.GONE, feedback.findViewById(R.id.dialog_ll).getVisibility());
        // This waits in 100 ms steps, at most 50 times (5 s), for the server's answer.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            settle(100);
        }
        // This returns null if no toast appeared within the wait.
        return ShadowToast.getTextOfLatestToast();
    }
}
