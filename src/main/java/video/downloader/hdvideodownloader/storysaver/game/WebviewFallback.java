package video.downloader.hdvideodownloader.storysaver.game;

import android.app.Activity;
import android.net.Uri;

/**
 * Satisfies CustomTabFallback; openUri returns without opening the URI.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        // No fallback handling.
    }
}
