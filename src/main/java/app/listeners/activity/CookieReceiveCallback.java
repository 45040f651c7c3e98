package app.listeners.activity;

import android.webkit.ValueCallback;

import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Login;

public final class CookieReceiveCallback implements ValueCallback {
    /**
     * Stateless, so one shared INSTANCE serves every caller.
     */
    final static public CookieReceiveCallback INSTANCE = new CookieReceiveCallback();
    @Override
    public final void onReceiveValue(Object value) {
        Boolean result = (Boolean) value;
        int loginResultCode = Activity_Login.loginResultCode;
    }
}
