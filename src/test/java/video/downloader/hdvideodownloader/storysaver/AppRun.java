package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
}
