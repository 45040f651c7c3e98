package video.downloader.hdvideodownloader.storysaver.model;

import android.net.Uri;

/** One WhatsApp status file: a document URI string (Android 11+) or a file path, with its time. */
public class Model_WhatsappStatus {
    private final String title;
    private final Uri uri;
    private final String path;
    private final long date;

    public Model_WhatsappStatus(String title, Uri uri, String path, long date) {
        this.title = title;
        this.uri = uri;
        this.path = path;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public long getDate() {
        return date;
    }
}
