/*
 * Shows a web page in a WebView under a title bar. The URL and an optional title come from the
 * intent extras "URL" and "Title". onCreate runs init, which reads the extras and finds the views,
 * then click, which wires the back button and refresh listener and posts a runnable to the refresh
 * layout. LoadPage sets the clients, enables JavaScript and loads the given URL.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.WebviewBackListener;
import app.handlers.WebviewLoadRunnable;
import app.handlers.WebviewRefreshListener;

import video.downloader.hdvideodownloader.storysaver.R;

public class Acitivity_Webview extends AppCompatActivity {
    public String mIntentURL;
    public SwipeRefreshLayout refreshLayout;
    public WebView webView;

    private void click() {
        findViewById(R.id.imBack).setOnClickListener(new WebviewBackListener(this));
        refreshLayout.post(new WebviewLoadRunnable(this));
        refreshLayout.setOnRefreshListener(new WebviewRefreshListener(this));
    }

    public void init() {
        this.mIntentURL = getIntent().getStringExtra("URL");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        webView = (WebView) findViewById(R.id.webView1);
        // Without a "Title" extra the layout's own title text stays.
        if (getIntent().getStringExtra("Title") != null) {
            ((TextView) findViewById(R.id.TVTitle)).setText(getIntent().getStringExtra("Title"));
        }
    }

    public void LoadPage(String str) {
        webView.setWebViewClient(new MyBrowser());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The refresh spinner shows while progress is below 100 and hides when loading
                // completes.
                refreshLayout.setRefreshing(i != 100);
            }

        });
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(str);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen at once instead of stepping back through the WebView's history.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        init();
        click();
    }

    public static class MyBrowser extends WebViewClient {
        private MyBrowser() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            // Every link opens in this same WebView, and returning true stops the system from
            // handling it elsewhere.
            webView.loadUrl(str);
            return true;
        }
    }
}
