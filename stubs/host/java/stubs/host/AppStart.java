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
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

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
        String shown = null;
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Host.settle(2000);
            File png = new File("target/screens/" + screen + "_" + type.getSimpleName() + ".png");
            Host.screenshot(activity, png);
            shown = type.getName();
            System.out.println("Screen " + screen + ": " + shown + " -> " + png);
            // the splash screen moves on after 4.5 s of its own clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Host.settle(500);
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("Activity shown: " + shown);
    }
}
