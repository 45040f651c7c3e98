// Stand-in for Twitter Kit's com.twitter.sdk.android.core.SessionManager (the library is not served): holds
// the logged-in user's session, if any. The app has no Twitter login, so it reads null and uses guest auth.
package com.twitter.sdk.android.core;

public interface SessionManager<T> {
    T getActiveSession();
}
