package video.downloader.hdvideodownloader.storysaver.game;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a URI in a Custom Tab when a browser that supports Custom Tabs is installed, else hands it
 * to the fallback.
 */
public class CustomTabActivityHelper {

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        // Null when no installed browser offers the Custom Tabs service.
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
            return;
        }
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl(activity, uri);
    }

    /**
     * Opens the URI some other way when no Custom Tabs browser is available.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
