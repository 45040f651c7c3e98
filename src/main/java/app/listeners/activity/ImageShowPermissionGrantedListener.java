package app.listeners.activity;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_ImageShow;

public final class ImageShowPermissionGrantedListener implements e.d.b.a.d.a {
    public final Activity_ImageShow activity;
    public ImageShowPermissionGrantedListener(Activity_ImageShow activity) {
        this.activity = activity;
    }
    @Override
    public final void a(e.d.b.a.b request) {
        // Starts the download whenever a() is called. The request argument is not read.
        activity.startDownload();
    }
}
