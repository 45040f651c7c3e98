/*
 * Robolectric tests for the profile-picture feature. They cover searching a username, listing
 * found users, showing a user's picture, the HD screen with its login and storage permission, the
 * search history, and the list of downloaded pictures. Users travel between screens as JSON in the
 * "user" extra, built from the ALICE and BOB fixtures. A session is kept as a cookie string in the
 * "pull" default preference, which logIn builds from a login form post. waitForLoginOffer skips
 * dialogs seen before, so repeated login offers can be told apart.
 */
package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.ActivityInstaDPDownload;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.ActivityLowQuality;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_History;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Loading;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Login;
import video.downloader.hdvideodownloader.storysaver.dp_download.database.DatabaseApp;
import video.downloader.hdvideodownloader.storysaver.dp_download.models.InstaUserModel;
import video.downloader.hdvideodownloader.storysaver.dp_download.models.UserModel;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

/** Issue 5: Instagram profile pictures (search, pick, view and history, HD download, downloaded pictures). */
public class DpDownloadTest extends AppRun {
    /**
     * A found user as JSON: pk 1001, username alice, verified, with a small-picture URL; Gson
     * turns it into InstaUserModel.
     */
    private static final String ALICE = "{\"pk\":1001,\"username\":\"alice\",\"full_name\":\"Alice Archer\","
            + "\"profile_pic_url\":\"https://www.instagram.com/media/alice_s.jpg?stp=dst\",\"is_verified\":true,\"display_type\":0}";
    /**
     * A second user, pk 1002, username bob, with no is_verified field.
     */
    private static final String BOB = "{\"pk\":1002,\"username\":\"bob\",\"full_name\":\"Bob Baker\","
            + "\"profile_pic_url\":\"https://www.instagram.com/media/bob_s.jpg?stp=dst\",\"display_type\":0}";

    /**
     * DatabaseApp.destroyInstance runs before every test, ahead of any getDatabase call the test
     * makes.
     */
    @Before
    public void freshDatabase() {
        DatabaseApp.destroyInstance();
    }

