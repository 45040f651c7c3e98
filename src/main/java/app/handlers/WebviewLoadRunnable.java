package app.handlers;

import video.downloader.hdvideodownloader.storysaver.activity.Acitivity_Webview;

public final class WebviewLoadRunnable implements Runnable {
    public final Acitivity_Webview activity;

    public WebviewLoadRunnable(Acitivity_Webview activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The spinner shows at once; the chrome client stops it when the page completes.
        activity.refreshLayout.setRefreshing(true);
        activity.LoadPage(activity.mIntentURL);
    }
}
