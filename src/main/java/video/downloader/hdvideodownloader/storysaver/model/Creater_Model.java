package video.downloader.hdvideodownloader.storysaver.model;

import java.util.List;

/**
 * Answer of instore/ring-category: the DP frame categories, each with its frame images.
 */
public class Creater_Model {

    public boolean status;
    public List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        public int id;
        public String cat_name;
        public List<Image> image;

        public int getId() {
            return id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public List<Image> getImage() {
            return image;
        }
    }

    /**
     * One frame: the category it belongs to and the URL of its picture.
     */
    public static class Image {

        public int cat_id;
        public String preview;

        public int getCat_id() {
            return cat_id;
        }

        public String getPreview() {
            return preview;
        }
    }
}
