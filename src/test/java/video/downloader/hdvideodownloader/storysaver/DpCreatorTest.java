/*
 * Robolectric tests, using native graphics, that walk the picture-frame feature. They go from the
 * home screen to the frame category tabs, into the composing screen, through the gallery picker,
 * and on to saving the composed picture and sharing it. Setup writes three solid-colour JPEGs into
 * a Camera and a Screenshots folder, so the album and picture counts below are exact. openGallery
 * records the gallery request in pickRequest, and later receiveResult calls hand that request
 * back, so a pick must go through openGallery first.
 */
package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import stubs.host.Host;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_DP_ScrollableTabs;
import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_PhotoSelection;
import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_ZenvoLio;
import video.downloader.hdvideodownloader.storysaver.dpcreater.ImageDataModel;
import video.downloader.hdvideodownloader.storysaver.dpcreater.creation.Activity_ShareDP;
import video.downloader.hdvideodownloader.storysaver.dpcreater.fragments.Fragment_CreatersDp;

/** Issue 10: the DP creator (frame categories, compose, pick a photo, save and share). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DpCreatorTest extends AppRun {
    /**
     * Folder of the red picture; the string form of the hashCode of its lowercased path is the
     * album key the first test looks up.
     */
    private File camera;
    /**
     * The one red picture in the Camera folder; tests compare picked paths and saved pixels
     * against it.
     */
    private File photo;
    /**
     * Intent of the last gallery request, set by openGallery and passed to receiveResult so the
     * composer sees the result as the answer to its own request.
     */
    private Intent pickRequest;

    /**
     * Gives the gallery two albums: Camera with one red picture, and Screenshots with a green one
     * and a blue one. The media index is installed only after all three files exist.
     */
    @Before
    public void galleryWithPhotos() throws IOException {
        camera = new File(Host.STORAGE, "DCIM/Camera");
        photo = picture(camera, "IMG_0001.jpg", Color.RED);
        picture(new File(Host.STORAGE, "Pictures/Screenshots"), "Screenshot_1.jpg", Color.GREEN);
        picture(new File(Host.STORAGE, "Pictures/Screenshots"), "Screenshot_2.jpg", Color.BLUE);
        Host.installMediaStore(Host.STORAGE);
    }

    /**
     * Glide keeps one shared instance, so tearing it down after every test keeps a test from
     * starting with the previous test's loader.
     */
    @After
    public void releaseGlide() {
        Glide.tearDown();
    }

    @Test
    public void frameCategoriesShowAsTabsOfFramesAndTheGrantIndexesTheAlbums() {
        // Storage starts out denied so the frames screen must ask for it; the test then grants it
        // and checks that the request included read access.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_Main main = launch(Activity_Main.class);
        tap(main, R.id.zenvolio);
        Activity_DP_ScrollableTabs frames = follow(Activity_DP_ScrollableTabs.class);
        assertTrue(Arrays.asList(answerPermissionRequest(frames, true)).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        TabLayout tabs = frames.findViewById(R.id.tabs);
        // Three categories are expected, Love, Nature and Party, holding 2, 3 and 1 frames in that
        // order.
        until("the categories", () -> tabs.getTabCount() == 3);
        assertEquals("Love", tabs.getTabAt(0).getText().toString());
        assertEquals("Nature", tabs.getTabAt(1).getText().toString());
        assertEquals("Party", tabs.getTabAt(2).getText().toString());
        assertEquals(View.GONE, frames.findViewById(R.id.progreees).getVisibility());
        assertEquals(2, grid(frames, 0).getAdapter().getItemCount());
        assertEquals(3, grid(frames, 1).getAdapter().getItemCount());
        assertEquals(1, grid(frames, 2).getAdapter().getItemCount());
        tabs.getTabAt(1).select();
        settle();
        assertEquals(1, ((ViewPager) frames.findViewById(R.id.viewpager)).getCurrentItem());
        // The first entry under the Camera album key must be the red picture, with folder name
        // Camera.
        ImageDataModel first = MyApplication.getInstance().getImageByAlbum(String.valueOf(camera.getPath().toLowerCase().hashCode())).get(0);
        assertEquals(photo.getPath(), first.image_Path_sd);
        assertEquals("Camera", first.folderName);
        // Two albums, Camera and Screenshots, because both screenshots share one folder.
        assertEquals(2, MyApplication.getInstance().getAllAlbum().size());
    }

    @Test
    public void aFrameOpensOverThePhotoAreaWithEveryFrameInTheStrip() {
        Activity_DP_ScrollableTabs frames = openFrames();
        TabLayout tabs = frames.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        settle();
        // Clicking the first Nature frame opens the composer with that frame's link in the "link"
        // extra.
        firstRow(grid(frames, 1)).findViewById(R.id.click).performClick();
        Activity_ZenvoLio compose = follow(Activity_ZenvoLio.class);
        assertTrue(compose.getIntent().getStringExtra("link").endsWith("/frames/nature1.png"));
        ImageView ring = compose.findViewById(R.id.img_ring);
        until("the frame", () -> ring.getDrawable() != null && compose.findViewById(R.id.progres).getVisibility() == View.GONE);

        TabLayout stripTabs = compose.findViewById(R.id.tabLayout);
        RecyclerView strip = compose.findViewById(R.id.recyclerView);
        assertEquals(3, stripTabs.getTabCount());
        // The strip lists the frames of all three categories in one list: 2 + 3 + 1 = 6 items.
        // Love holds positions 0 and 1, Nature holds 2 to 4, and Party holds 5.
        assertEquals(6, strip.getAdapter().getItemCount());
        // the strip opens at the category of the frame
        assertEquals(1, stripTabs.getSelectedTabPosition());
        // the list follows the tabs ...
        stripTabs.getTabAt(2).select();
        layout();
        // Selecting Party scrolls the list to its end, so position 5, the only Party frame, is the
        // last fully visible item.
        assertEquals(5, ((LinearLayoutManager) strip.getLayoutManager()).findLastCompletelyVisibleItemPosition());
        // ... and the tabs follow the list
        drag(strip, 2000);
        assertEquals(0, stripTabs.getSelectedTabPosition());
        drag(strip, -2000);
        assertEquals(2, stripTabs.getSelectedTabPosition());

        // a frame of the strip replaces the ring
        strip.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.img).performClick();
        assertTrue(Activity_ZenvoLio.link.endsWith("/frames/party1.png"));
        until("the new frame", () -> compose.findViewById(R.id.progres).getVisibility() == View.GONE);

        // the photo follows the finger (from its first move on: 40 px in ten moves)
        View photoView = compose.findViewById(R.id.mask_img_1);
        // The drag goes to the photo's parent, which receives the touches. Ten moves of 4 px add
        // up to 40 px, but the first move is not applied, so 9 × 4 = 36 px is expected, within
        // half a pixel.
        drag((View) photoView.getParent(), 40);
        assertEquals(36f, photoView.getTranslationX(), 0.5f);
    }

    @Test
    public void thePickedPhotoFillsTheMaskAndEveryPreview() {
        Activity_ZenvoLio compose = openComposer();
        Activity_PhotoSelection selection = openGallery(compose);
        RecyclerView albums = selection.findViewById(R.id.ovr_rv_album);
        RecyclerView images = selection.findViewById(R.id.ovr_rv_img_album);
        firstRow(albums);
        assertEquals(2, albums.getAdapter().getItemCount());
        // the Screenshots album shows its two pictures
        openAlbum(selection, "Screenshots");
        assertEquals(2, images.getAdapter().getItemCount());
        // back to Camera, whose one picture is picked
        openAlbum(selection, "Camera");
        assertEquals(1, images.getAdapter().getItemCount());
        ImageView thumbnail = firstRow(images).findViewById(R.id.img_folders_main);
        until("the thumbnail", () -> thumbnail.getDrawable() != null);
        firstRow(images).findViewById(R.id.viewclikers).performClick();
        // Without the preview extra, a pick finishes the gallery at once with RESULT_OK and puts
        // the path in the "imgUrl" extra.
        assertTrue(selection.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        Intent picked = shadowOf(selection).getResultIntent();
        assertEquals(photo.getPath(), picked.getStringExtra("imgUrl"));

        // The result is delivered to the composer by hand, tied to the recorded request. The
        // composer must then store the path in MyApplication.mSelectPath and set PhotoSelected in
        // MyPREFERENCES.
        shadowOf(compose).receiveResult(pickRequest, Activity.RESULT_OK, picked);
        assertEquals(photo.getPath(), MyApplication.mSelectPath);
        assertTrue(compose.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("PhotoSelected", false));
        ImageView mask = compose.findViewById(R.id.mask_img_1);
        until("the photo in the mask", () -> mask.getDrawable() != null);
        RecyclerView strip = compose.findViewById(R.id.recyclerView);
        // The first strip item must show the picked photo too, not only the main mask.
        until("the photo in the strip", () -> ((ImageView) strip.getChildAt(0).findViewById(R.id.mask_img_1)).getDrawable() != null);
    }

    @Test
    public void fromPreviewAPickStaysOpenAndShowsInTheCountAndTheSelectedList() {
        openFrames(); // the frames screen indexes the albums
        // With extra_from_preview set, a pick keeps the gallery open and adds the photo to a
        // selected list instead of returning a result.
        Intent fromPreview = new Intent(app, Activity_PhotoSelection.class).putExtra("extra_from_preview", true);
        Activity_PhotoSelection selection = launch(Activity_PhotoSelection.class, fromPreview);
        openAlbum(selection, "Camera");
        RecyclerView images = selection.findViewById(R.id.ovr_rv_img_album);
        ImageView thumbnail = firstRow(images).findViewById(R.id.img_folders_main);
        until("the thumbnail", () -> thumbnail.getDrawable() != null);
        firstRow(images).findViewById(R.id.viewclikers).performClick();
        layout();
        assertFalse(selection.isFinishing());
        // One pick gives a count of "1", hides the empty-list view and shows the selected list
        // with one row.
        assertEquals("1", ((TextView) selection.findViewById(R.id.ovr_txt_count)).getText().toString());
        assertEquals(View.GONE, selection.findViewById(R.id.linear_list_empty).getVisibility());
        RecyclerView picked = selection.findViewById(R.id.ovr_rv_selected_img_list);
        assertEquals(View.VISIBLE, picked.getVisibility());
        assertEquals(1, picked.getChildCount());
    }

    @Test
    public void saveRendersThePictureIntoDpCreaterAndOpensItsShareScreen() throws IOException {
        Activity_ZenvoLio compose = openComposer();
        pickPhoto(compose);
        // Taken before the save, so the saved file's name, a millisecond time, can be checked to
        // fall between this moment and the end of the save.
        long before = System.currentTimeMillis();
        tap(compose, R.id.btnSave);
        // The test waits until some activity has been started, and only then follows the share
        // screen.
        until("the share screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Activity_ShareDP share = follow(Activity_ShareDP.class);
        File[] saved = dpCreaterFolder().listFiles();
        assertEquals(1, saved.length);
        // The file name is the millisecond time plus ".jpg"; stripping the suffix must leave a
        // time inside the save.
        long millis = Long.parseLong(saved[0].getName().replace(".jpg", ""));
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
        assertEquals(saved[0].getPath(), share.getIntent().getData().getPath());
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        View composed = compose.findViewById(R.id.rel_main);
        // The saved bitmap has exactly the size of the rel_main layout, so the whole composed
        // layout is drawn into it.
        assertEquals(composed.getWidth(), picture.getWidth());
        assertEquals(composed.getHeight(), picture.getHeight());
        int centre = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // The centre pixel must come from the red photo. The bounds of over 200 red and under 60
        // green and blue leave room for JPEG loss, and the hex colour is the failure message.
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60);

        // Sharing wraps a send intent in a chooser. Its stream URI must use the app's own
        // ".provider" authority and read back byte for byte as the saved file.
        tap(share, R.id.btn_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(saved[0].toPath()), in.readAllBytes());
        }
        assertEquals(1, Activity_ShareDP.shareState);
    }

    @Test
    public void saveNeedsAPhotoAndAnUnlockedFrame() {
        Activity_ZenvoLio compose = openComposer();
        // With no photo picked, save only shows a toast; listFiles returns null because the output
        // folder was never created.
        tap(compose, R.id.btnSave);
        assertEquals("Please Select Photo...", ShadowToast.getTextOfLatestToast());
        assertNull(dpCreaterFolder().listFiles());
        // a pro frame, as the frame grid opens one, stays locked until unlocked
        Intent pro = new Intent(compose.getIntent()).putExtra("isPro", true);
        Activity_ZenvoLio locked = launch(Activity_ZenvoLio.class, pro);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.rel_rewarded).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.img_new).getVisibility());
        pickPhoto(locked);
        tap(locked, R.id.btnSave);
        assertEquals("Watch ad to unlock.", ShadowToast.getTextOfLatestToast());
        // Waits half a second more, so a late save would have time to write a file or start the
        // share screen before the checks.
        settle(500);
        assertNull(dpCreaterFolder().listFiles());
        assertNoShareScreen();
    }

    @Test
    public void aFailedWriteDoesNotOpenTheShareScreen() throws IOException {
        Activity_ZenvoLio compose = openComposer();
        pickPhoto(compose);
        // a file stands where the DP Creater folder should be
        File folder = dpCreaterFolder();
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        tap(compose, R.id.btnSave);
        until("the error", () -> "Couldn't save photo, error".equals(ShadowToast.getTextOfLatestToast()));
        assertNoShareScreen();
    }

    /**
     * Opens the frames screen from the home button and returns once the three category tabs exist.
     * Unlike the first test, it neither denies nor answers any permission.
     */
    private Activity_DP_ScrollableTabs openFrames() {
        Activity_Main main = launch(Activity_Main.class);
        tap(main, R.id.zenvolio);
        Activity_DP_ScrollableTabs frames = follow(Activity_DP_ScrollableTabs.class);
        TabLayout tabs = frames.findViewById(R.id.tabs);
        until("the categories", () -> tabs.getTabCount() == 3);
        return frames;
    }

    /** The composer for the first frame of the first category, as its grid opens it. */
    private Activity_ZenvoLio openComposer() {
        Activity_DP_ScrollableTabs frames = openFrames();
        firstRow(grid(frames, 0)).findViewById(R.id.click).performClick();
        Activity_ZenvoLio compose = follow(Activity_ZenvoLio.class);
        until("the frame", () -> ((ImageView) compose.findViewById(R.id.img_ring)).getDrawable() != null);
        return compose;
    }

    /**
     * Taps the gallery button and expects a request for result with code 2020 to the photo picker.
     * It records that intent in pickRequest and launches the picker with it, so the picker sees
     * the extras the composer sent.
     */
    private Activity_PhotoSelection openGallery(Activity_ZenvoLio compose) {
        tap(compose, R.id.img_gallery);
        ShadowActivity.IntentForResult request = nextForResult(compose, Activity_PhotoSelection.class);
        assertEquals(2020, request.requestCode);
        pickRequest = request.intent;
        return launch(Activity_PhotoSelection.class, request.intent);
    }

    /** Picks the Camera photo in the gallery and hands the pick back to the composer. */
    private void pickPhoto(Activity_ZenvoLio compose) {
        Activity_PhotoSelection selection = openGallery(compose);
        openAlbum(selection, "Camera");
        RecyclerView images = selection.findViewById(R.id.ovr_rv_img_album);
        ImageView thumbnail = firstRow(images).findViewById(R.id.img_folders_main);
        until("the thumbnail", () -> thumbnail.getDrawable() != null);
        firstRow(images).findViewById(R.id.viewclikers).performClick();
        // Passes on whatever result code and intent the picker set, then waits for the photo to
        // appear in the mask.
        shadowOf(compose).receiveResult(pickRequest, shadowOf(selection).getResultCode(),
                shadowOf(selection).getResultIntent());
        until("the photo", () -> ((ImageView) compose.findViewById(R.id.mask_img_1)).getDrawable() != null);
    }

    /** Taps the named album in the gallery's album strip (the strip's order follows the bucket ids). */
    private void openAlbum(Activity_PhotoSelection selection, String name) {
        RecyclerView albums = selection.findViewById(R.id.ovr_rv_album);
        firstRow(albums);
        // Only rows attached to the RecyclerView are searched, so an album scrolled out of view is
        // not found; every attached row whose label equals the name is clicked.
        for (int i = 0; i < albums.getChildCount(); i++) {
            View album = albums.getChildAt(i);
            if (((TextView) album.findViewById(R.id.folders_txt_main)).getText().toString().equals(name)) {
                album.findViewById(R.id.viewclikers).performClick();
            }
        }
        layout();
    }

    private void assertNoShareScreen() {
        // Drains every started intent. Intents with no component, such as choosers, pass; any
        // explicit start of Activity_ShareDP fails, with the intent as the message.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            assertTrue(next.toString(), next.getComponent() == null
                    || !next.getComponent().getClassName().equals(Activity_ShareDP.class.getName()));
        }
    }

    /** The frame grid of one category's tab. */
    private RecyclerView grid(Activity_DP_ScrollableTabs frames, int tab) {
        // Searches the fragments the manager holds for the Fragment_CreatersDp whose position
        // equals the tab, and returns its view field. A tab whose fragment was never created
        // throws an AssertionError.
        for (Fragment fragment : frames.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment_CreatersDp && ((Fragment_CreatersDp) fragment).position == tab) {
                return ((Fragment_CreatersDp) fragment).view;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** A finger drag across the view, horizontally by dx pixels, then the list's settling. */
    private void drag(View view, float dx) {
        // All events share one down time. The ten moves come 20 ms apart and each goes dx / 10
        // further, so with dx = 40 the offsets run 4, 8, ..., 40, and the up event at 220 ms lands
        // at the full dx.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x + dx * step / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x + dx, y, 0));
        layout();
    }

    /**
     * Settles, then waits two more seconds so scrolling and flings can finish before positions are
     * read.
     */
    private void layout() {
        settle();
        wait(Duration.ofSeconds(2));
    }

    /**
     * Creates the folder if needed and writes a 200 × 200 bitmap filled with one colour as a JPEG
     * at quality 100, then returns the file.
     */
    private static File picture(File folder, String name, int color) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * Folder under the public Downloads directory that the composer saves into.
     */
    private static File dpCreaterFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Videos Downloader/DP Creater");
    }
}
