package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.host.Host;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

/**
 * Base of the app's tests: a device with storage granted and the manifest's providers started, the stand-in server
 * answering the app's hosts, and helpers that act as a user (launch, tap, follow the screen the app opens).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startDevice() {
        app = RuntimeEnvironment.getApplication();
        clear(Host.STORAGE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.startProviders();
        // the process starts afresh for every test: the app's process-wide state with it
        Utils.ad_count = 0;
        Utils.first_time_ad = true;
        Utils.isdoubleadCheck = false;
        Utils.isdata = false;
        Utils.download_data = false;
        Utils.checkfb = false;
        Utils.qureka_check = "false";
        Utils.name = "";
        Utils.module_name = "";
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    /** Empties a folder (the device's storage starts empty for every test). */
    protected static void clear(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                clear(file);
                file.delete();
            }
        }
    }

    /** Opens a screen as the system does for the given intent, and lets it load. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    /** The screen the app asked to open last: asserts its class, then opens it as the system would. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** The next intent the app started (skipping none), or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lets answers from the stand-in server arrive (real time) while the main looper runs. */
    protected void settle() {
        Host.settle(300);
    }

    protected void settle(long millis) {
        Host.settle(millis);
    }

    /** Moves the app's clock on (posted delays) and runs what falls due. */
    protected void wait(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle();
    }

    /** Settles, then moves the app's clock a frame on. */
    protected void pump() {
        settle(100);
        wait(Duration.ofMillis(20));
    }

    /** Pumps (real time, main looper running, the clock moving) until the condition holds, at most 15 s. */
    protected void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            pump();
        }
    }

    protected void until(BooleanSupplier done) {
        until("the condition", done);
    }

    /** A stand-in media file of the server's data. */
    protected static File standIn(String name) {
        return new File(System.getProperty("stubs.data", "stubs/server/data"), "media/" + name);
    }

    /** The bytes of a stand-in media file. */
    protected static byte[] media(String name) throws IOException {
        return Files.readAllBytes(standIn(name).toPath());
    }

    /** Waits until the file is fully written, then asserts it holds the stand-in file's bytes. */
    protected void assertSaved(File file, String standInFile) throws IOException {
        until(file::exists);
        byte[] expected = media(standInFile);
        until(() -> file.length() == expected.length);
        pump();
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
    }

    /** The intent the user picks an app for in the share chooser (with this title, unless null). */
    protected Intent chosen(String title) {
        Intent chooser = nextStarted();
        assertNotNull("nothing was shared", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        if (title != null) {
            assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        }
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The shared URI is the app's FileProvider's and reads the expected file's bytes. */
    protected void assertStream(File expected, Uri stream) throws IOException {
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(expected.toPath()), in.readAllBytes());
        }
    }

    /** Checks the open confirmation's message and presses one of its buttons. */
    protected void answer(String message, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.findViewById(button).performClick();
        settle();
    }

    /** The app's alert dialog shows this message. */
    protected static void assertAlert(Dialog dialog, String message) {
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.text1)).getText().toString());
    }

    /** The latest alert shows this message; the user taps OK and it closes. */
    protected static void assertAlert(String message) {
        Dialog alert = ShadowDialog.getLatestDialog();
        assertAlert(alert, message);
        alert.findViewById(R.id.ok_btn).performClick();
        assertFalse(alert.isShowing());
    }

    protected static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    protected static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** The system's result for a permission request: all its permissions granted or denied; returns their names. */
    protected String[] reply(Activity activity, Intent request, boolean grant) {
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        if (grant) {
            shadowOf(app).grantPermissions(names);
        } else {
            java.util.Arrays.fill(results, -1);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
        settle();
        return names;
    }

    /** The user's answer to the system's permission dialog (the screen's latest start). */
    protected ShadowActivity.IntentForResult answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertSame(request.intent, nextStarted());
        reply(activity, request.intent, grant);
        return request;
    }

    /** The user's answer to the screen's pending permission request (skipping what it started for a result before). */
    protected String[] answerPermissionRequest(Activity activity, boolean grant) {
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull("no permission request", request);
        } while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.intent.getAction()));
        return reply(activity, request.intent, grant);
    }

    /** The next screen the activity started for a result, of the given class (skipping the ones started plainly). */
    protected ShadowActivity.IntentForResult nextForResult(Activity activity, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull("no " + type.getSimpleName() + " was started for a result", next);
        } while (next.intent.getComponent() == null || !next.intent.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    /** Lays the window out at a phone's size after posted work (pagers and lists create their pages only then). */
    protected void show(Activity activity) {
        wait(Duration.ofMillis(100));
        for (int pass = 0; pass < 2; pass++) {
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            settle();
        }
    }

    /** The list's first row, once it has one. */
    protected View firstRow(RecyclerView list) {
        until("a row", () -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the steps while every request of the scheme ("http"/"https") goes to a proxy that is not there. */
    protected static void unreachable(String scheme, Runnable during) throws IOException {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty(scheme + ".proxyHost", "127.0.0.1");
        System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        try {
            during.run();
        } finally {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }

    /** Posts the form to the stand-in server (as its page does), asserts a 200 answer; returns its Set-Cookie values. */
    protected static List<String> postForm(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        List<String> cookies = new ArrayList<>();
        connection.getHeaderFields().forEach((name, values) -> {
            if ("Set-Cookie".equalsIgnoreCase(name)) {
                cookies.addAll(values);
            }
        });
        connection.disconnect();
        return cookies;
    }
}
