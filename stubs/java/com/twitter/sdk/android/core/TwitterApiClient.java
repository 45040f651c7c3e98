// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterApiClient (the library is not served; its
// Retrofit service and OkHttp interceptors are replaced by HttpURLConnection). The guest client (the only
// one: the app has no Twitter login) gets a guest token before each request (internal.oauth.OAuth2Service)
// and sends Authorization: Bearer <access_token>, x-guest-token: <guest_token>. The Calls it returns are
// retrofit2.Calls: enqueue runs the request on Twitter's worker pool and calls back on the main thread; a 2xx
// answer is read with Gson into the model class, any other status is an error response (Callback.failure).
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.twitter.sdk.android.core.internal.oauth.OAuth2Service;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.StatusesService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Only StatusesService is provided. The library's client also hands out its other services, and
 * its getService builds any Retrofit service interface; here getService throws for every other
 * class.
 */
public class TwitterApiClient {
    private static final Gson GSON = new Gson();

    private final StatusesService statusesService = new StatusesService() {
        @Override
        public Call<Tweet> show(Long id, Boolean trimUser, Boolean includeMyRetweet, Boolean includeEntities) {
            StringBuilder url = new StringBuilder(OAuth2Service.API_BASE)
                    .append("/1.1/statuses/show.json?tweet_mode=extended&include_cards=true&cards_platform=TwitterKit-13");
            query(url, "id", id);
            query(url, "trim_user", trimUser);
            query(url, "include_my_retweet", includeMyRetweet);
            query(url, "include_entities", includeEntities);
            return new ApiCall<>(url.toString(), Tweet.class);
        }
    };

    /** A client with guest authentication. */
    public TwitterApiClient() {
    }

    public StatusesService getStatusesService() {
        return getService(StatusesService.class);
    }

    protected <T> T getService(Class<T> cls) {
        if (cls != StatusesService.class) {
            throw new IllegalArgumentException(cls.getName() + " is not provided by the Twitter Kit stand-in");
        }
        return cls.cast(statusesService);
    }

    /** Retrofit leaves a null @Query argument out. */
    private static void query(StringBuilder url, String name, Object value) {
        if (value != null) {
            url.append('&').append(name).append('=').append(value);
        }
    }

    /**
     * A new guest token is fetched for every request, which costs two extra POSTs each time. The
     * library keeps the guest session and reuses it.
     */
    private void authorize(HttpURLConnection connection) throws IOException {
        new OAuth2Service(TwitterCore.getInstance().getAuthConfig()).requestGuestAuthToken().authorize(connection);
    }

    private final class ApiCall<T> implements Call<T> {
        private final String url;
        private final Class<T> type;
        private boolean executed;
        private volatile boolean canceled;
        private volatile HttpURLConnection connection;

        ApiCall(String url, Class<T> type) {
            this.url = url;
            this.type = type;
        }

        @Override
        public Response<T> execute() throws IOException {
            markExecuted();
            return run();
        }

        @Override
        public void enqueue(retrofit2.Callback<T> callback) {
            markExecuted();
            Handler mainThread = new Handler(Looper.getMainLooper());
            Twitter.getInstance().getExecutorService().execute(() -> {
                try {
                    Response<T> response = run();
                    mainThread.post(() -> callback.onResponse(this, response));
                } catch (Exception e) {
                    Twitter.getLogger().e(Twitter.TAG, "GET " + url + " failed", e);
                    mainThread.post(() -> callback.onFailure(this, e));
                }
            });
        }

        private synchronized void markExecuted() {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }

        private Response<T> run() throws IOException {
            if (canceled) {
                throw new IOException("Canceled");
            }
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            connection = con;
            try {
                con.setConnectTimeout(10_000);
                con.setReadTimeout(10_000);
                authorize(con);
                if (canceled) {
                    throw new IOException("Canceled");
                }
                int code = con.getResponseCode();
                if (Twitter.getInstance().isDebug()) {
                    Twitter.getLogger().d(Twitter.TAG, "GET " + url + " -> " + code);
                }
                if (code >= 200 && code < 300) {
                    T body = GSON.fromJson(OAuth2Service.readAll(con.getInputStream()), type);
                    return Response.success(code, body);
                }
                // A 3xx status that gets this far fails the call with an IOException, so enqueue
                // reports onFailure. Retrofit would hand back an error Response for any non-2xx
                // code.
                if (code < 400) {
                    throw new IOException("GET " + url + " answered " + code);
                }
                return Response.error(code, ResponseBody.create(OAuth2Service.readAll(con.getErrorStream()),
                        MediaType.get("application/json")));
            } finally {
                con.disconnect();
            }
        }

        @Override
        public synchronized boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
            HttpURLConnection con = connection;
            if (con != null) {
                con.disconnect();
            }
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new ApiCall<>(url, type);
        }

        @Override
        public Request request() {
            return new Request.Builder().url(url).build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
