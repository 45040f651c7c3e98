/*
 * The host's part of a run under Robolectric (the device and the system around the app), shared by the start command
 * (AppStart) and the tests: what a device does before and beside the app (starting the manifest's content providers,
 * letting real time pass for network answers) and a screenshot of what the user sees; and the device parts Robolectric
 * lacks: the media store's image list over a folder of pictures (installMediaStore), and the primary storage volume with
 * the external-storage documents provider and its folder picker over a folder of WhatsApp statuses (installStatusFolder,
 * pickFolder). installStatusFolder works on the real file system (the run is root): it creates
 * /storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/ and links .Statuses there to the run's folder, because
 * the app checks and watches that folder by path.
 */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public final class Host {
    public static final String PACKAGE = "video.downloader.hdvideodownloader.storysaver";
    /** Where WhatsApp keeps statuses on Android 11+, below the primary storage (the path the app checks). */
    public static final String STATUSES_PATH = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    private Host() {
    }

    /** The device's shared storage for the whole run (the app keeps paths below it in statics). */
    public static final File STORAGE = new File("target/device/storage").getAbsoluteFile();

    /**
     * Starts the manifest providers a device starts before the app (Robolectric starts none by itself), and gives the
     * run one shared storage. The app runs on Android's VM here: libraries that ask (Retrofit) then deliver their
     * callbacks on the main thread, as on a device.
     */
    public static void startProviders() {
        System.setProperty("java.vm.name", "Dalvik");
        STORAGE.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, PACKAGE + ".firebaseinitprovider");
        }
        Robolectric.setupContentProvider(PicassoProvider.class, PACKAGE + ".com.squareup.picasso");
        ProviderInfo files = new ProviderInfo();
        files.authority = PACKAGE + ".provider";
        files.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(files);
    }

    /** Lets real time pass (answers from the stand-in server arrive on other threads) while running the main looper. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window at 1080x1920 into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The device's media store for pictures: registers MediaStoreProvider (authority "media") over the pictures below
     * picturesRoot. Call in each test before the app queries MediaStore.Images (e.g. before the DP creator starts).
     */
    public static MediaStoreProvider installMediaStore(File picturesRoot) {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        MediaStoreProvider provider = Robolectric.buildContentProvider(MediaStoreProvider.class).create(info).get();
        provider.setPicturesRoot(picturesRoot);
        return provider;
    }

    /**
     * The device's primary storage with WhatsApp statuses: adds the primary StorageVolume (/storage/emulated/0, so
     * StorageManager.getPrimaryStorageVolume() and its folder-picker intent work), registers StatusDocumentsProvider for
     * com.android.externalstorage.documents, and puts folderWithStatuses at /storage/emulated/0/{@link #STATUSES_PATH}
     * (a symbolic link on the real file system, replacing an earlier link). Call in each test before the WhatsApp screen
     * opens; files added to the folder later show on the app's next reload.
     */
    public static void installStatusFolder(File folderWithStatuses) throws IOException {
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        if (storage.getStorageVolume(StatusDocumentsProvider.ROOT) == null) {
            shadowOf(storage).addStorageVolume(new StorageVolume("emulated;0", StatusDocumentsProvider.ROOT,
                    StatusDocumentsProvider.ROOT, "Internal shared storage", true, false, true, false, false, 0L,
                    Process.myUserHandle(), null, null, Environment.MEDIA_MOUNTED));
        }
        ProviderInfo info = new ProviderInfo();
        info.authority = StatusDocumentsProvider.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(StatusDocumentsProvider.Bridge.class).create(info);
        Path statuses = new File(StatusDocumentsProvider.ROOT, STATUSES_PATH).toPath();
        Files.createDirectories(statuses.getParent());
        if (!folderWithStatuses.getAbsoluteFile().toPath().equals(statuses)) {
            Files.deleteIfExists(statuses);
            Files.createSymbolicLink(statuses, folderWithStatuses.getAbsoluteFile().toPath());
        }
        Files.createDirectories(statuses);
    }

    /** Takes the statuses folder off the device again (only the link installStatusFolder made). */
    public static void removeStatusFolder() throws IOException {
        Path statuses = new File(StatusDocumentsProvider.ROOT, STATUSES_PATH).toPath();
        if (Files.isSymbolicLink(statuses)) {
            Files.delete(statuses);
        }
    }

    /** The tree URI the folder picker returns for a folder below the primary storage, e.g. {@link #STATUSES_PATH}. */
    public static Uri storageTree(String pathBelowPrimary) {
        return DocumentsContract.buildTreeDocumentUri(StatusDocumentsProvider.AUTHORITY,
                StatusDocumentsProvider.ROOT_ID + ":" + pathBelowPrimary);
    }

    /**
     * The user's choice in the system folder picker: takes the activity's pending ACTION_OPEN_DOCUMENT_TREE request
     * and answers it with RESULT_OK, the chosen tree and the grant flags the picker gives, so the app's own
     * onActivityResult runs (a fragment's request reaches the fragment).
     */
    public static void pickFolder(Activity activity, Uri treeUri) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null || !Intent.ACTION_OPEN_DOCUMENT_TREE.equals(request.intent.getAction())) {
            throw new IllegalStateException("No folder picker is open; next request: " + (request == null ? null : request.intent));
        }
        Intent result = new Intent().setData(treeUri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
    }
}
