// Stand-in for Twitter Kit's com.twitter.sdk.android.core.internal.oauth.OAuth1aHeaders (the library is not
// served): the OAuth 1.0a (HMAC-SHA1) Authorization header of a request made for a logged-in user.
package com.twitter.sdk.android.core.internal.oauth;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.internal.network.UrlUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

public class OAuth1aHeaders {
    private static final SecureRandom RANDOM = new SecureRandom();

    public String getAuthorizationHeader(TwitterAuthConfig authConfig, TwitterAuthToken authToken, String callback,
                                         String method, String url, Map<String, String> postParams) {
        String nonce = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime());
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);

        List<String[]> oauth = new ArrayList<>();
        if (callback != null) {
            oauth.add(new String[]{"oauth_callback", callback});
        }
        oauth.add(new String[]{"oauth_consumer_key", authConfig.getConsumerKey()});
        oauth.add(new String[]{"oauth_nonce", nonce});
        oauth.add(new String[]{"oauth_signature_method", "HMAC-SHA1"});
        oauth.add(new String[]{"oauth_timestamp", timestamp});
        if (authToken != null) {
            oauth.add(new String[]{"oauth_token", authToken.token});
        }
        oauth.add(new String[]{"oauth_version", "1.0"});

        // Signature base string: METHOD & base URL & the sorted, encoded oauth, query and body parameters.
        List<String> pairs = new ArrayList<>();
        for (String[] p : oauth) {
            pairs.add(UrlUtils.percentEncode(p[0]) + "=" + UrlUtils.percentEncode(p[1]));
        }
        int q = url.indexOf('?');
        String baseUrl = q < 0 ? url : url.substring(0, q);
        if (q >= 0) {
            for (String part : url.substring(q + 1).split("&")) {
                if (part.isEmpty()) {
                    continue;
                }
                int eq = part.indexOf('=');
                String key = UrlUtils.urlDecode(eq < 0 ? part : part.substring(0, eq));
                String value = eq < 0 ? "" : UrlUtils.urlDecode(part.substring(eq + 1));
                pairs.add(UrlUtils.percentEncode(key) + "=" + UrlUtils.percentEncode(value));
            }
        }
        if (postParams != null) {
            for (Map.Entry<String, String> e : postParams.entrySet()) {
                pairs.add(UrlUtils.percentEncode(e.getKey()) + "=" + UrlUtils.percentEncode(e.getValue()));
            }
        }
        Collections.sort(pairs);
        String base = method.toUpperCase() + "&" + UrlUtils.percentEncode(baseUrl) + "&"
                + UrlUtils.percentEncode(String.join("&", pairs));
        String key = UrlUtils.percentEncode(authConfig.getConsumerSecret()) + "&"
                + (authToken == null ? "" : UrlUtils.percentEncode(authToken.secret));
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            signature = ByteString.of(mac.doFinal(base.getBytes(StandardCharsets.UTF_8))).base64();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        oauth.add(new String[]{"oauth_signature", signature});

        StringBuilder header = new StringBuilder("OAuth");
        for (int i = 0; i < oauth.size(); i++) {
            header.append(i == 0 ? " " : ", ").append(UrlUtils.percentEncode(oauth.get(i)[0])).append("=\"")
                    .append(UrlUtils.percentEncode(oauth.get(i)[1])).append('"');
        }
        return header.toString();
    }
}
