// Stand-in for Twitter Kit's com.twitter.sdk.android.core.internal.network.UrlUtils (the library is not
// served): the RFC 3986 percent-encoding of the guest-token request's credentials.
package com.twitter.sdk.android.core.internal.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String percentEncode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
