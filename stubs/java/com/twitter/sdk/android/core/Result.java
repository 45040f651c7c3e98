// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Result (the library is not served): the parsed
// answer of a successful request and the HTTP response it came from.
package com.twitter.sdk.android.core;

import retrofit2.Response;

public class Result<T> {
    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
