/*
 * Robolectric tests that drive the downloads gallery the way a user would. Each test first writes
 * files into per-module folders under the download root, each with a chosen age. It then opens the
 * albums screen, one album's grid, the swipe viewer or a single video or image viewer by tapping.
 * It checks their public fields, visible views, started intents, dialogs and toasts. The tests
 * share static app state, such as Utils.name, Utils.module_name, Utils.isdata and
 * Activity_MyPhotoCreation.stringArrayList, which is set before a screen opens or read after an
 * action. The private helpers find album rows by their visible title and viewer pages by their
 * play button.
 */
package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.host.Host;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Creation;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoCreation;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoShowing;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

/** Issue 9: the downloads gallery (albums, album files, swipe viewer) and the video and image viewers. */
public class GalleryTest extends AppRun {
    /**
     * Prefix of the remote paths handed to the players; the query text after the file name stays
     * part of the path, and the player is expected to keep it unchanged.
     */
    private static final String MEDIA = "https://www.instagram.com/media/";
    /**
     * Every download lives in a per-module subfolder of this directory on the host storage; tests
     * create files here and check the files the app itself writes here.
     */
    private final File root = new File(Host.STORAGE, "Download/Videos Downloader");

    // ---------------------------------------------------------------- jobs

    @Test
    public void albumsListTheNonEmptyDownloadFoldersWithTheAdCard() throws IOException {
        // Ages matter for ordering: p1 is 10 minutes old and v1 is 5, so v1 is the newer file of
        // Insta_Saver.
        download("Insta_Saver", "p1.jpg", "post_a1.jpg", 10);
        download("Insta_Saver", "v1.mp4", "post_b2.mp4", 5);
        download("Whatsapp_Saver", "s1.jpg", "story_bob1.jpg", 3);
        // An existing but empty folder; the expected map below leaves it out, so the albums screen
        // lists only folders with files.
        new File(root, "Twitter_Saver").mkdirs();
        Activity_Main main = launch(Activity_Main.class);
        tap(main, R.id.rvGallery);
        Activity_Creation albums = follow(Activity_Creation.class);
        // The albums are filled in asynchronously, so the test waits for the adapter before laying
        // the screen out and reading rows.
        until(() -> albums.gridView.getAdapter() != null);
        show(albums);

        // Rows are keyed by title, so the check does not depend on the grid's order.
        Map<String, String> shown = new HashMap<>();
        for (int i = 0; i < albums.gridView.getChildCount(); i++) {
            View row = albums.gridView.getChildAt(i);
            shown.put(text(row, R.id.albumTitle), text(row, R.id.totalImage));
        }
        Map<String, String> expected = new HashMap<>();
        // Insta_Saver holds p1 and v1, hence two; the label keeps the word "Items" even for a
        // single file.
        expected.put("Insta_Saver", "(2 Items)");
        expected.put("Whatsapp_Saver", "(1 Items)");
        assertEquals(expected, shown);
        assertEquals(View.GONE, albums.findViewById(R.id.txtnodata).getVisibility());
        assertEquals(View.VISIBLE, albums.findViewById(R.id.adlay).getVisibility());
        // The native ad view is placed as the first child of the ad container once the list is
        // shown.
        assertTrue(((ViewGroup) albums.findViewById(R.id.frmlay)).getChildAt(0) instanceof NativeAdView);
        tap(albums, R.id.imback);
        assertTrue(albums.isFinishing());
    }

    @Test
    public void deletingAnAlbumAsksThenEmptiesItAndDropsItsRow() throws IOException {
        File p1 = download("Insta_Saver", "p1.jpg", "post_a1.jpg", 10);
        File s1 = download("Whatsapp_Saver", "s1.jpg", "story_bob1.jpg", 3);
        Activity_Creation albums = openAlbums();
        // The row is looked up by its visible title; the same view is reused for both clicks, so
        // it must stay attached after the cancelled dialog.
        View row = row(albums, "Insta_Saver");
        row.findViewById(R.id.imgDelete).performClick();
        // android.R.id.button2 is the dialog's negative button: cancelling leaves p1 in place.
        answer("Are you sure want to delete this album?", android.R.id.button2);
        assertTrue(p1.exists());
        row.findViewById(R.id.imgDelete).performClick();
        // android.R.id.button1 is the positive button: confirming empties the album.
        answer("Are you sure want to delete this album?", android.R.id.button1);
        assertFalse(p1.exists());
        assertTrue(s1.exists());
        // Only the Whatsapp_Saver album is left, both in the adapter and in the list that backs
        // it.
        assertEquals(1, albums.gridView.getAdapter().getCount());
        assertEquals("Whatsapp_Saver", albums.folder_itemArrayList.get(0).getFoldername());
        assertTrue(shows(albums, app.getString(R.string.album_delete)));
        // The deletion also leaves the shared Utils.isdata flag set.
        assertTrue(Utils.isdata);
    }

