/*
 * Drives the Twitter saver screen end to end through Robolectric, from the home screen to files on
 * disk. Each test types, pastes, shares or copies a tweet link, and the status id in that link
 * decides what the host answers: video, GIF, photos, a streamed video, a 404 or nothing. The tests
 * then check the file written to SAVED, the preview card, the toasts and alerts, and the intents
 * the screen starts. fetch is the common path: it sets the link, taps download and waits for the
 * loading animation to leave VISIBLE before anything is asserted.
 */
package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import stubs.host.Host;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;
import video.downloader.hdvideodownloader.storysaver.twitter_module.ui.Activity_Twitter;

/** Issue 7: the Twitter screen, a tweet's video, GIF or photos by link, errors, downloads tab. */
public class TwitterTest extends AppRun {
    /**
     * Folder the screen writes fetched media into. Assertions on file names and counts here rely
     * on it being empty when a test starts; the bad-links test, for example, expects zero entries.
     */
    private static final File SAVED = new File(Host.STORAGE, "Download/Videos Downloader/Twitter_Saver");
    /**
     * Prefix of every tweet link. The id appended to it selects what the host serves; ...0001
     * yields tw_v1.mp4 and ...0002 yields tw_g1.mp4.
     */
    private static final String STATUS = "https://twitter.com/someone/status/";
    /**
     * Alert text for links the screen cannot parse, such as a foreign host or a non-numeric status
     * id.
     */
    private static final String BAD_URL = "Something went wrong with this URL.";

    @Test
    public void theScreenHasTwoTabsBackAndTheTwitterAppButton() {
        Activity_Twitter tw = openTwitter();
        // Page 0 is the link-entry tab and page 1 is the downloads tab.
        assertEquals(0, tw.pager.getCurrentItem());
        tap(tw, R.id.download);
        assertEquals(1, tw.pager.getCurrentItem());
        // The tab buttons are told apart by the drawable resource their background was built from:
        // the pressed drawable marks the active tab.
        assertEquals(R.drawable.facebook_presed, shadowOf(tw.download.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.facebook_unpresed, shadowOf(tw.twitter.getBackground()).getCreatedFromResId());
        // Back on the downloads page returns to page 0 instead of closing the screen.
        tw.onBackPressed();
        assertEquals(0, tw.pager.getCurrentItem());
        tap(tw, R.id.download);
        tap(tw, R.id.twitter);
        assertEquals(0, tw.pager.getCurrentItem());

        tap(tw, R.id.LLOpenTwitter);
        // The Open Twitter button starts an intent whose data carries the Twitter package in its
        // id query parameter.
        assertEquals("com.twitter.android", nextStarted().getData().getQueryParameter("id"));
        tap(tw, R.id.backtw);
        // Only the back arrow finishes the activity; the system back only switched pages.
        assertTrue(tw.isFinishing());
    }

    @Test
    public void aVideoTweetIsSavedAndItsPreviewOpensAndShares() throws IOException {
        Activity_Twitter tw = openTwitter();
        // Puts the link on the system clipboard so the paste button has something to read. The
        // ?s=20 query shows that a trailing query string is accepted as part of the link.
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("link", STATUS + "1460000000000000001?s=20"));
        tap(tw, R.id.btn_paste);
        // Gives the paste time to reach the field before the field is read.
        wait(Duration.ofMillis(200));
        assertEquals(STATUS + "1460000000000000001?s=20", text(tw, R.id.et_text));
        tap(tw, R.id.btn_download);
        File saved = new File(SAVED, "tw_v1.mp4");
        assertSaved(saved, "tw_v1.mp4");
        // After a save, the preview card shows the file name and a play mark for a video, and the
        // link field is emptied for the next link.
        assertEquals(View.VISIBLE, tw.findViewById(R.id.dialog).getVisibility());
        assertEquals("tw_v1.mp4", text(tw, R.id.txtname));
        assertEquals(View.VISIBLE, tw.findViewById(R.id.play).getVisibility());
        assertEquals("", text(tw, R.id.et_text));

        // Tapping the card opens the player with the saved file's path in the "path" extra.
        tap(tw, R.id.dialog);
        Intent player = nextStarted();
        assertEquals(Activity_VideoView.class.getName(), player.getComponent().getClassName());
        assertEquals(saved.getPath(), player.getStringExtra("path"));
        tap(tw, R.id.shareimg);
        // Share starts a chooser, so the actual share intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aSharedGifTweetIsSavedOnceAndTheNextTweetIsNotTheOldOne() throws IOException {
        // A plain-text ACTION_SEND, as another app sends a tweet link.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, STATUS + "1460000000000000002");
        // The manifest must list Activity_Twitter among the handlers of this intent. The stream
        // picks its name out of the matches and gives null if it is absent.
        assertEquals(Activity_Twitter.class.getName(),
                app.getPackageManager().queryIntentActivities(send, 0).stream().map(r -> r.activityInfo.name)
                        .filter(Activity_Twitter.class.getName()::equals).findFirst().orElse(null));
        // setClass pins the intent to the activity, so the launch does not depend on intent
        // resolution.
        Activity_Twitter tw = launch(Activity_Twitter.class, send.setClass(app, Activity_Twitter.class));
        wait(Duration.ofMillis(100));
        // The shared text fills the link field, but nothing is downloaded until the button is
        // tapped.
        assertEquals(STATUS + "1460000000000000002", text(tw, R.id.et_text));
        tap(tw, R.id.btn_download);
        assertSaved(new File(SAVED, "tw_g1.mp4"), "tw_g1.mp4");

        // The same tweet fetched again finds its file already on disk and only toasts.
        fetch(tw, STATUS + "1460000000000000002");
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        // A different tweet fetched afterwards must save its own file and update the preview, not
        // reuse the previous tweet's result.
        fetch(tw, STATUS + "1460000000000000001");
        assertSaved(new File(SAVED, "tw_v1.mp4"), "tw_v1.mp4");
        assertEquals("tw_v1.mp4", text(tw, R.id.txtname));
    }

