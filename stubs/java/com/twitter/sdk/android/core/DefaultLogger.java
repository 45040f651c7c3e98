// Stand-in for Twitter Kit's com.twitter.sdk.android.core.DefaultLogger (the library is not served): writes
// to android.util.Log the messages at or above its level (android.util.Log priorities, 3 = DEBUG).
package com.twitter.sdk.android.core;

import android.util.Log;

public class DefaultLogger implements Logger {
    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        return logLevel <= level;
    }

    @Override
    public void d(String tag, String text) {
        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, text);
        }
    }

    @Override
    public void e(String tag, String text, Throwable throwable) {
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, text, throwable);
        }
    }
}
