/*
 * Drives the app's Instagram, stories and Facebook screens end to end under Robolectric. Each test
 * either makes a session with loggedIn or stays logged out. It then opens a screen from an intent,
 * types or shares a link into et_text and taps the download button. Finally it waits for the
 * preview card, a toast or a dialog, and compares saved files byte for byte with the expected
 * media. The Instagram screen's controller is kept in one field so it can be torn down after each
 * test and driven through lifecycle steps. The helpers at the end handle login, dialogs,
 * RecyclerView rows and saved file paths.
 */
package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.host.Host;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Facebook;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Insta_Slider;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Instagram_Stories;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;
import video.downloader.hdvideodownloader.storysaver.activity.MainLoginScreen;
import video.downloader.hdvideodownloader.storysaver.adapter.StoryAdapter;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Login;
import video.downloader.hdvideodownloader.storysaver.util.Utils;
import video.downloader.hdvideodownloader.storysaver.util.Utils_SharePrefs;

/** Issue 4: Instagram posts, reels, carousels and profile pictures by link, login and logout, stories, downloads tab. */
public class InstagramTest extends AppRun {
    /**
     * A photo post link with a query string; the tests expect it to save as post_a1.jpg with no
     * play icon on the card.
     */
    private static final String PHOTO = "https://www.instagram.com/p/CphotoA1/?utm_source=ig_web_copy_link";
    /**
     * A reel link; it saves as post_b2.mp4, and its preview card shows the play icon.
     */
    private static final String VIDEO = "https://www.instagram.com/reel/CvideoB2/?igsh=abc";
    /**
     * The carousel test expects three children from this post: post_c3_1.jpg, post_c3_2.mp4 and
     * post_c3_3.jpg.
     */
    private static final String CAROUSEL = "https://www.instagram.com/p/CcarouC3/";
    /** Posts whose media (all, or the second child's) the server cuts off half way. */
    private static final String DROPPED = "https://www.instagram.com/p/CdropD4/";
    /**
     * The failure test expects the first child to be saved whole as post_c3_1.jpg, and no
     * dropped_post_c3_3.jpg file to remain.
     */
    private static final String DROPPED_CAROUSEL = "https://www.instagram.com/p/CdropE5/";
    /**
     * Alert text for links the screen refuses: story links, foreign hosts, and clipboard text that
     * is not a post link.
     */
    private static final String BAD_URL = "Please enter valid URL for download instagram posts or reels, try different URL.";
    /**
     * Alert text after a lookup fails while logged in, both for an unknown profile and for a
     * missing post.
     */
    private static final String URL_ISSUE = "There is an issue with this URL, please try a different URL.";

    /**
     * Set by openInsta. Tests use it to re-run lifecycle steps (pause/resume, restart), and
     * closeInstagramScreen uses it to take the screen down; it stays null in tests that never open
     * this screen.
     */
    private ActivityController<Activity_Instagram_Main> instaScreen;

    /** The device's media store, where the app registers saved pictures. */
    @Before
    public void installMediaStore() {
        // Installed before every test, so the gallery query in the photo test has a media store to
        // search.
        Host.installMediaStore(Host.STORAGE);
    }

