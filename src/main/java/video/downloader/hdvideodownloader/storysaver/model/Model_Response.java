package video.downloader.hdvideodownloader.storysaver.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of a post, reel or profile link with "?__a=1&__d=dis": graphql.shortcode_media for a post
 * or reel, graphql.user for a profile.
 */
public class Model_Response {
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }

    public static class Graphql {
        private ShortcodeMedia shortcode_media;
        /** A profile link's user object. */
        @SerializedName("user")
        private UserMedia user_media;

        public ShortcodeMedia getShortcode_media() {
            return shortcode_media;
        }

        public UserMedia getUser_media() {
            return user_media;
        }
    }

    /** One post or reel; a carousel also lists its children in edge_sidecar_to_children. */
    public static class ShortcodeMedia {
        private boolean is_video;
        private String video_url;
        private List<DisplayResource> display_resources;
        private Model_EdgeSidecarToChildren edge_sidecar_to_children;

        public boolean isIs_video() {
            return is_video;
        }

        public String getVideo_url() {
            return video_url;
        }

        public List<DisplayResource> getDisplay_resources() {
            return display_resources;
        }

        public Model_EdgeSidecarToChildren getEdge_sidecar_to_children() {
            return edge_sidecar_to_children;
        }
    }

    /** One size of a photo; the list runs from smallest to largest. */
    public static class DisplayResource {
        private String src;

        public String getSrc() {
            return src;
        }
    }

    public static class UserMedia {
        /** The full-size profile picture. */
        @SerializedName("profile_pic_url_hd")
        private String profile_url;

        public String getProfile_url() {
            return profile_url;
        }
    }
}
