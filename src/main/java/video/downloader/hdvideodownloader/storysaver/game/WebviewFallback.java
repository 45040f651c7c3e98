package video.downloader.hdvideodownloader.storysaver.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import video.downloader.hdvideodownloader.storysaver.activity.Acitivity_Webview;

/**
 * Satisfies CustomTabFallback; openUri shows the URI in the app's own web page screen.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        activity.startActivity(new Intent(activity, Acitivity_Webview.class).putExtra("URL", uri.toString()));
    }
}