    /**
     * Skipped when no Instagram screen was opened, for example in the stories-only or Facebook
     * tests.
     */
    @After
    public void closeInstagramScreen() {
        if (instaScreen != null) {
            try {
                // A screen that already finished itself, such as after the second back tap in the
                // tabs test, may throw when driven through these steps again; that throw is
                // swallowed.
                instaScreen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    // ---- job 1: download by link

    @Test
    public void homeTileDownloadsAPhotoPostOnceAndShowsItsCard() throws Exception {
        // Needed first; without a session the download button opens the login sheet instead of
        // fetching, as loggedOutLookupOffersTheLoginSheet shows.
        loggedIn();
        Activity_Main home = launch(Activity_Main.class);
        // The home tile must start Activity_Instagram_Main; followInsta asserts this and builds
        // the screen from the started intent.
        tap(home, R.id.rvInsta);
        Activity_Instagram_Main insta = followInsta();
        download(insta, PHOTO);
        until("the preview card", () -> visible(insta, R.id.dialog));
        // Compares the whole byte content, so a partial or altered file fails the test, not just a
        // missing one.
        assertArrayEquals(media("post_a1.jpg"), Files.readAllBytes(saved("post_a1.jpg").toPath()));
        assertEquals("post_a1.jpg", text(insta, R.id.txtname));
        assertFalse(visible(insta, R.id.play));
        // After a successful download the link field is emptied, unlike the failure case, where
        // the link stays for a retry.
        assertEquals("", text(insta, R.id.et_text));
        // Searches the gallery by the _data column for the saved file's absolute path; exactly one
        // row means the picture was registered once.
        try (Cursor gallery = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"},
                "_data = ?", new String[]{saved("post_a1.jpg").getAbsolutePath()}, null)) {
            assertEquals(1, gallery.getCount());
        }

        // The same link a second time must not save another copy; the screen answers with an
        // Already Downloaded toast.
        download(insta, PHOTO);
        until("Already Downloaded", () -> "Already Downloaded".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharedReelLinkOpensTheScreenAndSavesTheVideo() throws Exception {
        loggedIn();
        // A text/plain ACTION_SEND, as another app's share action sends it; the home screen passes
        // the link on to the Instagram screen.
        launch(Activity_Main.class, new Intent(app, Activity_Main.class).setAction(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, VIDEO));
        Activity_Instagram_Main insta = followInsta();
        // The shared link arrives already typed in the field, so the download button alone starts
        // the fetch.
        assertEquals(VIDEO, text(insta, R.id.et_text));
        tap(insta, R.id.login_btn1);
        until("the preview card", () -> visible(insta, R.id.dialog));
        assertArrayEquals(media("post_b2.mp4"), Files.readAllBytes(saved("post_b2.mp4").toPath()));
        assertEquals("post_b2.mp4", text(insta, R.id.txtname));
        assertTrue(visible(insta, R.id.play));
        // For a video, tapping the card starts Activity_VideoView, with the saved file's path in
        // the "path" extra.
        tap(insta, R.id.dialog);
        Intent viewer = nextStarted();
        assertEquals(Activity_VideoView.class.getName(), viewer.getComponent().getClassName());
        assertEquals(saved("post_b2.mp4").getPath(), new File(viewer.getStringExtra("path")).getPath());
    }

    @Test
    public void carouselSavesEveryChildNotYetSaved() throws Exception {
        loggedIn();
        // Known bytes are written under the third child's name before the download; afterwards,
        // the file still holding these bytes proves that the existing child was skipped and not
        // overwritten.
        byte[] kept = "saved earlier".getBytes(StandardCharsets.UTF_8);
        saved("post_c3_3.jpg").getParentFile().mkdirs();
        Files.write(saved("post_c3_3.jpg").toPath(), kept);
        Activity_Instagram_Main insta = openInsta();
        download(insta, CAROUSEL);
        until("the preview card", () -> visible(insta, R.id.dialog));
        assertArrayEquals(media("post_c3_1.jpg"), Files.readAllBytes(saved("post_c3_1.jpg").toPath()));
        assertArrayEquals(media("post_c3_2.mp4"), Files.readAllBytes(saved("post_c3_2.mp4").toPath()));
        assertArrayEquals(kept, Files.readAllBytes(saved("post_c3_3.jpg").toPath()));
        // The card names the last child actually saved, the video, and not the skipped third
        // child.
        assertEquals("post_c3_2.mp4", text(insta, R.id.txtname));
    }

    @Test
    public void droppedDownloadsAreReportedLeaveNoPartOfTheFileAndKeepTheLink() throws Exception {
        loggedIn();
        Activity_Instagram_Main insta = openInsta();
        download(insta, PHOTO);
        until("the preview card", () -> visible(insta, R.id.dialog));

        // Clearing the toasts makes the next wait see only a new Download Failed toast and not an
        // earlier one.
        ShadowToast.reset();
        download(insta, DROPPED);
        until("the failed download", () -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        // No part of the cut-off file may remain under its name.
        assertFalse(saved("dropped_post_a1.jpg").exists());
        // The link stays in the field, which is what lets the next tap retry with no new typing.
        assertEquals(DROPPED, text(insta, R.id.et_text));
        ShadowToast.reset();
        tap(insta, R.id.login_btn1);
        until("the second try", () -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        download(insta, DROPPED_CAROUSEL);
        until("the failed carousel download", () -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        // The child that arrived whole in the dropped carousel is kept; only the cut-off child is
        // missing.
        assertArrayEquals(media("post_c3_1.jpg"), Files.readAllBytes(saved("post_c3_1.jpg").toPath()));
        assertFalse(saved("dropped_post_c3_3.jpg").exists());
        assertEquals(DROPPED_CAROUSEL, text(insta, R.id.et_text));
    }

    @Test
    public void copiedLinkIsFetchedWhenTheScreenShowsAndPasteRefusesOtherText() throws Exception {
        loggedIn();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // A link from another host on the clipboard, which paste must refuse.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://example.com/watch?v=1"));
        Activity_Instagram_Main insta = openInsta();
        // Paste reads the clipboard, shows the BAD_URL alert and leaves the field empty.
        tap(insta, R.id.tv_paste);
        assertAlert(ShadowDialog.getLatestDialog(), BAD_URL);
        assertEquals("", text(insta, R.id.et_text));

        clipboard.setPrimaryClip(ClipData.newPlainText("link", PHOTO));
        // Pausing and resuming makes the screen show again; with a valid post link now on the
        // clipboard, it starts the fetch on its own.
        instaScreen.pause().resume();
        wait(Duration.ofMillis(300));
        until("the preview card", () -> visible(insta, R.id.dialog));
        assertArrayEquals(media("post_a1.jpg"), Files.readAllBytes(saved("post_a1.jpg").toPath()));
        // After the fetch the clipboard holds empty text instead of the link.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void linkRulesRefuseEmptyTextNonUrlsStoriesAndForeignHosts() {
        Activity_Instagram_Main insta = openInsta();
        // Empty text and text that is not a URL get different toasts, both taken from string
        // resources.
        download(insta, "");
        assertEquals(app.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        download(insta, "not a link at all");
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());

        // A story link is refused on this screen even though its host is right; stories are
        // fetched through the tray instead.
        String story = "https://www.instagram.com/stories/bob/3001/";
        download(insta, story);
        Dialog storyAlert = ShadowDialog.getLatestDialog();
        assertAlert(storyAlert, BAD_URL);
        // Even a refused link is stored under "link" in the "rate" preferences.
        assertEquals(story, app.getSharedPreferences("rate", 0).getString("link", ""));

        download(insta, "https://www.example.com/p/CphotoA1/");
        // A different dialog object proves that a new alert was shown for the foreign host, and
        // that the story alert is not simply still the latest.
        assertNotSame(storyAlert, ShadowDialog.getLatestDialog());
        assertAlert(ShadowDialog.getLatestDialog(), BAD_URL);
        // After things settle, the show directory holds no files, so neither refused link started
        // any download.
        settle(500);
        assertFalse(Utils.RootDirectoryInstaShow.listFiles().length > 0);
    }

    @Test
    public void withoutNetworkTheDialogRetriesTheLookup() throws Exception {
        loggedIn();
        Activity_Instagram_Main insta = openInsta();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The real network info is kept so it can be restored later; setting null makes the app
        // see no active connection.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        download(insta, PHOTO);
        Dialog noInternet = ShadowDialog.getLatestDialog();
        assertTrue(noInternet.isShowing());
        // Retrying while still offline keeps the dialog showing and only toasts again.
        noInternet.findViewById(R.id.tryagain).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the connection back, the retry closes the dialog and the lookup goes ahead.
        noInternet.findViewById(R.id.tryagain).performClick();
        assertFalse(noInternet.isShowing());
        until("the preview card", () -> visible(insta, R.id.dialog));
        assertArrayEquals(media("post_a1.jpg"), Files.readAllBytes(saved("post_a1.jpg").toPath()));
    }

    // ---- job 2: profile picture

    @Test
    public void profileLinkSavesTheProfilePicture() throws Exception {
        loggedIn();
        Activity_Instagram_Main insta = openInsta();
        // A profile link without www and with a query string saves the profile picture in high
        // resolution as bob_hd.jpg.
        download(insta, "https://instagram.com/bob?igsh=xyz");
        until("the preview card", () -> visible(insta, R.id.dialog));
        assertArrayEquals(media("bob_hd.jpg"), Files.readAllBytes(saved("bob_hd.jpg").toPath()));
        assertEquals("bob_hd.jpg", text(insta, R.id.txtname));
    }

    @Test
    public void failedLookupsWhileLoggedInAreReportedAndTheNextLinkWorks() throws Exception {
        loggedIn();
        Activity_Instagram_Main insta = openInsta();
        // An unknown profile and a missing post both end in the URL_ISSUE alert; ok_btn closes it
        // each time.
        download(insta, "https://instagram.com/nobody_here");
        until("the URL issue alert", () -> alertShows(URL_ISSUE));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        download(insta, "https://www.instagram.com/p/Cmissing9/");
        until("the URL issue alert again", () -> alertShows(URL_ISSUE));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();

        // After two failures a valid link still downloads, so a failed lookup leaves no stuck
        // state behind.
        download(insta, PHOTO);
        until("the preview card", () -> visible(insta, R.id.dialog));
        assertArrayEquals(media("post_a1.jpg"), Files.readAllBytes(saved("post_a1.jpg").toPath()));
    }

    // ---- job 3: log in and out

    @Test
    public void loggedOutLookupOffersTheLoginSheet() {
        Activity_Instagram_Main insta = openInsta();
        // With no session, the login prompt shows on the screen.
        assertTrue(visible(insta, R.id.tvLogin));
        download(insta, PHOTO);
        BottomSheetDialog sheet = loginSheet();
        // The link is stored before the sheet appears, even though nothing is fetched.
        assertEquals(PHOTO, app.getSharedPreferences("rate", 0).getString("link", ""));
        // The "why login" button closes the sheet and opens an alert with its own title.
        sheet.findViewById(R.id.btn_whylogin).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("Why do you need to login?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        download(insta, PHOTO);
        sheet = loginSheet();
        // The policy button starts an ACTION_VIEW intent for the policy page.
        sheet.findViewById(R.id.btn_ppc).performClick();
        Intent policy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/home", policy.getDataString());
    }

    @Test
    public void loginFromTheSheetStoresTheSessionAndShowsStories() throws Exception {
        Activity_Instagram_Main insta = openInsta();
        download(insta, PHOTO);
        // The sheet's login button asks for Activity_Login for a result; the helper signs in and
        // hands the result back.
        loginSheet().findViewById(R.id.btn_logininsta).performClick();
        logInThroughTheLoginScreen(insta);

        Utils_SharePrefs prefs = Utils_SharePrefs.getInstance(app);
        // The session is kept in Utils_SharePrefs as a login flag, the user id and a non-empty
        // session id.
        assertTrue(prefs.getBoolean("IsInstaLogin"));
        assertEquals("1001", prefs.getString("user_id"));
        assertFalse(prefs.getString("session_id").isEmpty());
        // The screen updates in place after the result: the switch is on, the login views are
        // hidden and the header reads the stories label.
        assertTrue(((Switch) insta.findViewById(R.id.SwitchLogin)).isChecked());
        assertFalse(visible(insta, R.id.tvLogin));
        assertFalse(visible(insta, R.id.lllogin));
        assertEquals(app.getString(R.string.stories), text(insta, R.id.tvViewStories));
        RecyclerView users = insta.findViewById(R.id.RVUserList);
        // rows equals 2 only once both tray entries are bound as views.
        until("the story tray", () -> rows(users) == 2);
        assertEquals("Bob Baker", rowText(users, 0, R.id.real_name));
        assertEquals("Carol Cruz", rowText(users, 1, R.id.real_name));

        // Once logged in, the same link that opened the sheet now downloads directly.
        download(insta, PHOTO);
        until("the preview card", () -> visible(insta, R.id.dialog));
        assertTrue(saved("post_a1.jpg").exists());
    }

    @Test
    public void logoutClearsTheSessionAndHidesTheStories() {
        loggedIn();
        Activity_Instagram_Main insta = openInsta();
        // The tray is allowed to load first, so logout is checked against a screen that shows
        // stories.
        until("the story tray", () -> rows(insta.findViewById(R.id.RVUserList)) == 2);
        // While logged in, this view asks to confirm logout; yes accepts it.
        tap(insta, R.id.RLLoginInstagram);
        yes(ShadowDialog.getLatestDialog());

        Utils_SharePrefs prefs = Utils_SharePrefs.getInstance(app);
        assertFalse(prefs.getBoolean("IsInstaLogin"));
        assertEquals("", prefs.getString("session_id"));
        assertEquals("", prefs.getString("user_id"));
        // The "pull" preference is left as an empty string; the "x" default tells a removed key
        // apart from an emptied one.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("pull", "x"));
        assertFalse(((Switch) insta.findViewById(R.id.SwitchLogin)).isChecked());
        assertFalse(visible(insta, R.id.RVUserList));
        assertFalse(visible(insta, R.id.RVStories));
        assertTrue(visible(insta, R.id.tvLogin));
        assertTrue(visible(insta, R.id.lllogin));
        assertEquals(app.getString(R.string.view_stories), text(insta, R.id.tvViewStories));

        download(insta, PHOTO);
        // Logged out again, a download opens the sheet once more, and the login view now starts
        // Activity_Login instead of asking to log out.
        loginSheet();
        tap(insta, R.id.RLLoginInstagram);
        Intent login = nextStarted();
        assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
    }

    // ---- job 4: stories

    @Test
    public void storiesButtonListsTheTrayAndSavesAStory() throws Exception {
        loggedIn();
        Activity_Main home = launch(Activity_Main.class);
        // The home screen's story button opens the stories screen, which loads the same tray.
        tap(home, R.id.story);
        Activity_Instagram_Stories stories = follow(Activity_Instagram_Stories.class);
        RecyclerView users = stories.findViewById(R.id.RVUserList);
        until("the story tray", () -> rows(users) == 2);
        assertEquals("Bob Baker", rowText(users, 0, R.id.real_name));
        assertEquals("Carol Cruz", rowText(users, 1, R.id.real_name));

        // Tapping a tray entry loads that user's stories into the grid.
        row(users, 0).findViewById(R.id.RLStoryLayout).performClick();
        RecyclerView grid = stories.findViewById(R.id.RVStories);
        until("bob's stories", () -> rows(grid) == 2);
        assertFalse(visible(stories, R.id.txt_nodata));
        // The image story hides the play icon and the video story shows it.
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.iv_play).getVisibility());
        View video = row(grid, 1);
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_play).getVisibility());
        video.findViewById(R.id.tv_download).performClick();
        // The file name the story download is expected to use for the second story.
        File story = saved("story_3002_1002.mp4");
        until("the story download", () -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(media("story_bob2.mp4"), Files.readAllBytes(story.toPath()));
        // After saving, the row switches to its downloaded view.
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.ll_download_show).getVisibility());

        // The old adapter is kept so the wait below needs a new adapter; otherwise bob's two rows
        // would satisfy the count at once.
        RecyclerView.Adapter<?> bobs = grid.getAdapter();
        row(users, 1).findViewById(R.id.RLStoryLayout).performClick();
        until("carol's stories", () -> grid.getAdapter() != bobs && rows(grid) == 2);
        // Carol's first story is not saved yet, so its download button shows.
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.tv_download).getVisibility());
    }

    @Test
    public void storiesScreenLogoutAndLoginShowTheGridAgain() throws Exception {
        loggedIn();
        // The stories screen is launched directly instead of through the home screen.
        Activity_Instagram_Stories stories = launch(Activity_Instagram_Stories.class);
        RecyclerView users = stories.findViewById(R.id.RVUserList);
        until("the story tray", () -> rows(users) == 2);
        row(users, 0).findViewById(R.id.RLStoryLayout).performClick();
        until("bob's stories", () -> rows(stories.findViewById(R.id.RVStories)) == 2);

        // Logging out here hides the grid and shows the login prompt, as on the Instagram screen.
        tap(stories, R.id.RLLoginInstagram);
        yes(ShadowDialog.getLatestDialog());
        assertFalse(Utils_SharePrefs.getInstance(app).getBoolean("IsInstaLogin"));
        assertFalse(visible(stories, R.id.RVStories));
        assertTrue(visible(stories, R.id.tvLogin));

        // The prompt asks for Activity_Login for a result, which the helper answers.
        tap(stories, R.id.tvLogin);
        logInThroughTheLoginScreen(stories);
        until("the tray again", () -> visible(stories, R.id.RVUserList) && rows(stories.findViewById(R.id.RVUserList)) == 2);
        row(stories.findViewById(R.id.RVUserList), 1).findViewById(R.id.RLStoryLayout).performClick();
        // After login, picking carol shows the grid again with her two stories.
        until("carol's stories shown", () -> visible(stories, R.id.RVStories) && rows(stories.findViewById(R.id.RVStories)) == 2);
    }

    @Test
    public void storyItemOpensSavesSharesAndDeletes() throws Exception {
        loggedIn();
        Activity_Instagram_Main insta = openInsta();
        RecyclerView users = insta.findViewById(R.id.RVUserList);
        until("the story tray", () -> rows(users) == 2);
        row(users, 1).findViewById(R.id.RLStoryLayout).performClick();
        RecyclerView grid = insta.findViewById(R.id.RVStories);
        until("carol's stories", () -> rows(grid) == 2);
        // a story whose media has expired on the server
        row(grid, 1).findViewById(R.id.tv_download).performClick();
        // The expired story ends in a failure toast.
        until("the failed story download", () -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is saved, and the download button stays so the user can try again.
        assertFalse(saved("story_3102_1003.mp4").exists());
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.tv_download).getVisibility());

        // Before any save, tapping a story opens the image viewer on its remote https address with
        // check "insta".
        row(grid, 0).performClick();
        Intent remote = nextStarted();
        assertEquals(Activity_View_Image.class.getName(), remote.getComponent().getClassName());
        assertTrue(remote.getStringExtra("path").startsWith("https://"));
        assertEquals("insta", remote.getStringExtra("check"));
        // The tap also sets Utils.name to the file name the save will use.
        assertEquals("story_3101_1003.png", Utils.name);

        row(grid, 0).findViewById(R.id.tv_download).performClick();
        File story = saved("story_3101_1003.png");
        until("the story download", () -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(media("story_carol1.jpg"), Files.readAllBytes(story.toPath()));
        // After saving, the same tap opens the local file; canonical paths make different
        // spellings of one file compare equal.
        row(grid, 0).performClick();
        assertEquals(story.getCanonicalPath(), new File(nextStarted().getStringExtra("path")).getCanonicalPath());

        // Sharing opens a chooser whose SEND intent is typed image/png, matching the saved name's
        // extension.
        row(grid, 0).findViewById(R.id.share).performClick();
        assertShared(nextStarted(), "image/png");

        // Deleting needs a confirmation; afterwards the file is gone and the download button shows
        // again.
        row(grid, 0).findViewById(R.id.delete).performClick();
        yes(ShadowDialog.getLatestDialog());
        settle();
        assertFalse(story.exists());
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.tv_download).getVisibility());
    }

    /** Facebook's story tray (StoryHandeler): every login loads it again from its first page. */
    @Test
    public void facebookTrayIsSavedWholeAtEveryLogin() throws IOException {
        // Clears cookies so the first round starts with no Facebook session.
        CookieManager.getInstance().removeAllCookies(null);
        Activity_Main home = launch(Activity_Main.class);
        tap(home, R.id.rvFB);
        Activity_Facebook fb = follow(Activity_Facebook.class);
        pump();
        // Two rounds; the second first logs out through the same button's confirmation, then logs
        // in again. Each round must leave exactly three saved stories, so a new login replaces the
        // tray instead of adding to it.
        for (int round = 0; round < 2; round++) {
            if (round > 0) {
                tap(fb, R.id.btn_loginFB);
                yes(ShadowDialog.getLatestDialog());
            }
            tap(fb, R.id.btn_loginFB);
            // The cookies from the posted login form are set for the cookie address the login
            // screen reads.
            for (String cookie : postForm("https://www.facebook.com/login", "email=frank%40example.com&pass=frank-pass")) {
                CookieManager.getInstance().setCookie(MainLoginScreen.COOKIE_URL, cookie);
            }
            // The login screen is built from the intent the Facebook screen asked for; finishing
            // its page load produces the result that receiveResult hands back.
            ShadowActivity.IntentForResult request = shadowOf(fb).getNextStartedActivityForResult();
            MainLoginScreen login = launch(MainLoginScreen.class, request.intent);
            shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, MainLoginScreen.LOGIN_URL);
            shadowOf(fb).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            // Fresh Pref objects read the stored tray each time the condition is checked.
            until("the saved tray", () -> new Pref(app).getSavedStories() != null && new Pref(app).getSavedStories().size() == 3);
        }
        // A second Facebook screen, opened from home, must show the stored tray.
        fb.finish();

        tap(home, R.id.rvFB);
        Activity_Facebook again = follow(Activity_Facebook.class);
        pump();
        RecyclerView tray = again.findViewById(R.id.RVStoryList);
        until("the tray", () -> tray.getAdapter().getItemCount() == 3);
        List<String> names = new ArrayList<>();
        for (FbStoryModel story : ((StoryAdapter) tray.getAdapter()).list) {
            names.add(story.getName());
        }
        // Checks both the count and the order of the stored names.
        assertEquals(List.of("Grace Green", "Isabella Iverson-Long", "Jack Jones"), names);
    }

    // ---- job 5: the preview card

    @Test
    public void previewCardOpensAndSharesTheLastDownloadAndHidesWhenDeleted() throws Exception {
        loggedIn();
        Activity_Instagram_Main insta = openInsta();
        download(insta, PHOTO);
        until("the preview card", () -> visible(insta, R.id.dialog));
        // The ad counter is read before the tap so that exactly one increment can be checked.
        int taps = Utils.ad_count;
        tap(insta, R.id.dialog);
        Intent viewer = nextStarted();
        assertEquals(Activity_View_Image.class.getName(), viewer.getComponent().getClassName());
        assertEquals(saved("post_a1.jpg").getPath(), new File(viewer.getStringExtra("path")).getPath());
        // The card opens the viewer with check "wp", unlike story items, which pass "insta".
        assertEquals("wp", viewer.getStringExtra("check"));
        assertEquals(taps + 1, Utils.ad_count);

        tap(insta, R.id.shareimg);
        assertShared(nextStarted(), "image/jpeg");

        // The file is deleted outside the app; a full stop and restart makes the screen check
        // again and hide the card.
        assertTrue(saved("post_a1.jpg").delete());
        instaScreen.pause().stop().restart().start().resume();
        settle();
        assertFalse(visible(insta, R.id.dialog));
    }

    // ---- job 6: downloads tab

    @Test
    public void downloadsTabListsSavedFilesNewestFirst() throws Exception {
        // Both files are written straight into the save directory before the screen opens.
        File older = saved("older.jpg");
        File newer = saved("newer.mp4");
        older.getParentFile().mkdirs();
        Files.write(older.toPath(), media("post_a1.jpg"));
        Files.write(newer.toPath(), media("post_b2.mp4"));
        // Sets the older file one minute back, so newest-first order puts newer.mp4 in row 0 with
        // the play icon.
        older.setLastModified(System.currentTimeMillis() - 60_000);
        Activity_Instagram_Main insta = openInsta();
        tap(insta, R.id.download);
        RecyclerView list = insta.findViewById(R.id.rvdownload);
        until("the saved files", () -> rows(list) == 2);
        assertFalse(visible(insta, R.id.txtnodata));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_play).getVisibility());

        row(list, 1).performClick();
        Intent viewer = nextStarted();
        assertEquals(Activity_View_Whatsapp_Images.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets all paths, newest first, plus the tapped position: row 1, the older
        // image.
        assertEquals(List.of(newer.getAbsolutePath(), older.getAbsolutePath()), viewer.getStringArrayListExtra("images"));
        assertEquals(1, viewer.getIntExtra("pos", -1));

        row(list, 0).findViewById(R.id.share).performClick();
        assertShared(nextStarted(), "video/mp4");
        // After the confirmed delete, the file is gone and the list shrinks to one row.
        row(list, 0).findViewById(R.id.delete).performClick();
        yes(ShadowDialog.getLatestDialog());
        settle();
        assertFalse(newer.exists());
        assertEquals(1, rows(list));
    }

    // ---- job 7: the screen frame

    @Test
    public void tabsSwitchPagesAndBackGoesToTheFirstPageThenHome() {
        Activity_Instagram_Main insta = openInsta();
        ViewPager pager = insta.findViewById(R.id.instavp);
        TextView instaTab = insta.findViewById(R.id.insta);
        TextView downloadTab = insta.findViewById(R.id.download);
        // The selected tab has white text and the other black; the Instagram tab starts selected.
        int white = ContextCompat.getColor(app, R.color.white);
        int black = ContextCompat.getColor(app, R.color.black);
        assertEquals(white, instaTab.getCurrentTextColor());

        tap(insta, R.id.download);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(white, downloadTab.getCurrentTextColor());
        assertEquals(black, instaTab.getCurrentTextColor());
        // The downloads page is empty here, so its no-data text shows.
        assertTrue(visible(insta, R.id.txtnodata));

        // Back from the second page returns to the first without finishing; only a second back
        // finishes the screen.
        tap(insta, R.id.instaback);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(white, instaTab.getCurrentTextColor());
        assertEquals(black, downloadTab.getCurrentTextColor());
        assertFalse(insta.isFinishing());
        tap(insta, R.id.instaback);
        assertTrue(insta.isFinishing());

        // Opens the store listing for the Instagram package through ACTION_VIEW.
        tap(insta, R.id.LLOpenInstagram);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.instagram.android"));
    }

    // ---- job 8: how-to slider

    @Test
    public void infoButtonOpensTheHowToSliderAndItsCloseButtonFinishesIt() {
        Activity_Instagram_Main insta = openInsta();
        tap(insta, R.id.imInfo);
        Activity_Insta_Slider slider = follow(Activity_Insta_Slider.class);
        // The slider view's first child is the ViewPager, which holds four how-to pages.
        assertEquals(4, ((ViewPager) slider.sliderView.getChildAt(0)).getAdapter().getCount());
        // A short wait so a page is laid out and its close view can be found.
        wait(Duration.ofMillis(100));
        View close = slider.findViewById(R.id.tv_auto_image_slider);
        assertNotNull("no page is shown", close);
        close.performClick();
        assertTrue(slider.isFinishing());
    }

    // ---- job 9: rate prompt

    @Test
    public void everyThirdDownloadAsksForARating() {
        loggedIn();
        Activity_Instagram_Main insta = openInsta();
        download(insta, PHOTO);
        until("download 1", () -> "post_a1.jpg".equals(text(insta, R.id.txtname)));
        download(insta, VIDEO);
        until("download 2", () -> "post_b2.mp4".equals(text(insta, R.id.txtname)));
        // Two downloads show no rate prompt.
        assertEquals(null, rateDialog());
        download(insta, "https://instagram.com/carol");
        // The third download, a profile picture, brings the prompt and resets rate_count to 0.
        until("download 3", () -> "carol_hd.jpg".equals(text(insta, R.id.txtname)));
        Dialog rate = rateDialog();
        assertNotNull("no rate prompt", rate);
        assertEquals(0, app.getSharedPreferences("rate", 0).getInt("rate_count", -1));

        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(5);
        // Submitting five stars stores check_rate and opens this app's store listing.
        rate.findViewById(R.id.txtsubmit).performClick();
        assertTrue(app.getSharedPreferences("rate", 0).getBoolean("check_rate", false));
        assertEquals("https://play.google.com/store/apps/details?id=video.downloader.hdvideodownloader.storysaver", nextStarted().getDataString());
    }

    // ---- helpers

    /** The user's session, made as Activity_Loading's login does: the login screen on its own. */
    private void loggedIn() {
        // Launches the login screen on its own, with no asking screen to receive a result.
        Activity_Login login = launch(Activity_Login.class);
        try {
            signInOnThePage(login);
        } catch (IOException e) {
            // Wraps the checked IOException so callers need no throws clause.
            throw new AssertionError(e);
        }
        // A successful sign-in finishes the login screen.
        assertTrue(login.isFinishing());
    }

    /** The login screen the app asked for (for a result), signed in, and its result given back to the asking screen. */
    private void logInThroughTheLoginScreen(Activity asking) throws IOException {
        // Null if the screen never asked for a result; the assert reports that case clearly.
        ShadowActivity.IntentForResult request = shadowOf(asking).getNextStartedActivityForResult();
        assertNotNull("no login screen was asked for", request);
        assertEquals(Activity_Login.class.getName(), request.intent.getComponent().getClassName());
        // Takes the same start off the queue so later nextStarted calls see only newer intents.
        nextStarted();
        Activity_Login login = launch(Activity_Login.class, request.intent);
        signInOnThePage(login);
        assertTrue(login.isFinishing());
        // The result must be RESULT_OK before it is passed back, so the asking screen takes the
        // logged-in path.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(asking).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        settle();
    }

    /**
     * The host's part of the login page (the WebView loads no page here): the user's form goes to the stand-in, its
     * cookies land in the WebView's cookie store, and the page finishes loading.
     */
    private void signInOnThePage(Activity_Login login) throws IOException {
        // The address last loaded by the login WebView must be the login page, whose cookies the
        // test then supplies.
        WebView web = login.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://www.instagram.com/accounts/login/", page);
        for (String cookie : postForm(page, "username=alice&password=alice-pass")) {
            CookieManager.getInstance().setCookie(page, cookie);
        }
        // Finishing the page load lets the login screen read the cookies and finish.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        settle();
    }

    private Activity_Instagram_Main openInsta() {
        // Passes an empty CopyIntent, so no link is carried in.
        return openInsta(new Intent(app, Activity_Instagram_Main.class).putExtra("CopyIntent", ""));
    }

    private Activity_Instagram_Main followInsta() {
        // Takes the latest started intent, which must be the Instagram screen.
        Intent intent = nextStarted();
        assertNotNull("no screen was opened", intent);
        assertEquals(Activity_Instagram_Main.class.getName(), intent.getComponent().getClassName());
        return openInsta(intent);
    }

    /** Opens the Instagram screen and lets its pages (set up 50 ms later) and the clipboard check run. */
    private Activity_Instagram_Main openInsta(Intent intent) {
        // setup runs create, start and resume; the 300 ms wait covers the delayed page setup, and
        // settle runs what was posted.
        instaScreen = Robolectric.buildActivity(Activity_Instagram_Main.class, intent).setup();
        wait(Duration.ofMillis(300));
        settle();
        return instaScreen.get();
    }

    private void download(Activity insta, String link) {
        ((EditText) insta.findViewById(R.id.et_text)).setText(link);
        tap(insta, R.id.login_btn1);
    }

    private BottomSheetDialog loginSheet() {
        // Waits until the latest dialog is a showing bottom sheet, so a closed or different dialog
        // does not count.
        until("the login sheet", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    private Dialog rateDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // A dialog counts as the rate prompt only if it is showing and has a rating bar; otherwise
        // the result is null.
        return latest != null && latest.isShowing() && latest.findViewById(R.id.rating_bar) != null ? latest : null;
    }

    private static boolean alertShows(String message) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Matches only a showing dialog whose text1 view has exactly this message.
        return latest != null && latest.isShowing() && latest.findViewById(R.id.text1) != null
                && message.equals(((TextView) latest.findViewById(R.id.text1)).getText().toString());
    }

    private void yes(Dialog dialog) {
        assertTrue(dialog.isShowing());
        // Both framework and AppCompat alert dialogs are handled; the positive button is pressed
        // in either case.
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        settle();
    }

    private void assertShared(Intent chooser, String type) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent whose MIME type must match the shared file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content Uri from the app's own provider authority, not a raw file
        // path.
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
    }

    private static int rows(RecyclerView list) {
        // Returns 0 with no adapter, the child count when every item is bound as a view, and -1
        // otherwise, so a half-laid-out list never matches an expected count. With 2 items but 1
        // child bound, the result is -1.
        return list.getAdapter() == null ? 0 : list.getChildCount() == list.getAdapter().getItemCount() ? list.getChildCount() : -1;
    }

    private static View row(RecyclerView list, int position) {
        // Callers wait for rows first, since an unbound position gives no view holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static File saved(String name) {
        // The directory where the Instagram screen saves files; every saved-file check in this
        // class resolves names here.
        return new File(Utils.RootDirectoryInsta, name);
    }
}
