// Stand-in for Twitter Kit's com.twitter.sdk.android.core.internal.oauth.OAuth2Service (the library is not
// served): gets a guest token the way the library does, blocking, over HttpURLConnection:
//   POST https://api.twitter.com/oauth2/token  (Basic auth of the url-encoded key:secret,
//        body grant_type=client_credentials)                  -> {"token_type":"bearer","access_token":"..."}
//   POST https://api.twitter.com/1.1/guest/activate.json  (Bearer <access_token>)  -> {"guest_token":"..."}
package com.twitter.sdk.android.core.internal.oauth;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.internal.network.UrlUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import okio.ByteString;

public class OAuth2Service {
    public static final String API_BASE = "https://api.twitter.com";
    static final int TIMEOUT_MS = 10_000;

    private final TwitterAuthConfig authConfig;

    public OAuth2Service(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    /**
     * Returns the token directly and throws IOException on any failure. The library's method
     * instead takes a Callback and reports the token or the failure through it.
     */
    public GuestAuthToken requestGuestAuthToken() throws IOException {
        JsonObject appToken = post(API_BASE + "/oauth2/token", "Basic " + getAuthHeader(),
                "application/x-www-form-urlencoded;charset=UTF-8", "grant_type=client_credentials");
        String accessToken = string(appToken, "access_token");
        if (accessToken == null) {
            throw new IOException("oauth2/token answered without access_token");
        }
        JsonObject guest = post(API_BASE + "/1.1/guest/activate.json", "Bearer " + accessToken, null, "");
        String guestToken = string(guest, "guest_token");
        if (guestToken == null) {
            throw new IOException("guest/activate.json answered without guest_token");
        }
        return new GuestAuthToken(accessToken, guestToken);
    }

    /** base64(percentEncode(consumer key) + ":" + percentEncode(consumer secret)). */
    private String getAuthHeader() {
        return ByteString.encodeUtf8(UrlUtils.percentEncode(authConfig.getConsumerKey()) + ":"
                + UrlUtils.percentEncode(authConfig.getConsumerSecret())).base64();
    }

    private static JsonObject post(String url, String authorization, String contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization", authorization);
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            if (Twitter.getInstance().isDebug()) {
                Twitter.getLogger().d(Twitter.TAG, "POST " + url + " -> " + code);
            }
            if (code < 200 || code >= 300) {
                throw new IOException("POST " + url + " failed, Status: " + code);
            }
            JsonElement json = JsonParser.parseString(readAll(connection.getInputStream()));
            if (!json.isJsonObject()) {
                throw new IOException("POST " + url + " answered no JSON object");
            }
            return json.getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
