/*
 * Downloads one image URL into a given folder and file on a background thread, with a progress
 * dialog over the owning screen that cannot be dismissed by the user. onPreExecute creates the
 * dialog. doInBackground streams the response body to disk and publishes percentages, which
 * onProgressUpdate writes into the dialog. onPostExecute either registers the file with the media
 * scanner or passes the same URL, folder and name to UtilDownloaderDP. The url field is set in
 * doInBackground and read later on the UI thread by the fallback, and the screen is finished once
 * the task completes.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public class AsyncTaskDPDownload extends AsyncTask<String, Integer, String> {

    public final Activity_ImageShow imageShow;
    public final String mStrFilePath;
    public final SharedPreferences sharedPreferences;
    public ProgressDialog progressDialog;
    public String url;
    public final String folderPath, fileName;


    public AsyncTaskDPDownload(Activity_ImageShow activityImageShow, String folderPath, String fileName) {
        this.imageShow = activityImageShow;

        // This is the full target path. The fallback in UtilDownloaderDP joins folderPath and
        // fileName the same way, so both routes write to the same file.
        this.mStrFilePath = folderPath + File.separator + fileName;

        // Preferences are read once here and consulted in doInBackground for the user_agent key.
        sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this.imageShow);
        this.folderPath = folderPath;
        this.fileName = fileName;
    }

    // Falls back to the system DownloadManager when the direct download fails
    private void DoManageDownload() {
        try {
            UtilDownloaderDP downloader = new UtilDownloaderDP(imageShow);
            downloader.download(url, this.folderPath, fileName);
        } catch (Exception unused) {
            Toast.makeText(imageShow, imageShow.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
        }
    }

    private void galleryAddPic(String string) {
        try {
            File file = new File(string);
            // The scan runs without a callback, and any failure is ignored because the file is
            // already on disk.
            MediaScannerConnection.scanFile(this.imageShow, new String[]{file.toString()}, null, null);
        } catch (Exception unused) {

        }
    }

    @Override
    public String doInBackground(String... urls) {
        // Only the first argument is used. Storing it in the field lets DoManageDownload retry the
        // same address after a failure.
        this.url = urls[0];
        try {
            URL url = new URL(this.url);

            // First connection only reads the content length
            HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // getContentLength returns -1 when the server sends no length, and a value of zero or
            // less later turns off progress reporting.
            int contentLength = httpURLConnection.getContentLength();
            httpURLConnection.disconnect();

            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            connection.setRequestProperty("Accept-Language", "en-US,en");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("User-Agent", this.sharedPreferences.getString("user_agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:1.9) Gecko"));
            connection.setRequestProperty("Connection", "Keep-Alive");
            // Any status other than 200, such as 404, skips the write and returns the empty result
            // that triggers the fallback.
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Both streams are closed and the connection released, also after a read or write error.
                try (InputStream inputStream = connection.getInputStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(this.mStrFilePath)) {
                    byte[] buffer = new byte[1024];
                    int downloaded = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        downloaded += read;
                        if (contentLength > 0) {
                            // With contentLength 200000 and 50000 bytes read so far, 50000 * 100 /
                            // 200000 publishes 25.
                            publishProgress(downloaded * 100 / contentLength);
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                // onPostExecute only checks whether the result is empty, so any non-empty string
                // counts as success.
                return "ok";
            }
            return "";
        } catch (Exception unused) {
        }
        return "";
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // doInBackground returns either "ok" or "" and never null, so this test only separates
        // success from failure.
        if (!result.equals("")) {
            // The media scan makes the new file visible to gallery apps.
            galleryAddPic(this.mStrFilePath);
            Toast.makeText(this.imageShow, this.imageShow.getString(R.string.strImageDownloaded), Toast.LENGTH_LONG).show();
        }else {
            // The enqueued system download runs outside this screen, so finishing the screen below
            // does not cancel the transfer.
            DoManageDownload();
            Toast.makeText(this.imageShow, this.imageShow.getString(R.string.strImageDownloadedBar), Toast.LENGTH_LONG).show();
        }
        // Both branches end here. The dialog is dismissed before finish so it does not outlive its
        // window.
        this.progressDialog.dismiss();
        this.imageShow.finish();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.imageShow);
        this.progressDialog.setMessage(this.imageShow.getString(R.string.strPleaseWait));
        // Because the dialog is not cancelable, the user cannot leave it until onPostExecute
        // dismisses it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // progress[0] is the single percentage published in doInBackground, appended after a space
        // with a percent sign.
        this.progressDialog.setMessage(this.imageShow.getString(R.string.strPleaseWait) + " " + progress[0] + "%");
    }
}
