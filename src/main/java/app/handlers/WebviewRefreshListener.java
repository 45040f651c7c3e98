package app.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import video.downloader.hdvideodownloader.storysaver.activity.Acitivity_Webview;

public final class WebviewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Acitivity_Webview activity;

    public WebviewRefreshListener(Acitivity_Webview activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Reloads the page now shown, which may be a link followed from the first one.
        activity.webView.reload();
    }
}
