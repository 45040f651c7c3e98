/*
 * Mirrors the items[] form of a post reply as nested getter-only types. An Item may hold carousel
 * children as well as its own video versions and image candidates, and each carousel child repeats
 * the same video and image fields. Video links sit under VideoVersion.url, and photo links under
 * ImageVersions2.candidates[].url.
 */
package video.downloader.hdvideodownloader.storysaver.model;

import java.util.List;

/** The items[] shape of a post reply, read when the graphql shape is absent. */
public class Model_Json {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        /**
         * Each CarouselMedia has its own video and image lists, so a carousel's media is read
         * child by child.
         */
        private List<CarouselMedia> carousel_media;
        private List<VideoVersion> video_versions;
        private ImageVersions2 image_versions2;

        public List<CarouselMedia> getCarousel_media() {
            return carousel_media;
        }

        public List<VideoVersion> getVideo_versions() {
            return video_versions;
        }

        public ImageVersions2 getImage_versions2() {
            return image_versions2;
        }
    }

    public static class CarouselMedia {
        private List<VideoVersion> video_versions;
        private ImageVersions2 image_versions2;

        public List<VideoVersion> getVideo_versions() {
            return video_versions;
        }

        public ImageVersions2 getImage_versions2() {
            return image_versions2;
        }
    }

    /**
     * One class serves both Item and CarouselMedia; only the URL is kept.
     */
    public static class VideoVersion {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ImageVersions2 {
        /**
         * The candidates keep the order the reply gives; nothing here picks a size.
         */
        private List<Candidate> candidates;

        public List<Candidate> getCandidates() {
            return candidates;
        }
    }

    public static class Candidate {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
