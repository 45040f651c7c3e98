/*
 * Hands a URL to the system DownloadManager, which saves it to an explicit file path and shows a
 * notification while downloading and after completion.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

import java.io.File;

public class UtilDownloaderDP {
    public final Context mContext;

    public UtilDownloaderDP(Context context) {
        this.mContext = context;
    }

    public void download(String url, String folderPath, String fileName) {
        // Spaces are escaped before parsing, so "a b.jpg" becomes "a%20b.jpg", while other
        // characters pass through unchanged.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.replaceAll(" ", "%20")));
        // Cookies the WebView holds for this URL are forwarded so the request carries the same
        // session.
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
        request.setDescription("Downloading file...");
        request.setTitle(fileName);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        request.setDestinationUri(Uri.fromFile(new File(folderPath + File.separator + fileName)));


        DownloadManager downloadManager = (DownloadManager) this.mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // If the service is unavailable, the request is dropped and no error is reported.
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }
}
