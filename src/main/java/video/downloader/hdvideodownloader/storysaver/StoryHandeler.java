/*
 * Loads the user's stories tray page by page from the GraphQL endpoint, fetches single story
 * buckets, and posts results through EventBus. getStories(true) resets the paging state and runs
 * getStoriesFromServer on a new thread. That method calls getPostData at the current cursor,
 * parses the tray page into storyModels, then saves and posts the list and notifies onStoryAllData
 * on the main thread. It calls itself again while has_next_page is true. getStories(false) and
 * getStoriesDetails pass this handler to tasks from app.tasks, and parseData turns a bucket's
 * edges into a StoryResModel.Items list.
 */
package video.downloader.hdvideodownloader.storysaver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks.SavedStoriesLoader;
import app.tasks.StoryParser;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class StoryHandeler {

    /**
     * May be null, in which case page results reach callers only through EventBus and Pref.
     */
    public OnStoryAllData onStoryAllData;
    /**
     * The end_cursor of the last page parsed; an empty value asks for the first page. PostRequest
     * reads this field directly when it builds its variables JSON.
     */
    public String cursor = "";
    /**
     * Copied from has_next_page after each page and decides whether getStoriesFromServer calls
     * itself again.
     */
    public boolean hasMore = false;
    /**
     * Moves from 0 to 1 on the first bucket of a load; getStories(true) resets it with the cursor.
     */
    public int pageCounter = 0;
    /**
     * Grows across every page of one load and is replaced, not cleared, on refresh.
     */
    public List<FbStoryModel> storyModels = new ArrayList<>();
    public Context context;
    public Functions functions;
    public Pref pref;

    public StoryHandeler(Context context, OnStoryAllData onStoryAllData) {
        this.onStoryAllData = onStoryAllData;
        this.context = context;
        functions = new Functions(context);
        pref = new Pref(context);
    }

    /**
     * Blocks the caller until the bucket request finishes. Returns "error" only when the task
     * itself throws; a failed request comes back as null from BucketRequest.
     */
    public String getPost(String bucketId) {
        String postData = "error";
        // A new executor is made per call and shut down once get() returns, so the calling thread
        // blocks for the whole HTTP request.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            postData = executor
                    .submit(new BucketRequest(bucketId))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        executor.shutdown();
        return postData;
    }

    /**
     * Works like getPost for one tray page. The argument goes to PostRequest, but the request body
     * takes its cursor from the cursor field.
     */
    public String getPostData(String str) {
        String postData = "error";
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            postData = executor
                    .submit(new PostRequest(str))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        executor.shutdown();
        return postData;
    }

    public void getStories(boolean refresh) {
        Thread thread;
        if (refresh) {
            // A new list rather than clear(), so a list already posted to subscribers is left
            // unchanged. The paging starts again from the first page.
            storyModels = new ArrayList<>();
            cursor = "";
            pageCounter = 0;
            thread = new Thread(this::getStoriesFromServer);
        } else {
            thread = new Thread(new SavedStoriesLoader(this));
        }
        thread.start();
    }

    public void getStoriesDetails(String bucketId) {
        // Each call starts its own thread, so several bucket loads can run at once.
        new Thread(new StoryParser(this, bucketId)).start();
    }

    public void getStoriesFromServer() {
        // Stays null if getPostData throws, and the parse below then fails into the catch.
        String postData = null;
        try {
            postData = getPostData(cursor);
        } catch (Exception ignored) {
        }
        // Any failure here, such as a null body, non-JSON text or a missing key, lands in the
        // catch below and ends the paging for this load.
        try {
            JSONObject response = new JSONObject(postData);
            JSONArray edges = response
                    .getJSONObject("data")
                    .getJSONObject("node")
                    .getJSONObject("unified_stories_buckets")
                    .getJSONArray("edges");
            JSONObject pageInfo = response
                    .getJSONObject("data")
                    .getJSONObject("node")
                    .getJSONObject("unified_stories_buckets")
                    .getJSONObject("page_info");
            hasMore = pageInfo.getBoolean("has_next_page");
            // Set before the recursive call, which sends this cursor to fetch the next page.
            cursor = pageInfo.getString("end_cursor");
            // For example, a first page of 5 edges at pageCounter 0 adds 4 models, and a second
            // page of 5 edges adds all 5.
            for (int i = 0; i < edges.length(); i++) {
                // The first bucket of a load is skipped
                if (pageCounter == 0) {
                    pageCounter++;
                } else {
                    JSONObject node = edges.getJSONObject(i).getJSONObject("node");
                    String storyId = node.getString("id");
                    String ownerName = node
                            .getJSONObject("story_bucket_owner")
                            .getString("name");
                    String profilePicture = node
                            .getJSONObject("owner")
                            .getJSONObject("profile_picture")
                            .getString("uri");
                    storyModels.add(new FbStoryModel(storyId, ownerName, profilePicture, storyId));
                }
            }
            // Saves the whole list gathered so far, not just this page.
            pref.saveStories(storyModels);
            // Posts a copy, since later pages keep appending to storyModels.
            EventBus.getDefault().post(new ArrayList<>(storyModels));
            if (onStoryAllData != null) {
                // The listener runs on the UI thread, once after every page rather than only after
                // the last one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onStoryAllData.OnDataGetComplete();
                    }
                });
            }
            if (!hasMore) {
                return;
            }
            // Recurses on the same background thread, one stack frame per page, until
            // has_next_page is false or a page fails.
            getStoriesFromServer();
        } catch (Exception e) {
            // An HTML page in place of JSON is treated as a lost session, and a "logout" EventData
            // is posted for subscribers.
            if (postData != null && postData.contains("<head><meta charset=\"utf-8\" /><meta name=\"referrer\" content=\"origin-when-crossorigin\"")) {
                EventBus.getDefault().post(new EventData("logout", 1));
            }
            e.printStackTrace();
        }
    }

    public interface OnStoryAllData {
        void OnDataGetComplete();
    }

    // Requests the content of a single story bucket
    public class BucketRequest implements Callable<String> {
        public String bucketId;

        public BucketRequest(String bucketId) {
            this.bucketId = bucketId;
        }

        @Override
        public String call() {
            // Both request classes send the same browser-style headers; the cookie string comes
            // from MyApplication.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("accept", "*/*");
            headers.put("accept-language", "en-IN,en-US;q=0.9,en;q=0.8");
            headers.put("cache-control", "max-age=0");
            headers.put("content-type", "application/x-www-form-urlencoded");
            headers.put("origin", "https://www.facebook.com");
            headers.put("referer", " https://www.facebook.com");
            headers.put("sec-fetch-dest", "document");
            headers.put("sec-fetch-mode", "navigate");
            headers.put("sec-fetch-site", "same-origin");
            headers.put("sec-fetch-user", "?1");
            headers.put("upgrade-insecure-requests", "1");
            headers.put("cookie", MyApplication.get_FbCOOKIES());

            HashMap<String, String> formData = new HashMap<>();
            formData.put("fb_dtsg", functions.getFbDtsg());
            // The bucket id is spliced into the JSON text twice, as bucketID and initialBucketID.
            formData.put("variables", "{\"blur\":20,\"bucketID\":\"" + bucketId + "\",\"initialBucketID\":\"" + bucketId + "\",\"initialLoad\":true,\"scale\":2,\"shouldEnableLiveInStories\":true,\"shouldEnableLiveInStoriesDropdown\":false,\"showSuggestedStickerReplies\":false}");
            formData.put("doc_id", "5377326785610945");
            // av carries the c_user value from functions.getCookie().
            formData.put("av", functions.getCookie().c_user);
            try {
                // A form-encoded POST whose response body is capped at 10 * 1024 * 1024 =
                // 10,485,760 bytes. Any exception returns null, so callers must handle a null
                // body.
                return Jsoup.connect("https://www.facebook.com/api/graphql/").userAgent(functions.getUserAgent()).data(formData).maxBodySize(10 * 1024 * 1024).headers(headers).method(Connection.Method.POST).execute().body();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // Requests one page of the stories tray at the current cursor
    public class PostRequest implements Callable<String> {
        public String requestValue;

        public PostRequest(String str) {
            requestValue = str;
        }

        @Override
        public String call() {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("accept", "*/*");
            headers.put("accept-language", "en-IN,en-US;q=0.9,en;q=0.8");
            headers.put("cache-control", "max-age=0");
            headers.put("content-type", "application/x-www-form-urlencoded");
            headers.put("origin", "https://www.facebook.com");
            headers.put("referer", " https://www.facebook.com");
            headers.put("sec-fetch-dest", "document");
            headers.put("sec-fetch-mode", "navigate");
            headers.put("sec-fetch-site", "same-origin");
            headers.put("sec-fetch-user", "?1");
            headers.put("upgrade-insecure-requests", "1");
            headers.put("cookie", MyApplication.get_FbCOOKIES());

            HashMap<String, String> formData = new HashMap<>();
            formData.put("fb_dtsg", functions.getFbDtsg());
            // Asks for 50 buckets per page after the cursor field, with id set to the c_user
            // value.
            formData.put("variables", "{\"bucketsCount\":50,\"cursor\":\"" + cursor + "\",\"hideSelfBucket\":false,\"pinnedIDs\":[\"\"],\"scale\":2,\"showExtendedViewerOverlay\":false,\"showNavPane\":true,\"storiesTrayType\":\"TOP_OF_FEED_TRAY\",\"id\":\"" + functions.getCookie().c_user + "\"}");
            formData.put("doc_id", "4031162807007190");
            formData.put("av", functions.getCookie().c_user);

            try {
                return Jsoup.connect("https://www.facebook.com/api/graphql/").userAgent(functions.getUserAgent()).data(formData).maxBodySize(10 * 1024 * 1024).headers(headers).method(Connection.Method.POST).execute().body();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public void parseData(JSONArray edges) {
        ArrayList<StoryResModel> arrayList = new StoryResModel.Items();
        for (int i = 0; i < edges.length(); i++) {
            try {
                // Only the first attachment of each edge is read; an edge without one throws and
                // goes to the catch.
                JSONObject media = edges
                        .getJSONObject(i)
                        .getJSONObject("node")
                        .getJSONArray("attachments")
                        .getJSONObject(0)
                        .getJSONObject("media");
                if (media.getString("__typename").equals("Photo")) {
                    arrayList.add(new StoryResModel(media.getJSONObject("image").getString("uri"), StringUtils.substringAfterLast(StringUtils.substringBeforeLast(media.getJSONObject("image").getString("uri"), "?"), "/")));
                } else if (media.getString("__typename").equals("Video")) {
                    arrayList.add(new StoryResModel(media.getString("playable_url_quality_hd"), StringUtils.substringAfterLast(StringUtils.substringBeforeLast(media.getString("playable_url_quality_hd"), "?"), "/")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Posts the partial list and carries on with the next edge, so one call can post
                // the same list object several times before the final post.
                EventBus.getDefault().post(arrayList);
            }
        }
        EventBus.getDefault().post(arrayList);
    }
}
