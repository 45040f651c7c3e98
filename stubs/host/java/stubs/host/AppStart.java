/*
 * The start command (see README): launches the app under Robolectric from the manifest's launcher activity, against the
 * stand-in server (started for the run by stubs.server.StubServerListener), lets the splash screen run, follows each
 * screen it opens, saves a PNG of every screen reached under target/screens/ and prints the activity shown.
 * Storage is granted as a user would on the permission prompt; -Dstart.denyStorage=true starts without it.
 */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!Boolean.getBoolean("start.denyStorage")) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Host.startProviders();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int screen = 0;
        while (intent != null && screen < 5) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Host.settle(1500);
            screen++;
            File png = new File("target/screens/" + screen + "_" + type.getSimpleName() + ".png");
            Host.screenshot(activity, png);
            System.out.println("Screen " + screen + ": " + type.getName() + " (" + png + ")");
            // the splash screen moves on after 4.5 s of its own clock
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            Host.settle(500);
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && (intent.getComponent() == null || intent.getComponent().getClassName().equals(type.getName()))) {
                intent = null;
            }
        }
        System.out.println("Activity shown: " + (screen == 0 ? "none" : "see the last screen above"));
    }
}
