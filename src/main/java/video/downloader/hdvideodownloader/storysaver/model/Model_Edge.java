/*
 * Describes one carousel child's node: whether it is a video, its video URL, and its photo sizes.
 */
package video.downloader.hdvideodownloader.storysaver.model;

import java.util.List;

/** One carousel child. */
public class Model_Edge {
    private Node node;

    public Node getNode() {
        return node;
    }

    public static class Node {
        private boolean is_video;
        private String video_url;
        /**
         * Reuses Model_Response.DisplayResource, so a child's photo sizes share the single post's
         * type.
         */
        private List<Model_Response.DisplayResource> display_resources;

        public boolean isIs_video() {
            return is_video;
        }

        public String getVideo_url() {
            return video_url;
        }

        public List<Model_Response.DisplayResource> getDisplay_resources() {
            return display_resources;
        }
    }
}
