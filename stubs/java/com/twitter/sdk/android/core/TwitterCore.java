// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterCore (the library is not served): the
// session manager and the API clients, one per user session and one shared guest client. Sessions are
// kept in memory only (the library persists them; nothing in the app logs in).
package com.twitter.sdk.android.core;

import java.util.concurrent.ConcurrentHashMap;

public class TwitterCore {
    static volatile TwitterCore instance;

    private final TwitterAuthConfig authConfig;
    private final SessionManager<TwitterSession> twitterSessionManager = new SessionManager<TwitterSession>() {
        private volatile TwitterSession activeSession;

        @Override
        public TwitterSession getActiveSession() {
            return activeSession;
        }

        @Override
        public void setActiveSession(TwitterSession session) {
            activeSession = session;
        }
    };
    private final ConcurrentHashMap<TwitterSession, TwitterApiClient> apiClients = new ConcurrentHashMap<>();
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

    public TwitterApiClient getApiClient(TwitterSession session) {
        TwitterApiClient client = apiClients.get(session);
        if (client == null) {
            client = new TwitterApiClient(session);
            TwitterApiClient previous = apiClients.putIfAbsent(session, client);
            if (previous != null) {
                client = previous;
            }
        }
        return client;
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
