package app.tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import video.downloader.hdvideodownloader.storysaver.StoryHandeler;

/**
 * StoryHandeler.getStoriesDetails(bucketId): fetches one user's story bucket and hands its
 * stories (data.bucket.unified_stories.edges) to parseData, which posts them for the grid. A
 * failed request or an answer of another shape posts an empty list, so the grid shows "no data"
 * instead of loading for ever.
 */
public final class StoryParser implements Runnable {
    public final StoryHandeler handler;
    public final String bucketId;

    public StoryParser(StoryHandeler handler, String bucketId) {
        this.handler = handler;
        this.bucketId = bucketId;
    }

    @Override
    public final void run() {
        JSONArray edges;
        try {
            edges = new JSONObject(handler.getPost(bucketId))
                    .getJSONObject("data")
                    .getJSONObject("bucket")
                    .getJSONObject("unified_stories")
                    .getJSONArray("edges");
        } catch (Exception e) {
            e.printStackTrace();
            edges = new JSONArray();
        }
        handler.parseData(edges);
    }
}
