// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.VideoInfo and VideoInfo.Variant (the
// library is not served): the files a video or animated GIF is offered as (mp4 at several bitrates, an
// m3u8 playlist), in the order the API lists them.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoInfo {
    @SerializedName("variants")
    public List<Variant> variants;

    public static class Variant {
        @SerializedName("url")
        public String url;
    }
}