    @Test
    public void homeSearchRunsTheChainAndOffersTheLogin() {
        Activity_Main main = launch(Activity_Main.class);
        ((EditText) main.findViewById(R.id.et_text)).setText("alice");
        tap(main, R.id.search);
        Activity_Loading loading = follow(Activity_Loading.class);
        assertEquals("alice", loading.getIntent().getStringExtra("search"));
        // the search hosts are unreachable: every step fails over to the next, the last offers the login
        AlertDialog offer = waitForLoginOffer();
        assertTrue(loading.modelInstaUsers.isEmpty());
        press(offer, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult login = nextForResult(loading, Activity_Login.class);
        // The login is started for result with request code 10 and with the LogIn extra set to
        // true.
        assertEquals(10, login.requestCode);
        assertTrue(login.intent.getBooleanExtra("LogIn", false));
        // back from the login with a session: the search runs again (and offers the login again)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pull", "ds_user_id=1001; sessionid=x;").commit();
        shadowOf(loading).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertNotSame(offer, waitForLoginOffer(offer));
        assertFalse(loading.isFinishing());
        // back without one: the search screen closes
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pull", "").commit();
        shadowOf(loading).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void aFoundUserIsListedAndTappingItOpensItsPicture() {
        Activity_Loading loading = openSearch();
        // what a search answer fills (no stand-in can serve the hidden search hosts)
        loading.modelInstaUsers.add(new Gson().fromJson(ALICE, InstaUserModel.class));
        loading.adapter.notifyDataSetChanged();
        View row = firstRow(loading.recyclerView);
        assertEquals("alice", ((TextView) row.findViewById(R.id.usernameTv)).getText().toString());
        assertEquals("Alice Archer", ((TextView) row.findViewById(R.id.fullnameTv)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.verifiedIcon).getVisibility());
        // Clicking the row opens ActivityLowQuality with the same user, pk 1001.
        row.performClick();
        ActivityLowQuality picture = follow(ActivityLowQuality.class);
        assertEquals(1001, picture.model_instaUser.getPk());
        assertEquals("alice", ((TextView) picture.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void thePictureShowsAndHdSavesTheUserToHistory() {
        ActivityLowQuality picture = launch(ActivityLowQuality.class, userIntent(ActivityLowQuality.class, ALICE));
        // The spinner hides when loading ends; after that the photo has a drawable and no status
        // text shows.
        until("the picture", () -> picture.findViewById(R.id.spinKit).getVisibility() == View.GONE);
        assertNotNull(((ImageView) picture.findViewById(R.id.photoView)).getDrawable());
        assertEquals(View.GONE, picture.findViewById(R.id.statusText).getVisibility());
        // HD stores the user in history, with user_id as the pk's string "1001". It then starts
        // Activity_ImageShow with the user JSON and finishes this screen.
        tap(picture, R.id.btnHD);
        List<UserModel> saved = DatabaseApp.getDatabase(app).userDao().getAll();
        assertEquals(1, saved.size());
        assertEquals("alice", saved.get(0).getUsername());
        assertEquals("1001", saved.get(0).getUser_id());
        Intent hd = nextStarted();
        assertEquals(Activity_ImageShow.class.getName(), hd.getComponent().getClassName());
        assertEquals(1001, new Gson().fromJson(hd.getStringExtra("user"), InstaUserModel.class).getPk());
        assertTrue(picture.isFinishing());
    }

    @Test
    public void aPictureThatFailsToLoadOffersRetry() {
        // Pointing the picture URL at a name that fails to load makes the screen show the error
        // text and a retry button.
        String missing = ALICE.replace("alice_s.jpg", "nobody.jpg");
        ActivityLowQuality picture = launch(ActivityLowQuality.class, userIntent(ActivityLowQuality.class, missing));
        View retry = picture.findViewById(R.id.retry);
        until("the retry button", () -> retry.getVisibility() == View.VISIBLE);
        TextView status = picture.findViewById(R.id.statusText);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Error on loading image", status.getText().toString());
        // Retry hides the button and shows the spinner at once; the load fails again and the
        // button comes back.
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, picture.findViewById(R.id.spinKit).getVisibility());
        until("the retry button again", () -> retry.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theHdPictureIsFoundWithTheSessionAndSaved() throws IOException {
        // Write access is denied first so the download must ask for it; the test grants it and
        // waits for the screen to finish.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("alice", "alice-pass");
        Activity_ImageShow show = launch(Activity_ImageShow.class, userIntent(Activity_ImageShow.class, ALICE));
        until("the HD picture", () -> show.btnDownload.getVisibility() == View.VISIBLE);
        // the app API with the session (search1) finds it: its media comes from i.instagram.com, not the web profile
        assertTrue(show.hdUrl, show.hdUrl.startsWith("https://i.instagram.com/media/alice_hd.jpg"));
        tap(show, R.id.btnDownload);
        answerPermissionRequest(show, true);
        until("the download", show::isFinishing);
        File[] files = instaDpFolder().listFiles();
        assertEquals(1, files.length);
        // Saved names are the username, then "_I_", then a four-digit year, a three-letter month
        // and four two-digit fields for day, hour, minute and second, ending in ".jpg".
        assertTrue(files[0].getName(), files[0].getName().matches("alice_I_\\d{4}_[A-Z][a-z]{2}_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
        // The saved bytes must equal the HD picture's fixture file, so the file is written
        // unchanged.
        assertArrayEquals(Files.readAllBytes(standIn("alice_hd.jpg").toPath()), Files.readAllBytes(files[0].toPath()));
        assertEquals(app.getString(R.string.strImageDownloaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutASessionTheHdScreenOffersTheLoginAndLooksAgainAfterIt() throws IOException {
        Activity_ImageShow show = launch(Activity_ImageShow.class, userIntent(Activity_ImageShow.class, ALICE));
        AlertDialog offer = waitForLoginOffer();
        // Without a session the HD picture is not found: the status shows strHDNotFound and no
        // download button appears.
        assertEquals(app.getString(R.string.strHDNotFound), show.statusText.getText().toString());
        assertEquals(View.GONE, show.btnDownload.getVisibility());
        press(offer, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult login = nextForResult(show, Activity_Login.class);
        assertEquals(10, login.requestCode);
        // The session is stored before the OK result, so the search that follows the login can
        // find the HD picture.
        logIn("alice", "alice-pass");
        shadowOf(show).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        until("the HD picture", () -> show.btnDownload.getVisibility() == View.VISIBLE);
    }

    @Test
    public void refusedStorageIsExplainedAndAskedAgainAndNothingIsSaved() throws IOException {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("alice", "alice-pass");
        Activity_ImageShow show = launch(Activity_ImageShow.class, userIntent(Activity_ImageShow.class, ALICE));
        until("the HD picture", () -> show.btnDownload.getVisibility() == View.VISIBLE);
        tap(show, R.id.btnDownload);
        // A refused request shows the strConfirmPermisson explanation. Its positive button asks
        // again, and a second refusal brings a new explanation dialog.
        answerPermissionRequest(show, false);
        AlertDialog why = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.strConfirmPermisson), shadowOf(why).getMessage().toString());
        press(why, DialogInterface.BUTTON_POSITIVE);
        answerPermissionRequest(show, false); // asked again
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(why, again);
        // The negative button leaves the screen open; the Insta DP folder was never created, so
        // listFiles returns null.
        press(again, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(show.isFinishing());
        assertNull(instaDpFolder().listFiles());
    }

    @Test
    public void historyListsOpensAndClears() {
        DatabaseApp database = DatabaseApp.getDatabase(app);
        // Rows are inserted alice first, then bob, and the list must show them in that order.
        database.userDao().insert(UserModel.convert(new Gson().fromJson(ALICE, InstaUserModel.class)));
        database.userDao().insert(UserModel.convert(new Gson().fromJson(BOB, InstaUserModel.class)));
        Activity_Loading loading = openSearch();
        tap(loading, R.id.history);
        Activity_History history = follow(Activity_History.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        View first = firstRow(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("alice", ((TextView) first.findViewById(R.id.card_multipurpose_title)).getText().toString());
        assertEquals("bob", ((TextView) list.getChildAt(1).findViewById(R.id.card_multipurpose_title)).getText().toString());
        // Clicking bob's row opens the HD screen with bob's user JSON, pk 1002.
        list.getChildAt(1).performClick();
        Intent hd = nextStarted();
        assertEquals(Activity_ImageShow.class.getName(), hd.getComponent().getClassName());
        InstaUserModel bob = new Gson().fromJson(hd.getStringExtra("user"), InstaUserModel.class);
        assertEquals("bob", bob.getUsername());
        assertEquals(1002, bob.getPk());
        // Clear asks for confirmation in an AppCompat dialog titled strAreSure. Confirming empties
        // the table and the list and shows the no_data view.
        tap(history, R.id.clear);
        androidx.appcompat.app.AlertDialog sure = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.strAreSure), ((TextView) sure.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(database.userDao().getAll().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_data).getVisibility());
        tap(history, R.id.back);
        // Going back must leave Utils.ad_count at 1 and close the history.
        assertEquals(1, Utils.ad_count);
        assertTrue(history.isFinishing());
    }

    @Test
    public void downloadedPicturesOpenShareAndDelete() throws IOException {
        File folder = instaDpFolder();
        folder.mkdirs();
        File older = new File(folder, "alice_I_2024_Jan_01_10_00_00.jpg");
        File newer = new File(folder, "bob_I_2024_Jan_02_10_00_00.jpg");
        Files.copy(standIn("alice_hd.jpg").toPath(), older.toPath());
        Files.copy(standIn("bob_hd.jpg").toPath(), newer.toPath());
        // older is dated one minute before newer, so the list, newest first, starts with newer.
        older.setLastModified(newer.lastModified() - 60_000);
        Activity_Loading loading = openSearch();
        tap(loading, R.id.downloads);
        ActivityInstaDPDownload downloads = follow(ActivityInstaDPDownload.class);
        RecyclerView list = downloads.findViewById(R.id.recyclerView);
        View first = firstRow(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(newer.getName(), ((TextView) first.findViewById(R.id.content)).getText().toString());

        first.findViewById(R.id.image).performClick();
        Intent viewer = nextStarted();
        assertEquals(Activity_View_Whatsapp_Images.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets every picture's absolute path, newest first, with pos 0 for the first
        // row.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), viewer.getSerializableExtra("images"));
        assertEquals(0, viewer.getIntExtra("pos", -1));

        first.findViewById(R.id.shareID).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertArrayEquals(Files.readAllBytes(newer.toPath()), read(stream));

        first.findViewById(R.id.deleteID).performClick();
        AlertDialog delete = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete Alert!", shadowOf(delete).getTitle().toString());
        press(delete, DialogInterface.BUTTON_POSITIVE);
        // Confirming the delete removes the file, shows the toast and drops the row; the list
        // stays open while a picture is left.
        assertFalse(newer.exists());
        assertEquals("File Deleted Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(downloads.isFinishing());
        // deleting the last picture closes the list
        firstRow(list).findViewById(R.id.deleteID).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertTrue(downloads.isFinishing());
    }

    /** The search screen as the home search box opens it; its chain ends in the login offer, which the user leaves open. */
    private Activity_Loading openSearch() {
        // Opens the search screen the way the home search does, for "alice" with
        // FLAG_ACTIVITY_NEW_TASK, and returns once the login offer appears.
        Intent intent = new Intent(app, Activity_Loading.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("search", "alice");
        Activity_Loading loading = launch(Activity_Loading.class, intent);
        waitForLoginOffer();
        return loading;
    }

    private Intent userIntent(Class<? extends Activity> screen, String userJson) {
        return new Intent(app, screen).putExtra("user", userJson);
    }

    /**
     * Waits until the latest AlertDialog is showing, is titled strLogin and is none of the earlier
     * dialogs passed in, then returns it. With no arguments, any showing login offer counts.
     */
    private AlertDialog waitForLoginOffer(AlertDialog... earlier) {
        List<AlertDialog> seen = new ArrayList<>(Arrays.asList(earlier));
        until("the login offer", () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && !seen.contains(dialog) && dialog.isShowing()
                    && app.getString(R.string.strLogin).equals(String.valueOf(shadowOf(dialog).getTitle()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Logs in on the stand-in Instagram site and keeps the session as Activity_Login does (pref "pull"). */
    private void logIn(String username, String password) throws IOException {
        Map<String, String> cookies = new HashMap<>();
        // Each cookie is cut at its first ";" and then split at the first "=", so "sessionid=x;
        // Path=/" gives the key sessionid and the value x.
        for (String cookie : postForm("https://www.instagram.com/accounts/login/", "username=" + username + "&password=" + password)) {
            String[] pair = cookie.split(";")[0].split("=", 2);
            cookies.put(pair[0], pair[1]);
        }
        // Only ds_user_id and sessionid are kept, in the form "ds_user_id=...; sessionid=...;". A
        // cookie missing from the answer becomes the text "null" through string concatenation.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pull",
                "ds_user_id=" + cookies.get("ds_user_id") + "; sessionid=" + cookies.get("sessionid") + ";").commit();
    }

    /**
     * Clicks the button and settles, so the click's effects are in place before the next
     * assertion.
     */
    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        settle();
    }

    /**
     * Reads the whole content behind a content URI through the app's resolver.
     */
    private byte[] read(Uri uri) throws IOException {
        try (java.io.InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /**
     * Folder under the public Downloads directory that HD pictures are saved into.
     */
    private static File instaDpFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Videos Downloader/Insta DP");
    }
}
