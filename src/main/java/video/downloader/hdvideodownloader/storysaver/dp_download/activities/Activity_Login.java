/*
 * Shows a login web page and, depending on the "LogIn" extra, either captures the session cookies
 * the page sets or signs out. bindIds reads the mode. config clears old cookies, enables
 * JavaScript and loads the page. AuthWebClient then inspects cookies each time a page starts or
 * finishes. In login mode, once sessionid, csrftoken and ds_user_id are all present, they are
 * saved, "pull" is written for Activity_Loading, and the activity finishes with RESULT_OK. In
 * logout mode, the first finished page that has cookies wipes them, empties "pull" and finishes.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.activity.CookieReceiveCallback;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.util.Utils_SharePrefs;

public class Activity_Login extends AppCompatActivity {
    public WebView webView;
    /**
     * Defaults to login mode when the extra is absent.
     */
    public boolean mislogin = true;

    private void bindIds() {
        this.webView = findViewById(R.id.webView);
        this.mislogin = getIntent().getBooleanExtra("LogIn", true);
    }

    private void clearCookies() {
        CookieManager.getInstance().removeAllCookies(CookieReceiveCallback.INSTANCE);
    }

    private void config() {
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new AuthWebClient());

        initCookie();
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        showLoginPage();
    }

    /**
     * From API 22 on, it removes cookies asynchronously and flushes them. Older versions commit
     * the removal through CookieSyncManager. Either way, no earlier session carries into the new
     * login.
     */
    @SuppressWarnings("deprecation")
    public void initCookie() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }


    /**
     * This is a substring test, so any cookie string containing "sessionid" anywhere passes.
     */
    public boolean isValid(String mCookie) {
        if (mCookie == null) return false;
        return mCookie.contains("sessionid");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bindIds();
        config();
    }

    @Override
    public void onDestroy() {
        ((ViewGroup) this.webView.getParent()).removeView(this.webView);
        this.webView.destroy();
        super.onDestroy();
    }

    public void showLoginPage() {
        this.webView.loadUrl("https://www.instagram.com/accounts/login/");
    }

    public class AuthWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // getCookie returns null when the URL has no cookies, which skips both branches.
            String mDPAUTHToken = CookieManager.getInstance().getCookie(url);
            if (mDPAUTHToken == null) return;
            SharedPreferences mUtilsSharePrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

            if(mislogin) {
                try {
                    String mSESSID = seperateCookie(url, "sessionid");
                    String mCSRFToken = seperateCookie(url, "csrftoken");
                    String mUID = seperateCookie(url, "ds_user_id");
                    // All three values are required. If any is missing, nothing is saved, and the
                    // check runs again when the next page finishes.
                    if(mSESSID != null && mCSRFToken != null && mUID != null){
                        Utils_SharePrefs.getInstance(Activity_Login.this).putString("Cookies", CookieManager.getInstance().getCookie(url));
                        Utils_SharePrefs.getInstance(Activity_Login.this).putString("csrf", mCSRFToken);
                        Utils_SharePrefs.getInstance(Activity_Login.this).putString("session_id", mSESSID);
                        Utils_SharePrefs.getInstance(Activity_Login.this).putString("user_id", mUID);
                        Utils_SharePrefs.getInstance(Activity_Login.this).putBoolean("IsInstaLogin", Boolean.TRUE);
                        // With user id 123 and session abc, this stores "ds_user_id=123;
                        // sessionid=abc;". The write uses commit, which is synchronous, so the
                        // value is already stored when Activity_Loading reads it in
                        // onActivityResult.
                        mUtilsSharePrefs.edit().putString("pull",  "ds_user_id=" + mUID + "; sessionid=" + mSESSID + ";").commit();
                        Toast.makeText(Activity_Login.this, "You have logged in instagram now.", Toast.LENGTH_SHORT).show();
                        // onDestroy removes and destroys the view; here it only stops loading.
                        webView.stopLoading();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", "result");
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                // Logout mode acts on the first finished page that has any cookie. It clears
                // cookies, re-enables cookie acceptance and closes without setting a result.
                CookieSyncManager.createInstance(Activity_Login.this);
                CookieManager mCookieManager = CookieManager.getInstance();
                mCookieManager.removeAllCookie();
                mCookieManager.setAcceptCookie(true);
                Toast.makeText(Activity_Login.this, "از اینستاگرام خارج شدید.", Toast.LENGTH_SHORT).show();
                mUtilsSharePrefs.edit().putString("pull",  "").commit();
                finish();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                // Only the login URL matters here. In login mode, cookies already present when it
                // starts loading are cleared, so a stale session cannot satisfy onPageFinished.
                if (!url.contains("instagram.com/accounts/login")) {
                    return;

                }
                String mDPAUTHToken = CookieManager.getInstance().getCookie(url);
                if (mDPAUTHToken == null) return;

                if(mislogin){
                    clearCookies();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Splits the cookie string on ";" and returns the text after the first "=" of the first
         * segment containing cookieName. For example, "csrftoken=x; sessionid=abc" with
         * "sessionid" gives "abc". The match is a substring match, and a value that contains "="
         * is cut at that point. A matching segment with no "=" throws, and the catch in
         * onPageFinished handles it.
         */
        public String seperateCookie(String baseUrl, String cookieName) {
            String cookieString = CookieManager.getInstance().getCookie(baseUrl);
            if (cookieString == null || cookieString.isEmpty()) return null;
            for (String s : cookieString.split(";")) {
                if (s.contains(cookieName)) {
                    return s.split("=")[1];
                }
            }
            return null;
        }
    }
}
