/*
 * Robolectric tests that drive the Facebook saver screen end to end. Each test opens the screen
 * from the main activity, through a share intent or with a copied link, then enters a link and
 * taps download. It waits for the loading animation to go and checks the dialogs, toasts, started
 * intents and files written under SAVED. Login is simulated in three steps: a form is posted to
 * the host, the returned cookies are copied into the WebView cookie store, and MainLoginScreen's
 * page-finished callback is replayed so its result reaches the Facebook activity. State crosses
 * steps through the cookie store, the Pref login flag, MyApplication's cookie string and the SAVED
 * folder.
 */
package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.Host;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_FBSlider;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Facebook;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;
import video.downloader.hdvideodownloader.storysaver.activity.MainLoginScreen;
import video.downloader.hdvideodownloader.storysaver.adapter.StoryAdapter;

/** Issue 6: Facebook videos and photos by link, login, stories, the downloads tab and the screen's frame. */
public class FacebookTest extends AppRun {
    /**
     * Folder under the host storage where the screen writes its downloads; tests read finished
     * downloads here and also seed it through save.
     */
    private static final File SAVED = new File(Host.STORAGE, "Download/Videos Downloader/Facebook_Saver");
    /**
     * Kept as a literal because the dialog text is compared exactly, unlike the two toasts in
     * invalidInputGetsItsMessage that are looked up from string resources.
     */
    private static final String NOT_FACEBOOK = "Please enter valid URL for download facebook posts, try different URL.";

    @Test
    public void videoByLinkOffersSdAndHdAndSavesTheChosenOne() throws IOException {
        // Expected flow: the link yields a two-choice dialog, the HD click saves only that file
        // and closes the dialog, and the result card shows the name with a play icon while the
        // input is cleared.
        Activity_Facebook fb = openFacebook();
        fetch(fb, "https://fb.watch/gR33n5001/");
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("fb_v1_sd.mp4", text(choice.findViewById(R.id.txt_sdtitle)));
        assertEquals("1.6 KiB", text(choice.findViewById(R.id.txt_sddetails)));
        assertEquals("fb_v1_hd.mp4", text(choice.findViewById(R.id.txt_hdtitle)));
        assertEquals("3.2 KiB", text(choice.findViewById(R.id.txt_hddetails)));
        choice.findViewById(R.id.btn_hddownload).performClick();
        File saved = new File(SAVED, "fb_v1_hd.mp4");
        assertSaved(saved, "fb_v1_hd.mp4");
        assertFalse(choice.isShowing());
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fb.findViewById(R.id.dialog).getVisibility());
        assertEquals("fb_v1_hd.mp4", text(fb.findViewById(R.id.txtname)));
        assertEquals(View.VISIBLE, fb.findViewById(R.id.play).getVisibility());
        assertEquals("", text(fb.findViewById(R.id.et_text)));

