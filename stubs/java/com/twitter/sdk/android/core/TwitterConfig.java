// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterConfig and its Builder (the library is not
// served): the settings Twitter.initialize takes. The stand-in keeps no Context (it persists no sessions).
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
    final Logger logger;
    final TwitterAuthConfig twitterAuthConfig;
    final Boolean debug;

    private TwitterConfig(Logger logger, TwitterAuthConfig twitterAuthConfig, Boolean debug) {
        this.logger = logger;
        this.twitterAuthConfig = twitterAuthConfig;
        this.debug = debug;
    }

    /**
     * Unlike the library's builder, there is no executorService option, so Twitter always builds
     * its own worker pool.
     */
    public static class Builder {
        private Logger logger;
        private TwitterAuthConfig twitterAuthConfig;
        private Boolean debug;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
        }

        public Builder logger(Logger logger) {
            if (logger == null) {
                throw new IllegalArgumentException("Logger must not be null.");
            }
            this.logger = logger;
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            if (authConfig == null) {
                throw new IllegalArgumentException("TwitterAuthConfig must not be null.");
            }
            this.twitterAuthConfig = authConfig;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(logger, twitterAuthConfig, debug);
        }
    }
}
