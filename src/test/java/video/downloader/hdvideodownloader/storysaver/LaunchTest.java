package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;

import java.time.Duration;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Permission;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_SplashScreen;

/** Issue 3, jobs 1 and 2: launch and the storage grant. */
public class LaunchTest extends AppRun {

    @Test
    public void splashStoresTheAdConfigurationAndOpensHome() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Activity_SplashScreen.class.getName(), launcher.getComponent().getClassName());
        launch(Activity_SplashScreen.class, launcher);
        settle(2000);
        wait(Duration.ofMillis(4600));
        follow(Activity_Main.class);
        // the stand-in's configuration for app id 34
        assertTrue(MyApplication.get_Admob_ad_check());
        assertEquals(3, MyApplication.get_Admob_ad_count());
        assertEquals("ca-app-pub-3940256099942544/1033173712", MyApplication.get_Admob_interstitial_Id());
    }

    @Test
    public void withoutStorageTheSplashOpensThePermissionScreen() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch(Activity_SplashScreen.class);
        wait(Duration.ofMillis(4600));
        follow(Activity_Permission.class);
    }
}
