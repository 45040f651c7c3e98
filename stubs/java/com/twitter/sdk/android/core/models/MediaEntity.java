// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.MediaEntity (the library is not served):
// one photo, video or animated GIF of a tweet.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class MediaEntity {
    /** The https URL of the photo (for a video or GIF, of its thumbnail). */
    @SerializedName("media_url_https")
    public String mediaUrlHttps;

    /** "photo", "video" or "animated_gif". */
    @SerializedName("type")
    public String type;

    /** The playable files of a video or GIF; absent for a photo. */
    @SerializedName("video_info")
    public VideoInfo videoInfo;
}
