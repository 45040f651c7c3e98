/*
 * Tests the WhatsApp status saver against a statuses folder that Host exposes as a document tree
 * and that the user must grant through the system folder picker. Before each test the folder is
 * emptied, recreated and installed; after each test it is removed. Helpers copy media into it with
 * set ages, so newest-first order is known in advance. Saving copies a status into the saved
 * folder under Host.STORAGE. Several checks read Adapter_WhatsappStatus.mFileArrayList, a static
 * list, so they reflect the most recent listing.
 */
package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.Host;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Whatsapp_Images;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Whatsapp;
import video.downloader.hdvideodownloader.storysaver.activity.WPImageViewedActivity;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_WhatsappStatus;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Whatsapp_Saved;
import video.downloader.hdvideodownloader.storysaver.fragment.ViewImageFragment;
import video.downloader.hdvideodownloader.storysaver.fragment.WPStatusFragment;
import video.downloader.hdvideodownloader.storysaver.model.Model_WhatsappStatus;

/** Issue 8: the WhatsApp status saver (statuses folder grant, list, save/share/delete, viewer, saved tab and viewer). */
public class WhatsappTest extends AppRun {
    /**
     * Tree URI of the statuses folder, both as stored in preferences and as recorded by the
     * persisted permission. It is compared as an exact string, so its percent-encoding must match.
     */
    private static final String TREE =
            "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
    /**
     * Backing directory of the statuses tree, placed beside Host.STORAGE rather than inside it.
     */
    private final File statuses = new File(Host.STORAGE.getParentFile(), "statuses");
    /**
     * Where saving a status puts its copy, keeping the status's file name.
     */
    private final File saved = new File(Host.STORAGE, "Download/Videos Downloader/Whatsapp_Saver");

    @Before
    public void statusFolder() throws IOException {
        // Clearing and recreating gives every test an empty, existing statuses folder before it is
        // installed.
        clear(statuses);
        statuses.mkdirs();
        Host.installStatusFolder(statuses);
    }

