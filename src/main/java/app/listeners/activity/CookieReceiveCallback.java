/*
 * Value callback that discards whatever it receives, for calls that need a callback but use no
 * result.
 */
package app.listeners.activity;

import android.webkit.ValueCallback;

public final class CookieReceiveCallback implements ValueCallback {
    final static public CookieReceiveCallback INSTANCE = new CookieReceiveCallback();
    @Override
    public final void onReceiveValue(Object value) {
    }
}
