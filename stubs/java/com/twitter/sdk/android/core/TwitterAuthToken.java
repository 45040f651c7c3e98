// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterAuthToken (the library is not served): a
// user's OAuth 1.0a access token and secret.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