    @After
    public void removeStatusFolder() throws IOException {
        // Uninstalling after each test keeps one test's folder from carrying over into the next.
        Host.removeStatusFolder();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void whatsappScreenHasStatusAndSavedPagesAndBack() {
        Activity_Main main = launch(Activity_Main.class);
        // The WhatsApp entry on the home screen opens this screen.
        tap(main, R.id.rvWhatsApp);
        Activity_Whatsapp screen = follow(Activity_Whatsapp.class);
        show(screen);
        // The statuses page comes first and the saved page second.
        assertEquals(2, screen.pager.getAdapter().getCount());
        assertTrue(((Activity_Whatsapp.ViewPagerAdapter) screen.pager.getAdapter()).getItem(0) instanceof WPStatusFragment);
        assertTrue(((Activity_Whatsapp.ViewPagerAdapter) screen.pager.getAdapter()).getItem(1) instanceof Fragment_Whatsapp_Saved);
        assertEquals(R.drawable.whatsapp_pressed, shadowOf(screen.txt_image.getBackground()).getCreatedFromResId());

        tap(screen, R.id.txt_saved);
        assertEquals(1, screen.pager.getCurrentItem());
        assertEquals(R.drawable.whatsapp_pressed, shadowOf(screen.txt_saved.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.whatsapp_unpresed, shadowOf(screen.txt_image.getBackground()).getCreatedFromResId());
        screen.onBackPressed(); // back from the saved page returns to the statuses page
        assertEquals(0, screen.pager.getCurrentItem());
        // The back press only switched pages and did not finish the screen.
        assertFalse(screen.isFinishing());
        tap(screen, R.id.txt_saved);
        tap(screen, R.id.txt_image);
        assertEquals(0, screen.pager.getCurrentItem());
        // Only the back arrow finishes the screen.
        tap(screen, R.id.backwp);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void grantingTheStatusesFolderKeepsTheGrantAndLists() throws IOException {
        // Copies the media as a.jpg, aged three minutes.
        status("a.jpg", "story_bob1.jpg", 3);
        Activity_Whatsapp screen = launch(Activity_Whatsapp.class);
        show(screen);
        // Without a grant, the permission panel shows and nothing is listed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_permission).getVisibility());
        tap(screen, R.id.btn_permission);
        // The button starts the system tree picker for a result, opened at the statuses folder, so
        // the initial URI ends in the encoded Media/.Statuses path.
        Intent picker = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        assertTrue(picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString().endsWith("%2FMedia%2F.Statuses"));
        // Answers the picker with the statuses tree, as the user would choose it.
        Host.pickFolder(screen, Host.storageTree(Host.STATUSES_PATH));
        // The grid has an adapter only once listing after the result has finished.
        until(() -> grid(screen).getAdapter() != null);

        // The chosen tree is both stored under "whatsapp" in whatsapp_pref and kept as a
        // persistable permission.
        assertEquals(TREE, app.getSharedPreferences("whatsapp_pref", 0).getString("whatsapp", ""));
        assertEquals(TREE, app.getContentResolver().getPersistedUriPermissions().get(0).getUri().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.lay_permission).getVisibility());
        assertEquals(1, grid(screen).getAdapter().getItemCount());

        // the next visit uses the kept grant
        Activity_Whatsapp again = launch(Activity_Whatsapp.class);
        // With both kept, no panel shows and the same single item is listed.
        show(again);
        until(() -> grid(again).getAdapter() != null);
        assertEquals(View.GONE, again.findViewById(R.id.lay_permission).getVisibility());
        assertEquals(1, grid(again).getAdapter().getItemCount());

        // a grant the system no longer keeps asks again
        app.getContentResolver().releasePersistableUriPermission(Uri.parse(TREE), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The stored preference alone is not enough: without the persisted permission the panel
        // shows again.
        Activity_Whatsapp revoked = launch(Activity_Whatsapp.class);
        show(revoked);
        assertEquals(View.VISIBLE, revoked.findViewById(R.id.lay_permission).getVisibility());
    }

    @Test
    public void statusesShowNewestFirstWithAPlayMarkOnVideos() throws IOException {
        // Ages in minutes are b 1, c 5 and a 10, so newest first gives b, c, a.
        status("a.jpg", "story_bob1.jpg", 10);
        status("b.mp4", "story_bob2.mp4", 1);
        status("c.jpg", "story_carol1.jpg", 5);
        // The .nomedia entry is left out of the list even though it is the newest.
        status(".nomedia", "story_bob1.jpg", 20);
        Activity_Whatsapp screen = openGranted();
        assertEquals(Arrays.asList("b.mp4", "c.jpg", "a.jpg"), names());
        // Only the video item shows the play mark.
        assertEquals(View.VISIBLE, item(screen, 0).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, item(screen, 1).findViewById(R.id.iv_play).getVisibility());
        // Once items are listed, both the shimmer placeholder and the no-data view are GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.nodata).getVisibility());
        // The grid lays statuses out in two columns.
        assertEquals(2, ((GridLayoutManager) grid(screen).getLayoutManager()).getSpanCount());
    }

    @Test
    public void savingAStatusCopiesItAndHidesItsDownloadButton() throws IOException {
        // c (5 minutes) is newer than a (10 minutes), so c is item 0.
        File c = status("c.jpg", "story_carol1.jpg", 5);
        status("a.jpg", "story_bob1.jpg", 10);
        Activity_Whatsapp screen = openGranted();
        View first = item(screen, 0);
        first.findViewById(R.id.tv_download).performClick();
        settle();
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());
        // The copy keeps the name c.jpg and is byte-for-byte the status.
        assertArrayEquals(Files.readAllBytes(c.toPath()), Files.readAllBytes(new File(saved, "c.jpg").toPath()));
        assertEquals(View.GONE, first.findViewById(R.id.tv_download).getVisibility());

        // listed again later: the saved one keeps its button hidden, the other shows it
        Activity_Whatsapp again = launch(Activity_Whatsapp.class);
        show(again);
        until(() -> grid(again).getAdapter() != null);
        // A second show after the adapter arrives lets its item views be found.
        show(again);
        // The saved status is recognised on a fresh listing too, not only right after the tap.
        assertEquals(View.GONE, item(again, 0).findViewById(R.id.tv_download).getVisibility());
        assertEquals(View.VISIBLE, item(again, 1).findViewById(R.id.tv_download).getVisibility());
    }

    @Test
    public void deletingASavedCopyInTheSavedTabReloadsTheStatusesOnReturn() throws IOException {
        status("c.jpg", "story_carol1.jpg", 5);
        Activity_Whatsapp screen = openGranted();
        item(screen, 0).findViewById(R.id.tv_download).performClick();
        tap(screen, R.id.txt_saved);
        show(screen);
        ((RecyclerView) screen.findViewById(R.id.rv_images)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.delete).performClick();
        // Deleting asks for confirmation; button1 is the positive answer.
        answer(app.getString(R.string.collage_lib_delete_message), android.R.id.button1);
        assertFalse(new File(saved, "c.jpg").exists());

        // Keeping the current adapter lets the wait tell a new listing from the old one.
        RecyclerView.Adapter<?> before = grid(screen).getAdapter();
        tap(screen, R.id.txt_image);
        until(() -> grid(screen).getAdapter() != before); // listed again
        show(screen);
        // Once its copy is gone, the status shows its download button again.
        assertEquals(View.VISIBLE, item(screen, 0).findViewById(R.id.tv_download).getVisibility());
    }

    @Test
    public void sharingAStatusSendsItThroughTheFileProvider() throws IOException {
        File c = status("c.jpg", "story_carol1.jpg", 5);
        Activity_Whatsapp screen = openGranted();
        item(screen, 0).findViewById(R.id.share).performClick();
        // Sharing goes through a chooser titled "Share via".
        Intent send = chosen("Share via");
        assertEquals("image/jpeg", send.getType());
        // The text carries a details?id= link naming the app's package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
        // The stream must lead to the status file c.
        assertStream(c, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void viewerPagesFromTheTappedStatusSavesSharesAndReposts() throws IOException {
        status("b.mp4", "story_bob2.mp4", 1);
        File c = status("c.jpg", "story_carol1.jpg", 5);
        Activity_Whatsapp screen = openGranted();
        // b (1 minute) is newer, so item 1 is c.jpg.
        item(screen, 1).performClick();
        Intent opened = nextStarted();
        // The viewer gets the status path in "video", its index in "pos" and the fixed "abc" in
        // "del".
        assertEquals(Adapter_WhatsappStatus.mFileArrayList.get(1).getPath(), opened.getStringExtra("video"));
        assertEquals(1, opened.getIntExtra("pos", -1));
        assertEquals("abc", opened.getStringExtra("del"));
        // The viewer is started from that same intent.
        WPImageViewedActivity viewer = launch(WPImageViewedActivity.class, opened);
        show(viewer);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // txtname shows the name of the current page's file.
        assertEquals("c.jpg", text(viewer, R.id.txtname));
        assertEquals(View.GONE, page(viewer, "c.jpg").findViewById(R.id.iv_play).getVisibility());

        // Saving from the viewer writes the copy and swaps the download button for delete.
        tap(viewer, R.id.download);
        assertArrayEquals(Files.readAllBytes(c.toPath()), Files.readAllBytes(new File(saved, "c.jpg").toPath()));
        assertEquals(View.GONE, viewer.findViewById(R.id.download).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.delete).getVisibility());

        tap(viewer, R.id.share);
        assertStream(c, chosen("Share via").getParcelableExtra(Intent.EXTRA_STREAM));
        // Repost sends ACTION_SEND to the com.whatsapp package with the same stream.
        tap(viewer, R.id.re_post);
        Intent repost = nextStarted();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        assertEquals("com.whatsapp", repost.getPackage());
        assertStream(c, repost.getParcelableExtra(Intent.EXTRA_STREAM));

        // Paging back to the unsaved video shows the download button again.
        viewer.viewPager.setCurrentItem(0);
        show(viewer);
        assertEquals("b.mp4", text(viewer, R.id.txtname));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.download).getVisibility());
        tap(viewer, R.id.back);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerDeletesTheSavedCopyAfterConfirmation() throws IOException {
        status("c.jpg", "story_carol1.jpg", 5);
        Activity_Whatsapp screen = openGranted();
        item(screen, 0).findViewById(R.id.tv_download).performClick();
        // Once the status is saved, opening it shows the delete button.
        item(screen, 0).performClick();
        WPImageViewedActivity viewer = follow(WPImageViewedActivity.class);
        show(viewer);
        File copy = new File(saved, "c.jpg");
        assertTrue(copy.exists());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.delete).getVisibility());

        tap(viewer, R.id.delete);
        // button2 is the negative answer, so the copy stays.
        answer("Are you sure want to delete ?", android.R.id.button2);
        assertTrue(copy.exists());
        tap(viewer, R.id.delete);
        answer("Are you sure want to delete ?", android.R.id.button1);
        assertFalse(copy.exists());
        // Only the saved copy is deleted; the status itself remains.
        assertTrue(new File(statuses, "c.jpg").exists());
        // The viewer finishes and starts itself again, and the new instance offers download
        // because the copy is gone.
        assertTrue(viewer.isFinishing());
        WPImageViewedActivity restarted = follow(WPImageViewedActivity.class);
        show(restarted);
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.download).getVisibility());
    }

    @Test
    public void aViewerOpenedWithoutADeleteModeShowsItsPagesWithTheDefaultButtons() throws IOException {
        status("b.mp4", "story_bob2.mp4", 1);
        status("c.jpg", "story_carol1.jpg", 5);
        // openGranted fills the static list the viewer pages through; the intent supplies only
        // "pos".
        openGranted();
        WPImageViewedActivity viewer = launch(WPImageViewedActivity.class,
                new Intent(app, WPImageViewedActivity.class).putExtra("pos", 1));
        show(viewer);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // Without a "del" extra, the delete button stays hidden.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.download).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.delete).getVisibility());
        viewer.viewPager.setCurrentItem(0);
        show(viewer);
        assertEquals("b.mp4", text(viewer, R.id.txtname));
    }

    @Test
    public void savedTabListsSavedStatusesNewestFirstAndOpensTheViewer() throws IOException {
        // x.jpg is 10 minutes old and y.mp4 1 minute, so y is listed first.
        File older = saved("x.jpg", "story_bob1.jpg", 10);
        File newer = saved("y.mp4", "story_bob2.mp4", 1);
        Activity_Whatsapp screen = launch(Activity_Whatsapp.class);
        show(screen);
        tap(screen, R.id.txt_saved);
        show(screen);
        RecyclerView list = screen.findViewById(R.id.rv_images);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.txtnodata).getVisibility());
        // Tapping position 1 sends the generic viewer the full list newest first, with pos 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = nextStarted();
        assertEquals(Activity_View_Whatsapp_Images.class.getName(), opened.getComponent().getClassName());
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), opened.getSerializableExtra("images"));
        assertEquals(1, opened.getIntExtra("pos", -1));
    }

    @Test
    public void savedFilesViewerOpensVideosAndDeletesAfterConfirmation() throws IOException {
        File older = saved("x.jpg", "story_bob1.jpg", 10);
        File newer = saved("y.mp4", "story_bob2.mp4", 1);
        Activity_Whatsapp screen = launch(Activity_Whatsapp.class);
        show(screen);
        tap(screen, R.id.txt_saved);
        show(screen);
        ((RecyclerView) screen.findViewById(R.id.rv_images)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity_View_Whatsapp_Images viewer = follow(Activity_View_Whatsapp_Images.class);
        show(viewer);
        assertEquals(0, viewer.viewPager.getCurrentItem());
        // The video page is found among the pager's loaded children by its visible play button.
        View videoPage = null;
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            View page = viewer.viewPager.getChildAt(i);
            if (page.findViewById(R.id.playbtn).getVisibility() == View.VISIBLE) {
                videoPage = page;
            }
        }
        assertNotNull("no page shows the play button", videoPage);
        // Tapping the video page opens the player with the file path in "path".
        videoPage.performClick();
        Intent play = nextStarted();
        assertEquals(Activity_VideoView.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), play.getStringExtra("path"));

        // Delete removes the current page's file, y.mp4, after confirmation and leaves x.jpg in
        // place.
        tap(viewer, R.id.delete);
        answer(app.getString(R.string.collage_lib_delete_message), android.R.id.button1);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(app.getString(R.string.video_delete), ShadowToast.getTextOfLatestToast());
        // The viewer finishes and restarts, and mImages then holds only the remaining file.
        assertTrue(viewer.isFinishing());
        Activity_View_Whatsapp_Images restarted = follow(Activity_View_Whatsapp_Images.class);
        assertEquals(Arrays.asList(older.getAbsolutePath()), restarted.mImages);
        tap(restarted, R.id.back);
        assertTrue(restarted.isFinishing());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void aWrongFolderIsRefusedAndAMissingOrEmptyFolderShowsHelp() throws IOException {
        status("a.jpg", "story_bob1.jpg", 3);
        Activity_Whatsapp screen = launch(Activity_Whatsapp.class);
        show(screen);
        tap(screen, R.id.btn_permission);
        // Choosing Download instead of the statuses tree is refused. Nothing is stored, no
        // permission is persisted and the panel stays.
        Host.pickFolder(screen, Host.storageTree("Download"));
        settle();
        assertEquals("You Give Wrong Folder Permission", ShadowToast.getTextOfLatestToast());
        assertEquals("", app.getSharedPreferences("whatsapp_pref", 0).getString("whatsapp", ""));
        assertTrue(app.getContentResolver().getPersistedUriPermissions().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_permission).getVisibility());

        // granted, but WhatsApp has no statuses folder on this device
        Host.removeStatusFolder();
        // With the folder gone, granting the right tree shows nodata and hides the grid.
        tap(screen, R.id.btn_permission);
        Host.pickFolder(screen, Host.storageTree(Host.STATUSES_PATH));
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nodata).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_status).getVisibility());

        // the next visit loads with the kept grant: the folder is there but holds no statuses
        new File(statuses, "a.jpg").delete();
        // Reinstalls the folder, now empty, for the next visit.
        Host.installStatusFolder(statuses);
        Activity_Whatsapp again = launch(Activity_Whatsapp.class);
        show(again);
        // An empty listing must stop the shimmer, not just hide it.
        ShimmerFrameLayout loading = again.findViewById(R.id.shimmer_view_container);
        assertEquals(View.VISIBLE, again.findViewById(R.id.nodata).getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(loading.isShimmerStarted());
    }

    @Test
    public void deletingAStatusRemovesItAfterConfirmationAndTheEmptySavedTabSaysSo() throws IOException {
        File a = status("a.jpg", "story_bob1.jpg", 3);
        File c = status("c.jpg", "story_carol1.jpg", 5);
        Activity_Whatsapp screen = openGranted();
        // a (3 minutes) is newer than c (5 minutes), so item 0 is a.jpg.
        item(screen, 0).findViewById(R.id.delete).performClick();
        answer(app.getString(R.string.collage_lib_delete_message), android.R.id.button1);
        assertFalse(a.exists());
        assertTrue(c.exists());
        // Deleting removes both the file and its entry in the static list and the grid.
        assertEquals(Arrays.asList("c.jpg"), names());
        assertEquals(1, grid(screen).getAdapter().getItemCount());

        tap(screen, R.id.txt_saved);
        show(screen);
        // No copies were saved, so the saved tab shows its no-data text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtnodata).getVisibility());
    }

    @Test
    public void aVideoPagePlaysWhileAnImagePageDoesNot() throws IOException {
        status("b.mp4", "story_bob2.mp4", 1);
        status("c.jpg", "story_carol1.jpg", 5);
        Activity_Whatsapp screen = openGranted();
        // b is newer, so item 1 is c.jpg and the viewer opens on the image page.
        item(screen, 1).performClick();
        WPImageViewedActivity viewer = follow(WPImageViewedActivity.class);
        show(viewer);
        VideoView video = viewer.findViewById(R.id.videoview);
        // Tapping an image page leaves the player hidden and stopped.
        page(viewer, "c.jpg").findViewById(R.id.iv_image).performClick();
        assertEquals(View.GONE, viewer.findViewById(R.id.llvideo).getVisibility());
        assertFalse(video.isPlaying());

        View videoPage = page(viewer, "b.mp4");
        assertEquals(View.VISIBLE, videoPage.findViewById(R.id.iv_play).getVisibility());
        // Tapping the video page hides the pager and the download bar and starts playback.
        videoPage.findViewById(R.id.iv_image).performClick();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.llvideo).getVisibility());
        assertEquals(View.GONE, viewer.viewPager.getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.view_download).getVisibility());
        assertTrue(video.isPlaying());
        assertTrue(shadowOf(video).getVideoURIString().endsWith("b.mp4"));
        // The Robolectric shadow takes the duration, and firing onPrepared lets the screen read
        // it: 65,000 ms is shown as 01:05, zero-padded minutes and seconds.
        shadowOf(video).setDuration(65_000);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals("01:05", text(viewer, R.id.total));
        // pause toggles playback, so two taps resume it.
        tap(viewer, R.id.pause);
        assertFalse(video.isPlaying());
        tap(viewer, R.id.pause);
        assertTrue(video.isPlaying());

        viewer.onBackPressed(); // closes the player first
        assertEquals(View.GONE, viewer.findViewById(R.id.llvideo).getVisibility());
        assertEquals(View.VISIBLE, viewer.viewPager.getVisibility());
        assertFalse(viewer.isFinishing());
        // the player's progress updates stop with it: nothing is left to run on the main thread
        wait(Duration.ofSeconds(3));
        // The shadow looper reports Duration.ZERO when no task is scheduled.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    // ---------------------------------------------------------------- helpers

    private File status(String name, String media, long minutesAgo) throws IOException {
        // Places the status in the backing statuses folder.
        return copy(media, new File(statuses, name), minutesAgo);
    }

    private File saved(String name, String media, long minutesAgo) throws IOException {
        // Unlike the statuses folder, the saved folder may not exist yet, so it is created first.
        saved.mkdirs();
        return copy(media, new File(saved, name), minutesAgo);
    }

    private static File copy(String media, File file, long minutesAgo) throws IOException {
        // Files.copy fails if the target exists, so each name is used once per test. The time is
        // set to now minus minutes × 60,000 ms; for example, 10 minutes is 600,000 ms back.
        Files.copy(standIn(media).toPath(), file.toPath());
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000);
        return file;
    }

    /** Opens the WhatsApp screen and grants the statuses folder in the picker, as a first-time user does. */
    private Activity_Whatsapp openGranted() {
        Activity_Whatsapp screen = launch(Activity_Whatsapp.class);
        // The first show lets the permission panel and its button be laid out.
        show(screen);
        tap(screen, R.id.btn_permission);
        Host.pickFolder(screen, Host.storageTree(Host.STATUSES_PATH));
        until(() -> grid(screen).getAdapter() != null);
        // Shows again after the adapter arrives so that the item views exist.
        show(screen);
        return screen;
    }

    private static RecyclerView grid(Activity screen) {
        return screen.findViewById(R.id.rv_status);
    }

    private static View item(Activity screen, int position) {
        // findViewHolderForAdapterPosition gives null for an item not laid out yet, so callers
        // show the screen first.
        return grid(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Model_WhatsappStatus status : Adapter_WhatsappStatus.mFileArrayList) {
            // Paths are document URIs whose last segment follows the final %2F; adding 3 skips
            // those three characters, so ...%2Fc.jpg gives c.jpg.
            names.add(status.getPath().substring(status.getPath().lastIndexOf("%2F") + 3));
        }
        return names;
    }

    /** The view of the viewer's page that shows the status with this name. */
    private static View page(WPImageViewedActivity viewer, String name) {
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            // Matching on %2F plus the name keeps c.jpg from matching a name such as bc.jpg.
            if (fragment instanceof ViewImageFragment && ((ViewImageFragment) fragment).mUrl.endsWith("%2F" + name)) {
                return fragment.getView();
            }
        }
        // Only fragments the manager currently holds are searched, so a page that has not been
        // created fails here.
        throw new AssertionError("no page for " + name);
    }
}
