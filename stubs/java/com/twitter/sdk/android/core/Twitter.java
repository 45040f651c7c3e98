// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Twitter (the library is not served): the
// process-wide settings set once by initialize(TwitterConfig), and the worker pool the API calls run on.
package com.twitter.sdk.android.core;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Twitter {
    public static final String TAG = "Twitter";
    static final Logger DEFAULT_LOGGER = new DefaultLogger(Log.INFO);

    static volatile Twitter instance;

    private final TwitterAuthConfig twitterAuthConfig;
    private final ExecutorService executorService;
    private final Logger logger;
    private final boolean debug;

    private Twitter(TwitterConfig config) {
        // A config with no auth settings leaves this null. The library instead reads the consumer
        // key and secret from the app's string resources.
        this.twitterAuthConfig = config.twitterAuthConfig;
        this.executorService = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "twitter-worker");
            thread.setDaemon(true);
            return thread;
        });
        this.logger = config.logger == null ? DEFAULT_LOGGER : config.logger;
        // An unset debug flag gives false here, while the library falls back on whether the app is
        // debuggable.
        this.debug = config.debug != null && config.debug;
    }

    /** Only the first call takes effect, as in the library. */
    public static void initialize(TwitterConfig config) {
        synchronized (Twitter.class) {
            if (instance == null) {
                instance = new Twitter(config);
            }
        }
    }

    public static Twitter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return instance;
    }

    public static Logger getLogger() {
        return instance == null ? DEFAULT_LOGGER : instance.logger;
    }

    public TwitterAuthConfig getTwitterAuthConfig() {
        return twitterAuthConfig;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public boolean isDebug() {
        return debug;
    }
}
