// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.TweetEntities (the library is not served):
// the "media" list of a tweet's entities / extended_entities.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TweetEntities {
    @SerializedName("media")
    public List<MediaEntity> media;
}
