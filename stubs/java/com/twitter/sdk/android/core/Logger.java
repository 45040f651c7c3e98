// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Logger (the library is not served): the logger
// TwitterConfig takes; the stand-in's API calls log through it.
package com.twitter.sdk.android.core;

public interface Logger {
    boolean isLoggable(String tag, int level);

    void d(String tag, String text);

    void e(String tag, String text, Throwable throwable);
}
