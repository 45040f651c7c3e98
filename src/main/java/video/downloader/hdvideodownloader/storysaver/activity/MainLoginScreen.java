package video.downloader.hdvideodownloader.storysaver.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.LoginWaitRunnable;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.Pref;
import video.downloader.hdvideodownloader.storysaver.R;

/**
 * Facebook login in a WebView. Once the Facebook cookies hold a session (c_user and xs), the whole
 * cookie string is saved with MyApplication.set_FbCOOKIES, the login flag is set and the screen
 * finishes; the caller (request code 100) re-reads the login state.
 */
public class MainLoginScreen extends AppCompatActivity {

    public static final String LOGIN_URL = "https://www.facebook.com/login";
    public static final String COOKIE_URL = "https://www.facebook.com";

    /** True while this screen is up; LoginWaitRunnable polls it. */
    public boolean isOn = true;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_login);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setWebViewClient(new LoginWebClient());
        Thread waitThread = new Thread(new LoginWaitRunnable(this));
        waitThread.setDaemon(true);
        waitThread.start();
        webView.loadUrl(LOGIN_URL);
    }

    /** Saves the session and closes the screen when the cookies hold c_user and xs. */
    public void checkLogin() {
        String cookies = CookieManager.getInstance().getCookie(COOKIE_URL);
        if (cookies == null || !isOn) {
            return;
        }
        String names = ";" + cookies.replace(" ", "");
        if (names.contains(";c_user=") && names.contains(";xs=")) {
            MyApplication.set_FbCOOKIES(cookies);
            new Pref(this).setLogin(true);
            isOn = false;
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        isOn = false;
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    public class LoginWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            checkLogin();
        }
    }
}