        tap(fb, R.id.dialog);
        Intent player = nextStarted();
        assertEquals(Activity_VideoView.class.getName(), player.getComponent().getClassName());
        assertEquals(saved.getPath(), player.getStringExtra("path"));
        tap(fb, R.id.shareimg);
        // Sharing goes through a chooser, so the real share intent sits inside the started intent
        // under EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // A different URL form with the same post id 5001 resolves to the same HD file name, which
        // already exists in SAVED, so a second download is refused.
        fetch(fb, "https://www.facebook.com/watch/?v=5001");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_hddownload).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSharedPhotoLinkReachesTheScreenAndSavesTheImage() throws IOException {
        String link = "https://m.facebook.com/photo.php?fbid=5002";
        // The screen is not opened by hand here; Activity_Main must forward the shared text to
        // Activity_Facebook and prefill the input with it.
        launch(Activity_Main.class, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                .setClass(app, Activity_Main.class));
        Activity_Facebook fb = follow(Activity_Facebook.class);
        pump();
        assertEquals(link, text(fb.findViewById(R.id.et_text)));
        // A photo link skips the SD/HD dialog and saves at once; the play icon stays hidden
        // because the result is an image.
        fetch(fb, link);
        assertSaved(new File(SAVED, "fb_p2.jpg"), "fb_p2.jpg");
        assertEquals("fb_p2.jpg", text(fb.findViewById(R.id.txtname)));
        assertEquals(View.GONE, fb.findViewById(R.id.play).getVisibility());
    }

    @Test
    public void aCopiedSdOnlyPostIsFetchedOnOpeningAndOffersOnlyTheSdCard() throws IOException {
        // The link is only placed on the clipboard and fetch is never called, so the screen must
        // read the clipboard and start the download itself when it opens.
        app.getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("link", "https://www.facebook.com/jack/videos/5004/"));
        openFacebook();
        wait(Duration.ofMillis(200));
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        // This post offers only an SD stream, so the HD button is hidden rather than disabled.
        assertEquals(View.GONE, choice.findViewById(R.id.btn_hddownload).getVisibility());
        assertEquals(View.VISIBLE, choice.findViewById(R.id.btn_sddownload).getVisibility());
        choice.findViewById(R.id.btn_sddownload).performClick();
        assertSaved(new File(SAVED, "fb_v4_sd.mp4"), "fb_v4_sd.mp4");
    }

    @Test
    public void invalidInputGetsItsMessage() {
        Activity_Facebook fb = openFacebook();
        // Three bad inputs reach three different checks: an empty field, text that is not a URL,
        // and a URL whose host is not Facebook, which gets a dialog instead of a toast.
        fetch(fb, "");
        assertEquals(app.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        fetch(fb, "not a link");
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        fetch(fb, "https://www.example.com/videos/5001");
        assertEquals(NOT_FACEBOOK, text(ShadowDialog.getLatestDialog().findViewById(R.id.text1)));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();

        // A null active network makes the device look offline; the try-again dialog must appear
        // and the file check shows nothing was written.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        fetch(fb, "https://www.facebook.com/watch/?v=5001");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tryagain));
        assertFalse(new File(SAVED, "fb_v1_hd.mp4").exists());
    }

    @Test
    public void aPageWithoutMediaAsksToLogInOnlyWhenLoggedOut() {
        Activity_Facebook fb = openFacebook();
        // A page with no media, fetched while logged out, offers login; clicking it closes the
        // sheet and starts MainLoginScreen for result, which logIn then consumes.
        fetch(fb, "https://www.facebook.com/grace/posts/5005");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.btn_loginFacebook).getVisibility());
        sheet.findViewById(R.id.btn_loginFacebook).performClick();
        assertFalse(sheet.isShowing());
        logIn(fb);

        // The same page fetched after login gives the generic error instead, since logging in
        // cannot help any more.
        fetch(fb, "https://www.facebook.com/grace/posts/5005");
        assertEquals("There is issue with this url please try different url.",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.text1)));
    }

    @Test
    public void logInOpensPrivatePostsAndStoriesAndLogOutForgetsTheSession() {
        Activity_Facebook fb = openFacebook();
        // A private video needs a session, so while logged out the result sheet carries the login
        // button.
        fetch(fb, "https://www.facebook.com/isa/videos/5003/");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_loginFacebook));

        tap(fb, R.id.btn_loginFB);
        logIn(fb);
        // Login is seen in three places: the Pref flag, the cookie string kept by MyApplication
        // and the story row, which appears only for a signed-in user.
        assertTrue(new Pref(app).isLoogedin());
        assertTrue(MyApplication.get_FbCOOKIES().contains("c_user=100001"));
        assertEquals(View.VISIBLE, fb.findViewById(R.id.storyll).getVisibility());
        fetch(fb, "https://www.facebook.com/isa/videos/5003/");
        assertEquals("fb_v3_hd.mp4", text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_hdtitle)));

        // Tapping the login button while signed in asks to confirm logout; this one is a framework
        // AlertDialog, so the cast differs from the androidx one used for delete.
        tap(fb, R.id.btn_loginFB);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(new Pref(app).isLoogedin());
        assertEquals("", MyApplication.get_FbCOOKIES());
        assertEquals(View.GONE, fb.findViewById(R.id.storyll).getVisibility());
    }

    @Test
    public void friendsStoriesAreListedAndSavedSharedAndDeleted() throws IOException {
        Activity_Facebook fb = openFacebook();
        tap(fb, R.id.btn_loginFB);
        logIn(fb);
        RecyclerView tray = fb.findViewById(R.id.RVStoryList);
        until(() -> tray.getAdapter().getItemCount() == 3);
        pump();
        // the user's own bucket is left out; the tray has two pages
        List<String> names = new ArrayList<>();
        for (FbStoryModel story : ((StoryAdapter) tray.getAdapter()).list) {
            names.add(story.getName());
        }
        assertEquals(Arrays.asList("Grace Green", "Isabella Iverson-Long", "Jack Jones"), names);
        // Long names are cut for the tray: "Grace Green" has 11 characters, so the first 9 are
        // kept and "..." is added.
        assertEquals("Grace Gre...", text(tray.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.username)));

        // Tapping an avatar loads that friend's stories into the second grid: a photo first, with
        // no play icon, and a video second, with one.
        tray.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dp).performClick();
        RecyclerView grid = fb.findViewById(R.id.RVUserStories);
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        pump();
        assertEquals(View.GONE, fb.findViewById(R.id.pr_loading_bar).getVisibility());
        View photo = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, photo.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_play).getVisibility());

        photo.findViewById(R.id.tv_download).performClick();
        // Saved stories get a "story_" prefix, so the media name fb_s_grace1.jpg is stored as
        // story_fb_s_grace1.jpg.
        File saved = new File(SAVED, "story_fb_s_grace1.jpg");
        assertSaved(saved, "fb_s_grace1.jpg");
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, photo.findViewById(R.id.ll_download_show).getVisibility());
        // A downloaded photo opens from its local path, while the video that was never downloaded
        // is played from its remote URL; startsWith allows anything after the path.
        photo.performClick();
        Intent viewer = nextStarted();
        assertEquals(Activity_View_Image.class.getName(), viewer.getComponent().getClassName());
        assertEquals(saved, new File(viewer.getStringExtra("path")));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent player = nextStarted();
        assertEquals(Activity_VideoView.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("path").startsWith("https://www.facebook.com/media/fb_s_grace2.mp4"));

        photo.findViewById(R.id.share).performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        photo.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(saved.exists());
    }

    @Test
    public void anExpiredSessionLogsOut() {
        Activity_Facebook fb = openFacebook();
        tap(fb, R.id.btn_loginFB);
        // the WebView still holds the cookies of a session the server has ended
        CookieManager.getInstance().setCookie(MainLoginScreen.COOKIE_URL, "c_user=100001; Path=/");
        CookieManager.getInstance().setCookie(MainLoginScreen.COOKIE_URL, "xs=ended; Path=/");
        finishLogin(fb);
        // The logout happens after the login result is handled, so the test polls the Pref flag
        // instead of checking it at once.
        until(() -> !new Pref(app).isLoogedin());
        settle();
        assertEquals("", MyApplication.get_FbCOOKIES());
        assertEquals(View.GONE, fb.findViewById(R.id.storyll).getVisibility());
    }

    @Test
    public void downloadsTabListsSavedFilesNewestFirst() throws IOException {
        Activity_Facebook fb = openFacebook();
        // The downloads tab is pager page 1, and its label switches to the pressed background;
        // with SAVED empty, the no-data text shows.
        tap(fb, R.id.download);
        assertEquals(1, fb.viewPager.getCurrentItem());
        assertEquals(R.drawable.facebook_presed, shadowOf(fb.txt_download.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, fb.findViewById(R.id.txtnodata).getVisibility());

        // Modification times of 1,000,000 ms and 2,000,000 ms fix the order, so b_new.jpg must be
        // listed before a_old.mp4.
        File older = save("a_old.mp4", 1_000_000L);
        File newer = save("b_new.jpg", 2_000_000L);
        // Leaving the tab and opening it again makes the list get built after the two files exist.
        fb.onBackPressed();
        settle();
        assertEquals(0, fb.viewPager.getCurrentItem());
        tap(fb, R.id.download);
        pump();
        assertEquals(View.GONE, fb.findViewById(R.id.txtnodata).getVisibility());
        RecyclerView grid = fb.findViewById(R.id.rvfb);
        // Position 1 is the older file; the viewer gets the whole list newest first together with
        // that index.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = nextStarted();
        assertEquals(Activity_View_Whatsapp_Images.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), viewer.getSerializableExtra("images"));
        assertEquals(1, viewer.getIntExtra("pos", -1));

        // The first back press leaves the downloads tab for page 0, and only the second finishes
        // the activity.
        fb.onBackPressed();
        fb.onBackPressed();
        assertTrue(fb.isFinishing());
    }

    @Test
    public void howToSlidesAndTheFacebookAppButton() {
        Activity_Facebook fb = openFacebook();
        // The open-app button leads to a store page that names the app package in its id query
        // parameter.
        tap(fb, R.id.LLOpenFacebbook);
        Uri store = nextStarted().getData();
        assertEquals("com.facebook.katana", store.getQueryParameter("id"));

        tap(fb, R.id.imInfo);
        Activity_FBSlider slider = follow(Activity_FBSlider.class);
        // The slider's first child is the inner ViewPager, whose adapter holds the four how-to
        // pages.
        assertEquals(4, ((ViewPager) slider.mImageSlider.getChildAt(0)).getAdapter().getCount());
        pump();
        tap(slider, R.id.tv_auto_image_slider);
        assertTrue(slider.isFinishing());
    }

    private Activity_Facebook openFacebook() {
        // Clearing the cookie store means each call starts with no WebView session, whatever an
        // earlier test left behind.
        CookieManager.getInstance().removeAllCookies(null);
        Activity_Main home = launch(Activity_Main.class);
        tap(home, R.id.rvFB);
        Activity_Facebook fb = follow(Activity_Facebook.class);
        pump();
        // Checking for the input field confirms the layout was inflated before the caller uses any
        // view.
        assertNotNull(fb.findViewById(R.id.et_text));
        return fb;
    }

    /** Types the text and taps download, then waits until the page's answer is shown (the loading animation goes). */
    private void fetch(Activity fb, String text) {
        ((EditText) fb.findViewById(R.id.et_text)).setText(text);
        tap(fb, R.id.login_btn1);
        View loading = fb.findViewById(R.id.animationView);
        // The animation may end as GONE or INVISIBLE, so the wait checks only that it is no longer
        // VISIBLE.
        until(() -> loading.getVisibility() != View.VISIBLE);
        settle();
    }

    /**
     * The login screen the app opened: the host does what the Facebook login page does in the WebView (posts the
     * form, the answer's cookies land in the WebView's cookie store), then the page finishes loading.
     */
    private void logIn(Activity fb) {
        try {
            // The form body is URL-encoded, so %40 in the email field stands for the at sign.
            for (String cookie : postForm("https://www.facebook.com/login", "email=frank%40example.com&pass=frank-pass")) {
                CookieManager.getInstance().setCookie(MainLoginScreen.COOKIE_URL, cookie);
            }
        } catch (IOException e) {
            // An I/O failure is wrapped so the test fails without every caller having to declare
            // IOException.
            throw new AssertionError(e);
        }
        finishLogin(fb);
    }

    private void finishLogin(Activity fb) {
        // This reads the login request that the activity must already have started for result,
        // which is why callers tap a login button first.
        ShadowActivity.IntentForResult request = shadowOf(fb).getNextStartedActivityForResult();
        assertEquals(MainLoginScreen.class.getName(), request.intent.getComponent().getClassName());
        MainLoginScreen login = launch(MainLoginScreen.class, request.intent);
        // Replaying page-finished with LOGIN_URL makes the login screen read the cookie store and
        // finish with its result.
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, MainLoginScreen.LOGIN_URL);
        assertTrue(login.isFinishing());
        // Robolectric does not route results by itself, so the login screen's result code and
        // intent are handed back to the Facebook activity here.
        shadowOf(fb).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        settle();
    }

    private File save(String name, long modified) throws IOException {
        File file = new File(SAVED, name);
        // Every seeded file holds the bytes of fb_v1_sd.mp4 whatever its extension; only the name
        // and the modification time matter to the list.
        Files.write(file.toPath(), media("fb_v1_sd.mp4"));
        // setLastModified returns false when it cannot set the time, and without the time the
        // newest-first order could not be checked.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    private static String text(View view) {
        // Works for EditText too, since it extends TextView; any other view type throws
        // ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
