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
        String path = url;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(path.replaceAll(" ", "%20")));
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(path));
        request.setDescription("Downloading file...");
        request.setTitle(fileName);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(1);

        request.setDestinationUri(Uri.fromFile(new File(folderPath + File.separator + fileName)));


        DownloadManager liDM = (DownloadManager) this.mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (liDM != null) {
            liDM.enqueue(request);
        }
    }
}
