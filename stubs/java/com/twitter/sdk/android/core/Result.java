// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Result (the library is not served): the parsed
// answer of a successful request.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
