// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.Tweet (the library is not served): the
// parts of a tweet (statuses/show.json, read with Gson as the library does) that the app reads.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Tweet {
    /** The tweet's entities; "media" holds at most its first photo (or the thumbnail of a video). */
    @SerializedName("entities")
    public TweetEntities entities;

    /** Every photo, or the video / animated GIF, of the tweet; absent when it has no media. */
    @SerializedName("extended_entities")
    public TweetEntities extendedEntities;
}