    @Test
    public void returningToTheAlbumsOpensTheTappedAlbumWhileTheyAreRescanned() throws IOException, InterruptedException {
        File p1 = download("Insta_Saver", "p1.jpg", "post_a1.jpg", 10);
        download("Whatsapp_Saver", "s1.jpg", "story_bob1.jpg", 3);
        // The controller is built directly rather than through launch, so the test can pause,
        // stop, restart and resume the screen step by step.
        ActivityController<Activity_Creation> screen = Robolectric.buildActivity(Activity_Creation.class).setup();
        List<Runnable> rescans = new ArrayList<>();
        try {
            Activity_Creation albums = screen.get();
            until(() -> albums.gridView.getAdapter() != null);
            show(albums);
            screen.pause().stop();
            // The album is emptied while the screen is stopped, so the rescan on return finds
            // Insta_Saver with no files.
            assertTrue(p1.delete()); // the album emptied elsewhere meanwhile

            // back on the screen, the user taps the Insta_Saver row while the rescan runs
            ShadowPausedAsyncTask.overrideExecutor(rescans::add);
            screen.restart().resume();
            // The restart and resume queue exactly one scan.
            assertEquals(1, rescans.size());
            // The scan runs on a plain thread and is joined; the tap below still finds the
            // Insta_Saver row, so the grid has not yet taken the scan's result.
            Thread rescan = new Thread(rescans.get(0));
            rescan.start();
            rescan.join();
            int position = albums.gridView.getPositionForView(row(albums, "Insta_Saver"));
            albums.gridView.performItemClick(row(albums, "Insta_Saver"), position, position);
            // The tap still opens the album the user saw and tapped, even though the scan has
            // already dropped it.
            assertEquals("Insta_Saver", nextStarted().getStringExtra("Name"));

            // Once the queued main-thread work has run, the grid reflects the rescan and lists
            // only Whatsapp_Saver.
            settle();
            show(albums);
            assertEquals(1, albums.gridView.getAdapter().getCount());
            assertEquals("Whatsapp_Saver", text(albums.gridView.getChildAt(0), R.id.albumTitle));
        } finally {
            // Runs even when an assertion fails: a null executor hands AsyncTasks back to
            // Robolectric's default for later tests, and the screen is torn down.
            ShadowPausedAsyncTask.overrideExecutor(null);
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void anAlbumListsItsFilesNewestFirstAndShares() throws IOException {
        File p1 = download("Insta_Saver", "p1.jpg", "post_a1.jpg", 10);
        File v1 = download("Insta_Saver", "v1.mp4", "post_b2.mp4", 5);
        download("Whatsapp_Saver", "s1.jpg", "story_bob1.jpg", 3);
        Activity_MyPhotoCreation album = openAlbum("Insta_Saver");
        assertEquals("Insta_Saver", ((TextView) album.findViewById(R.id.txtfoldername)).getText().toString());
        // Newest first: v1 (5 minutes old) comes before p1 (10 minutes old); this static list is
        // also what the swipe viewer pages through.
        assertEquals(Arrays.asList(v1.getAbsolutePath(), p1.getAbsolutePath()), Activity_MyPhotoCreation.stringArrayList);
        // Only the video's cell shows the play icon.
        assertEquals(View.VISIBLE, album.mGridView.getChildAt(0).findViewById(R.id.playicon).getVisibility());
        assertEquals(View.GONE, album.mGridView.getChildAt(1).findViewById(R.id.playicon).getVisibility());

        album.mGridView.getChildAt(1).findViewById(R.id.imgShare).performClick();
        // The share button's intent carries the JPEG type and a stream pointing at p1.
        Intent send = chosen(null);
        assertEquals("image/jpeg", send.getType());
        assertStream(p1, send.getParcelableExtra(Intent.EXTRA_STREAM));

        album.mGridView.getChildAt(1).findViewById(R.id.imageView).performClick();
        Activity_MyPhotoShowing viewer = follow(Activity_MyPhotoShowing.class);
        show(viewer);
        // Tapping the second cell opens the viewer at index 1, the same position p1 has in
        // stringArrayList.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("p1.jpg", ((TextView) viewer.findViewById(R.id.txtmainname)).getText().toString());
    }

    @Test
    public void swipeViewerPlaysTheTappedVideoAndBackClosesItFirst() throws IOException {
        download("Insta_Saver", "p1.jpg", "post_a1.jpg", 10);
        download("Insta_Saver", "v1.mp4", "post_b2.mp4", 5);
        Activity_MyPhotoCreation album = openAlbum("Insta_Saver");
        album.mGridView.getChildAt(0).findViewById(R.id.imageView).performClick();
        Activity_MyPhotoShowing viewer = follow(Activity_MyPhotoShowing.class);
        show(viewer);
        // The tapped first cell is v1, so the viewer opens on it.
        assertEquals("v1.mp4", ((TextView) viewer.findViewById(R.id.txtmainname)).getText().toString());
        VideoView video = viewer.videoview;

        // Clicking the page without a play button leaves the video layout hidden and nothing
        // playing.
        page(viewer, false).performClick(); // the image page
        assertEquals(View.GONE, viewer.llvideo.getVisibility());
        assertFalse(video.isPlaying());
        // Clicking the video page swaps the pager for the video layout and its seek bar and starts
        // the file from the album folder.
        page(viewer, true).performClick(); // the video page
        assertEquals(View.VISIBLE, viewer.llvideo.getVisibility());
        assertEquals(View.VISIBLE, viewer.llseek.getVisibility());
        assertEquals(View.GONE, viewer.viewPager.getVisibility());
        assertTrue(video.isPlaying());
        assertTrue(shadowOf(video).getVideoURIString().endsWith("Insta_Saver/v1.mp4"));
        shadowOf(video).setDuration(125_000);
        // The test fires the prepared callback by hand; 125000 ms is 125 s, which is 2 minutes 5
        // seconds, shown as "02:05".
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals("02:05", viewer.total.getText().toString());
        // The same button toggles between pause and play.
        tap(viewer, R.id.pause);
        assertFalse(video.isPlaying());
        tap(viewer, R.id.pause);
        assertTrue(video.isPlaying());

        // The first back press only closes the video layout, stops playback and returns to the
        // pager; the activity stays open.
        viewer.onBackPressed();
        assertEquals(View.GONE, viewer.llvideo.getVisibility());
        assertEquals(View.VISIBLE, viewer.viewPager.getVisibility());
        assertFalse(video.isPlaying());
        assertFalse(viewer.isFinishing());

        // played again: the position still refreshes once a second, not once per play
        page(viewer, true).performClick();
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        // A one-element array lets the anonymous listener change the count.
        int[] refreshes = {0};
        viewer.current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshes[0]++;
            }
        });
        // Two plays have now happened. At one refresh a second, 3.5 s gives exactly 3 text
        // changes, and a second repeating update would push the count above 3.
        wait(Duration.ofMillis(3500));
        assertEquals(3, refreshes[0]);
        // Back closes the video again; only then does the back button finish the viewer.
        viewer.onBackPressed();
        tap(viewer, R.id.back);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void swipeViewerSharesAndDeletesTheCurrentFile() throws IOException {
        File p1 = download("Insta_Saver", "p1.jpg", "post_a1.jpg", 10);
        File v1 = download("Insta_Saver", "v1.mp4", "post_b2.mp4", 5);
        Activity_MyPhotoCreation album = openAlbum("Insta_Saver");
        // The second cell is p1, the older file.
        album.mGridView.getChildAt(1).findViewById(R.id.imageView).performClick();
        Activity_MyPhotoShowing viewer = follow(Activity_MyPhotoShowing.class);
        show(viewer);
        tap(viewer, R.id.menu_share);
        assertStream(p1, chosen(null).getParcelableExtra(Intent.EXTRA_STREAM));

        tap(viewer, R.id.menu_delete);
        // The positive button confirms the deletion.
        answer(app.getString(R.string.collage_lib_delete_message), android.R.id.button1);
        assertFalse(p1.exists());
        assertTrue(v1.exists());
        assertEquals(app.getString(R.string.photo_delete), ShadowToast.getTextOfLatestToast());
        // The static list drops p1 and keeps only v1.
        assertEquals(Arrays.asList(v1.getAbsolutePath()), Activity_MyPhotoCreation.stringArrayList);
        assertTrue(viewer.isFinishing());
        // The viewer finishes and a fresh viewer is started over the shortened list, opening on
        // v1.
        Activity_MyPhotoShowing restarted = follow(Activity_MyPhotoShowing.class);
        show(restarted);
        assertEquals("v1.mp4", ((TextView) restarted.findViewById(R.id.txtmainname)).getText().toString());

        // the album's last file: the viewer closes and the albums show again
        tap(restarted, R.id.menu_delete);
        answer(app.getString(R.string.collage_lib_delete_message), android.R.id.button1);
        assertFalse(v1.exists());
        // With no files left, the newly started viewer finishes at once.
        Activity_MyPhotoShowing empty = follow(Activity_MyPhotoShowing.class);
        assertTrue(empty.isFinishing());
        Intent back = nextStarted();
        // The albums screen is started with FLAG_ACTIVITY_CLEAR_TOP, which clears the activities
        // above an existing albums screen on the stack.
        assertEquals(Activity_Creation.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void videoPlayerDownloadsARemoteStoryIntoItsModuleFolder() throws IOException {
        // The player reads these static fields: the file name to save under, and the module, which
        // picks the folder (insta saves into Insta_Saver below).
        Utils.name = "story_bob2.mp4";
        Utils.module_name = "insta";
        Activity_VideoView player = launch(Activity_VideoView.class, new Intent(app, Activity_VideoView.class)
                .putExtra("path", MEDIA + "story_bob2.mp4?stp=dst"));
        JCVideoPlayerStandard jc = player.findViewById(R.id.videoplayer);
        assertEquals(MEDIA + "story_bob2.mp4?stp=dst", jc.url);
        // Any state other than CURRENT_STATE_NORMAL means playback of the remote path has started.
        assertTrue(jc.currentState != JCVideoPlayer.CURRENT_STATE_NORMAL); // started
        assertEquals(View.VISIBLE, player.download.getVisibility());
        tap(player, R.id.download);
        File saved = new File(root, "Insta_Saver/story_bob2.mp4");
        // The download runs in the background, so the test waits for the completion toast.
        until(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        // The saved bytes must equal the media the remote path serves.
        assertArrayEquals(media("story_bob2.mp4"), Files.readAllBytes(saved.toPath()));
        tap(player, R.id.backfb);
        assertTrue(player.isFinishing());
    }

    @Test
    public void imageViewerDownloadsARemoteStoryWithoutRepostOrShare() throws IOException {
        // The file is saved under Utils.name, a .png name, although the remote file is a .jpg.
        Utils.name = "story_bob1.png";
        Activity_View_Image viewer = launch(Activity_View_Image.class, new Intent(app, Activity_View_Image.class)
                .putExtra("path", MEDIA + "story_bob1.jpg?stp=dst").putExtra("check", "insta"));
        assertEquals(View.GONE, viewer.findViewById(R.id.repost).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.shareimg).getVisibility());
        assertEquals(View.VISIBLE, viewer.download_img.getVisibility());
        tap(viewer, R.id.download_img);
        until(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(media("story_bob1.jpg"), Files.readAllBytes(new File(root, "Insta_Saver/story_bob1.png").toPath()));
        // The download button is hidden once the image has been saved.
        assertEquals(View.GONE, viewer.download_img.getVisibility());
    }

    @Test
    public void imageViewerSharesAndRepostsASavedImageToInstagram() throws IOException {
        File p1 = download("Insta_Saver", "p1.jpg", "post_a1.jpg", 10);
        Activity_View_Image viewer = launch(Activity_View_Image.class, new Intent(app, Activity_View_Image.class)
                .putExtra("path", p1.getAbsolutePath()).putExtra("check", "wp"));
        assertEquals(View.GONE, viewer.download_img.getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.repost).getVisibility());
        tap(viewer, R.id.shareimg);
        assertStream(p1, chosen(null).getParcelableExtra(Intent.EXTRA_STREAM));
        tap(viewer, R.id.repost);
        Intent repost = nextStarted();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        // Repost sends straight to Instagram's package, with the JPEG type and a stream for the
        // saved file.
        assertEquals("com.instagram.android", repost.getPackage());
        assertEquals("image/jpeg", repost.getType());
        assertStream(p1, repost.getParcelableExtra(Intent.EXTRA_STREAM));
        tap(viewer, R.id.back);
        assertTrue(viewer.isFinishing());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void anEmptyDownloadsFolderShowsNoAlbumsAndNoAd() {
        // A folder with no files counts as no albums at all.
        new File(root, "Insta_Saver").mkdirs();
        Activity_Creation albums = openAlbums();
        assertEquals(View.VISIBLE, albums.findViewById(R.id.txtnodata).getVisibility());
        // The adapter is never set when there are no albums, and the ad area stays hidden.
        assertNull(albums.gridView.getAdapter());
        assertEquals(View.GONE, albums.findViewById(R.id.adlay).getVisibility());
    }

    @Test
    public void deletingTheLastFileOfAnAlbumShowsNoData() throws IOException {
        // The Whatsapp file is an .mp4, so the message shown on deletion is the video one.
        File s1 = download("Whatsapp_Saver", "s1.mp4", "story_bob2.mp4", 3);
        Activity_MyPhotoCreation album = openAlbum("Whatsapp_Saver");
        // The no-data view is hidden while the album still has a file.
        assertEquals(View.GONE, album.mNo_data.getVisibility());
        album.mGridView.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        answer(app.getString(R.string.collage_lib_delete_message), android.R.id.button1);
        assertFalse(s1.exists());
        assertTrue(shows(album, app.getString(R.string.video_delete)));
        assertEquals(View.VISIBLE, album.mNo_data.getVisibility());
        assertEquals(0, album.mGridView.getAdapter().getCount());
    }

    @Test
    public void videoPlayerSaysAlreadyDownloadedForTheModulesFolderAndHidesTheButtonForSavedFiles() throws IOException {
        // The file already sits in Facebook_Saver, the folder for module fb.
        File there = download("Facebook_Saver", "story_f1.mp4", "fb_s_isa1.mp4", 3);
        Utils.name = "story_f1.mp4";
        Utils.module_name = "fb";
        Activity_VideoView player = launch(Activity_VideoView.class, new Intent(app, Activity_VideoView.class)
                .putExtra("path", "https://www.facebook.com/media/fb_s_isa1.mp4?efg=3"));
        tap(player, R.id.download);
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        // No dialog opens, so no download was started, and nothing is written to another module's
        // folder.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(new File(root, "Insta_Saver/story_f1.mp4").exists());

        // A local path instead of a URL hides the download button and shows the file's name.
        Activity_VideoView saved = launch(Activity_VideoView.class, new Intent(app, Activity_VideoView.class)
                .putExtra("path", there.getAbsolutePath()));
        assertEquals(View.GONE, saved.download.getVisibility());
        assertEquals("story_f1.mp4", ((TextView) saved.findViewById(R.id.name)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    private File download(String module, String name, String media, long minutesAgo) throws IOException {
        // Writes the media's bytes to root/module/name, creating the folder if needed.
        File file = new File(root, module + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), media(media));
        // Backdates the file: for example, minutesAgo 10 gives now minus 600000 ms.
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000);
        return file;
    }

    private Activity_Creation openAlbums() {
        Activity_Creation albums = launch(Activity_Creation.class);
        // 500 ms of clock time lets the asynchronous folder scan finish before the grid is laid
        // out.
        settle(500);
        show(albums);
        return albums;
    }

    /** Opens the gallery and taps the album, as the user does. */
    private Activity_MyPhotoCreation openAlbum(String name) {
        Activity_Creation albums = openAlbums();
        // The position is the album's index in folder_itemArrayList, the adapter's data; an absent
        // name runs off the end of the list and fails the test.
        int position = 0;
        while (!albums.folder_itemArrayList.get(position).getFoldername().equals(name)) {
            position++;
        }
        // The click uses the visible row plus its data position, as a real tap on the grid would.
        albums.gridView.performItemClick(row(albums, name), position, position);
        Activity_MyPhotoCreation album = follow(Activity_MyPhotoCreation.class);
        show(album);
        return album;
    }

    private static View row(Activity_Creation albums, String name) {
        // Only the grid's attached children are searched, so the row must be laid out; no matching
        // title fails the test with the album's name.
        for (int i = 0; i < albums.gridView.getChildCount(); i++) {
            if (text(albums.gridView.getChildAt(i), R.id.albumTitle).equals(name)) {
                return albums.gridView.getChildAt(i);
            }
        }
        throw new AssertionError("no album " + name);
    }

    /** A page of the swipe viewer: the one with (or without) the play button. */
    private static View page(Activity_MyPhotoShowing viewer, boolean video) {
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            View page = viewer.viewPager.getChildAt(i);
            // Pages are told apart by whether their play button is visible; the first matching
            // child is returned.
            if ((page.findViewById(R.id.playbtn).getVisibility() == View.VISIBLE) == video) {
                return page;
            }
        }
        throw new AssertionError("no such page");
    }

    private static String text(View parent, int id) {
        // The view with this id must be a TextView, or the cast fails.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Whether some text view on the screen (e.g. a Snackbar) shows this text. */
    private static boolean shows(Activity activity, String text) {
        // The search starts at the window's decor view, so it also covers views added over the
        // content, such as a Snackbar.
        return found(activity.getWindow().getDecorView(), text);
    }

    private static boolean found(View view, String text) {
        // A matching TextView counts only while it is actually shown, so hidden or detached text
        // does not pass.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        // Depth-first search through the children; the first shown match ends it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (found(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
