package video.downloader.hdvideodownloader.storysaver.model;

import java.util.List;

/**
 * Answer of instore/hashtag: the hashtag categories, each with its named tag groups.
 */
public class Hashtag_Model {

    public boolean status;
    public List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        public String name;
        public List<Hashtag> hashtag;

        public String getName() {
            return name;
        }

        public List<Hashtag> getHashtag() {
            return hashtag;
        }
    }

    /**
     * One tag group: its title and the tags themselves as one string.
     */
    public static class Hashtag {

        public String tag_name;
        public String tag_name_detail;

        public String getTag_name() {
            return tag_name;
        }

        public String getTag_name_detail() {
            return tag_name_detail;
        }
    }
}
