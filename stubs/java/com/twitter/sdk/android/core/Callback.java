// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Callback (the library is not served): as in the
// library, a retrofit2.Callback that turns a successful response into success(Result) and an HTTP error
// status or a failed request into failure(TwitterException). The calls of TwitterApiClient invoke it on
// the main thread.
package com.twitter.sdk.android.core;

import retrofit2.Call;
import retrofit2.Response;

public abstract class Callback<T> implements retrofit2.Callback<T> {

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(new Result<>(response.body()));
        } else {
            failure(new TwitterException("HTTP request failed, Status: " + response.code()));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        failure(new TwitterException("Request Failure", t));
    }

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
