// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterException (the library is not served):
// what Callback.failure receives when a request fails (network error, HTTP error status, unreadable answer).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String detailMessage) {
        super(detailMessage);
    }

    public TwitterException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