    @Test
    public void aCopiedPhotoTweetIsFetchedOnOpeningAndEveryPhotoSaved() throws IOException {
        // The link is already on the clipboard when the screen opens, so opening alone triggers
        // the fetch.
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("link", STATUS + "1460000000000000003"));
        Activity_Twitter tw = openTwitter();
        wait(Duration.ofMillis(200));
        // A photo tweet saves each photo as a separate file.
        assertSaved(new File(SAVED, "tw_p1.jpg"), "tw_p1.jpg");
        assertSaved(new File(SAVED, "tw_p2.jpg"), "tw_p2.jpg");
        // The preview ends on the last photo and hides the play mark, because the item is not a
        // video.
        until(() -> text(tw, R.id.txtname).equals("tw_p2.jpg"));
        assertEquals(View.GONE, tw.findViewById(R.id.play).getVisibility());
        tap(tw, R.id.dialog);
        Intent viewer = nextStarted();
        assertEquals(Activity_View_Image.class.getName(), viewer.getComponent().getClassName());
        // The image viewer receives "wp" in its "check" extra.
        assertEquals("wp", viewer.getStringExtra("check"));

        // fetched again: nothing is saved, and the next tweet saves only its own photo
        File first = new File(SAVED, "tw_p1.jpg");
        // Stamping a known time on the first photo lets the final assertion prove the refetch did
        // not rewrite it.
        assertTrue(first.setLastModified(1_000_000L));
        fetch(tw, STATUS + "1460000000000000003");
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        // Tweet ...0004 carries one new photo, saved as tw_p3.jpg.
        fetch(tw, STATUS + "1460000000000000004");
        assertSaved(new File(SAVED, "tw_p3.jpg"), "tw_p3.jpg");
        until(() -> text(tw, R.id.txtname).equals("tw_p3.jpg"));
        assertEquals(1_000_000L, first.lastModified());
    }

    @Test
    public void aMediaFileTheHostNoLongerHasGetsAnAlertAndKeepsTheLink() throws IOException {
        Activity_Twitter tw = openTwitter();
        fetch(tw, STATUS + "1460000000000000001");
        assertSaved(new File(SAVED, "tw_v1.mp4"), "tw_v1.mp4");
        // The host answers 404 for this tweet's media file, and the alert carries that HTTP
        // message.
        fetch(tw, STATUS + "1460000000000000006");
        // The alert is a dialog whose layout holds R.id.text1. Waiting for it keeps the assertion
        // from running before the failure is reported.
        until("an alert", () -> ShadowDialog.getLatestDialog().findViewById(R.id.text1) != null);
        assertAlert("Server returned HTTP 404 Not Found");
        // A failed fetch keeps the link in the field and writes nothing, so only the earlier file
        // remains.
        assertEquals(STATUS + "1460000000000000006", text(tw, R.id.et_text));
        assertEquals(Arrays.asList("tw_v1.mp4"), Arrays.asList(SAVED.list()));
    }

    @Test
    public void aStreamedVideoIsTakenFromItsSecondVariant() throws IOException {
        Activity_Twitter tw = openTwitter();
        // This tweet offers several video variants; the bytes expected are those of tw_v2.mp4, the
        // second one.
        fetch(tw, STATUS + "1460000000000000005");
        // Waits for exactly one file of 1548 bytes, the full size of that variant, so a partly
        // written file is never compared.
        until(() -> SAVED.list().length == 1 && SAVED.listFiles()[0].length() == 1548);
        File saved = SAVED.listFiles()[0];
        // A streamed video gets a generated tweetPosts_<digits>.mp4 name rather than the served
        // file's name.
        assertTrue(saved.getName(), saved.getName().matches("tweetPosts_\\d+\\.mp4"));
        assertSaved(saved, "tw_v2.mp4");
    }

    @Test
    public void badLinksAndUnknownTweetsGetTheirAlerts() {
        Activity_Twitter tw = openTwitter();
        // A link on a host other than twitter.com is refused as a bad URL.
        assertAlert(tw, "https://example.com/someone/status/1460000000000000001", BAD_URL);
        // A status part that is not a number is also a bad URL.
        assertAlert(tw, STATUS + "latest", BAD_URL);
        // A well-formed id that the host does not know yields the connection message instead.
        assertAlert(tw, STATUS + "1460000000000000099", app.getString(R.string.check_internet_connection));
        // None of these failures leaves a file behind.
        assertEquals(0, SAVED.list().length);
    }

    @Test
    public void downloadsTabListsSavedFilesNewestFirst() throws IOException {
        Activity_Twitter tw = openTwitter();
        tap(tw, R.id.download);
        // With the folder empty, the downloads tab shows its no-data text.
        assertEquals(View.VISIBLE, tw.findViewById(R.id.txtnodata).getVisibility());
        // Files are written while the tab is open, and switching away and back makes the tab list
        // the folder again. Times of 1,000,000 and 2,000,000 ms make the jpg newer, so it must
        // come first.
        File older = save("tw_v1.mp4", 1_000_000L);
        File newer = save("tw_p1.jpg", 2_000_000L);
        tap(tw, R.id.twitter);
        tap(tw, R.id.download);
        // Lets the grid lay out its items before a view holder is looked up by position.
        pump();
        assertEquals(View.GONE, tw.findViewById(R.id.txtnodata).getVisibility());
        RecyclerView grid = tw.findViewById(R.id.rvtw);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = nextStarted();
        assertEquals(Activity_View_Whatsapp_Images.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the whole list newest first, together with the tapped position 0.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), viewer.getSerializableExtra("images"));
        assertEquals(0, viewer.getIntExtra("pos", -1));
    }

    /**
     * Opens the screen as a user does, via the home screen's Twitter button. It waits briefly so
     * any clipboard check at start-up has run before the test continues.
     */
    private Activity_Twitter openTwitter() {
        Activity_Main home = launch(Activity_Main.class);
        tap(home, R.id.twitter_btn);
        Activity_Twitter tw = follow(Activity_Twitter.class);
        wait(Duration.ofMillis(100));
        assertNotNull(tw.findViewById(R.id.et_text));
        return tw;
    }

    /** Types the link and taps download, then waits until the tweet's answer is handled (the loading animation goes). */
    private void fetch(Activity tw, String link) {
        ((EditText) tw.findViewById(R.id.et_text)).setText(link);
        tap(tw, R.id.btn_download);
        View loading = tw.findViewById(R.id.animationView);
        // The view is captured before waiting, so the condition polls that same animation view.
        until(() -> loading.getVisibility() != View.VISIBLE);
        settle();
    }

    /**
     * Fetches a link that must fail with the given alert text, then checks the loading animation
     * is GONE, so a failure never leaves the spinner showing.
     */
    private void assertAlert(Activity tw, String link, String message) {
        fetch(tw, link);
        assertAlert(message);
        settle();
        assertEquals(View.GONE, tw.findViewById(R.id.animationView).getVisibility());
    }

    /**
     * Writes media into the saved folder with a chosen modification time, which decides the
     * downloads tab's order. setLastModified reports failure by returning false, hence the assert.
     */
    private File save(String name, long modified) throws IOException {
        File file = new File(SAVED, name);
        Files.write(file.toPath(), media(name));
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
