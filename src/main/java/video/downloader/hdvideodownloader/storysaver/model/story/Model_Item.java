/*
 * Holds one story from a reel feed: its id, a numeric media type, and two URL lists, the image
 * candidates and the video versions. The class picks neither list; its readers choose by media
 * type.
 */
package video.downloader.hdvideodownloader.storysaver.model.story;

import java.util.List;

/** One story: media_type 2 is a video (video_versions), anything else a photo. */
public class Model_Item {
    private String id;
    private int media_type;
    private ImageVersions2 image_versions2;
    private List<VideoVersion> video_versions;

    public String getId() {
        return id;
    }

    public int getMedia_type() {
        return media_type;
    }

    public ImageVersions2 getImage_versions2() {
        return image_versions2;
    }

    public List<VideoVersion> getVideo_versions() {
        return video_versions;
    }

    public static class ImageVersions2 {
        private List<Candidate> candidates;

        public List<Candidate> getCandidates() {
            return candidates;
        }
    }

    /**
     * These nested URL holders have the same shape as Model_Json's but are separate types, so
     * values from the two models cannot be mixed.
     */
    public static class Candidate {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class VideoVersion {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
