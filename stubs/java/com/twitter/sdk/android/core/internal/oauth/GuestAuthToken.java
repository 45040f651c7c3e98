// Stand-in for Twitter Kit's com.twitter.sdk.android.core.internal.oauth.GuestAuthToken (the library is not
// served): the app-only bearer token and the guest token a guest request carries.
package com.twitter.sdk.android.core.internal.oauth;

public class GuestAuthToken {
    public final String accessToken;
    public final String guestToken;

    public GuestAuthToken(String accessToken, String guestToken) {
        this.accessToken = accessToken;
        this.guestToken = guestToken;
    }

    /** Authorization: Bearer &lt;access token&gt; and x-guest-token: &lt;guest token&gt;. */
    public void authorize(java.net.HttpURLConnection connection) {
        connection.setRequestProperty("Authorization", "Bearer " + accessToken);
        connection.setRequestProperty("x-guest-token", guestToken);
    }
}
