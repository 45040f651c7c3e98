package video.downloader.hdvideodownloader.storysaver.model.story;

import java.util.ArrayList;

/** A user's full detail reply; only its reel_feed (the current stories) is read. */
public class Model_FullDetail {
    private ReelFeed reel_feed;

    public ReelFeed getReel_feed() {
        return reel_feed;
    }

    public static class ReelFeed {
        private ArrayList<Model_Item> items;

        public ArrayList<Model_Item> getItems() {
            return items;
        }
    }
}
