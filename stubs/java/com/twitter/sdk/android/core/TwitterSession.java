// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterSession (the library is not served): a
// logged-in user's session. The app has no Twitter login, so no session is ever made; the type is what
// SessionManager.getActiveSession answers (null) and what TwitterCore.getApiClient(session) takes.
package com.twitter.sdk.android.core;

public class TwitterSession {
}
