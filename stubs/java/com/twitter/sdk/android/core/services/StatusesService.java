// Stand-in for Twitter Kit's com.twitter.sdk.android.core.services.StatusesService (the library is not
// served): GET /1.1/statuses/show.json. TwitterApiClient.getStatusesService() gives the implementation;
// its Call runs the request (guest or user auth) on a worker thread and answers on the main thread.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.Tweet;

import retrofit2.Call;

public interface StatusesService {
    /**
     * The tweet with this id, with its full text and media (tweet_mode=extended). A null argument is left
     * out of the query.
     */
    Call<Tweet> show(Long id, Boolean trimUser, Boolean includeMyRetweet, Boolean includeEntities);
}
