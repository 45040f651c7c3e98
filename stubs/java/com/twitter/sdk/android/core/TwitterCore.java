// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterCore (the library is not served): the
// session manager and the shared guest API client. Nothing in the app logs in to Twitter, so the session
// manager never holds a session and there are no user clients (the library's OAuth 1.0a path).
package com.twitter.sdk.android.core;

public class TwitterCore {
    static volatile TwitterCore instance;

    private final TwitterAuthConfig authConfig;
    /** No login flow exists, so no session is ever active. */
    private final SessionManager<TwitterSession> twitterSessionManager = () -> null;
    private volatile TwitterApiClient guestClient;

    TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public static TwitterCore getInstance() {
        if (instance == null) {
            synchronized (TwitterCore.class) {
                if (instance == null) {
                    instance = new TwitterCore(Twitter.getInstance().getTwitterAuthConfig());
                }
            }
        }
        return instance;
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return twitterSessionManager;
    }

    /** A user's client; unreachable here, since getActiveSession() never gives a session to ask with. */
    public TwitterApiClient getApiClient(TwitterSession session) {
        throw new UnsupportedOperationException("The Twitter Kit stand-in has no user sessions, only guest auth");
    }

    public TwitterApiClient getGuestApiClient() {
        if (guestClient == null) {
            synchronized (this) {
                if (guestClient == null) {
                    guestClient = new TwitterApiClient();
                }
            }
        }
        return guestClient;
    }
}
