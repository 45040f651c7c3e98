/*
 * Part of the stand-in server (see StubServer): the app's own backends.
 * ads-management.example  POST /api/get-ads-list (form app_id)        the ad configuration of that app id
 * game-api.example        GET  /api/qureka-ad                         the game tile, its image under /media/
 * service.example         GET  /api/instore/ring-category (AuthorizationKey)  DP frame categories, frames under /frames/
 * hashtags.example        GET  /api/instore/hashtag (AuthorizationKey)        hashtag categories
 * feedback.example        POST /api/feedback (form, Authorization)    keeps each feedback and answers from it
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance answers all five backend hosts, so requests are told apart by host as well as by
 * method and path.
 */
final class Backends implements StubServer.Site {
    /** The key the app sends in its AuthorizationKey / Authorization headers. */
    private static final String STORE_KEY = "abcdefgh";
    /**
     * The value the feedback endpoint requires in the Authorization header, compared exactly.
     */
    private static final String FEEDBACK_KEY = "AUTHORIZATION_KEY_PLACEHOLDER";

    /** Every feedback received, oldest first. */
    static final List<Map<String, String>> FEEDBACK = new ArrayList<>();

    /**
     * Reads and parses the file from the data folder on every call, so edits to the data files
     * show on the next request. A missing file throws IOException; malformed JSON throws a Gson
     * exception.
     */
    static JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(StubServer.data(name).toPath()), StandardCharsets.UTF_8));
    }

    @Override
    public void handle(Http http) throws IOException {
        // Joins host, method and path with single spaces, for example "service.example GET
        // /api/instore/ring-category"; a request differing in any part falls to the default
        // branch.
        switch (http.host + " " + http.method + " " + http.path) {
            case "ads-management.example POST /api/get-ads-list":
                ads(http);
                return;
            case "game-api.example GET /api/qureka-ad":
                game(http);
                return;
            case "service.example GET /api/instore/ring-category":
                // A failed check has already sent the 401 answer, so the case only returns.
                if (authorized(http, "AuthorizationKey", STORE_KEY)) {
                    frames(http);
                }
                return;
            case "hashtags.example GET /api/instore/hashtag":
                if (authorized(http, "AuthorizationKey", STORE_KEY)) {
                    JsonObject answer = status(true, "ok");
                    answer.add("data", read("hashtags.json"));
                    http.json(200, answer);
                }
                return;
            case "feedback.example POST /api/feedback":
                if (authorized(http, "Authorization", FEEDBACK_KEY)) {
                    feedback(http);
                }
                return;
            default:
                // Serves a file from the data folder on any backend host, with the leading slash
                // dropped: "/media/x.png" reads data("media/x.png"). The game image and frame
                // previews point here.
                if (http.method.equals("GET") && (http.path.startsWith("/media/") || http.path.startsWith("/frames/"))) {
                    http.file(StubServer.data(http.path.substring(1)));
                } else {
                    http.json(404, status(false, "no such endpoint"));
                }
        }
    }

    private static JsonObject status(boolean ok, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", ok);
        answer.addProperty("message", message);
        return answer;
    }

    /**
     * A missing header gives null, which never equals the key, so it is refused like a wrong one
     * with 401 and status false.
     */
    private static boolean authorized(Http http, String header, String key) throws IOException {
        if (key.equals(http.header(header))) {
            return true;
        }
        http.json(401, status(false, "unauthorized"));
        return false;
    }

    /** ads.json holds one configuration per app id; each unit id becomes {"id", "show_time"}. */
    private static void ads(Http http) throws IOException {
        // With no app_id the lookup uses "", and an id that is not in the file gives null; both
        // are answered below with 200 and status false, not an HTTP error.
        JsonObject config = read("ads.json").getAsJsonObject().getAsJsonObject(http.form.getOrDefault("app_id", ""));
        if (config == null) {
            http.json(200, status(false, "unknown app id"));
            return;
        }
        // Works on a copy, so taking out "admob" leaves the parsed config intact. Example:
        // {"admob":{"banner":"X"}} becomes
        // {"publishers":{"admob":{"banner":{"id":"X","show_time":0}}}}.
        JsonObject data = config.deepCopy();
        JsonObject admob = new JsonObject();
        for (Map.Entry<String, JsonElement> unit : config.getAsJsonObject("admob").entrySet()) {
            JsonObject block = new JsonObject();
            block.add("id", unit.getValue());
            block.addProperty("show_time", 0);
            admob.add(unit.getKey(), block);
        }
        data.remove("admob");
        JsonObject publishers = new JsonObject();
        publishers.add("admob", admob);
        data.add("publishers", publishers);
        JsonObject answer = status(true, "ads list");
        answer.add("data", data);
        http.json(200, answer);
    }

    private static void game(Http http) throws IOException {
        JsonObject game = read("game.json").getAsJsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("flage", game.get("active").getAsBoolean());
        data.add("url", game.get("url"));
        // Turns the bare file name into an absolute URL on the host that was asked, which the
        // /media/ fallback then serves.
        data.addProperty("image", http.origin() + "/media/" + game.get("image").getAsString());
        JsonObject answer = status(true, "game");
        answer.add("data", data);
        http.json(200, answer);
    }

    /** frames.json: [{"name", "frames": [file, ...]}]; ids count from 1 in file order, previews point at /frames/. */
    private static void frames(Http http) throws IOException {
        JsonArray data = new JsonArray();
        // Incremented before use, so the first category gets id 1, and each of its images repeats
        // that id as cat_id.
        int id = 0;
        for (JsonElement element : read("frames.json").getAsJsonArray()) {
            JsonObject category = element.getAsJsonObject();
            id++;
            JsonArray images = new JsonArray();
            for (JsonElement frame : category.getAsJsonArray("frames")) {
                JsonObject image = new JsonObject();
                image.addProperty("cat_id", id);
                image.addProperty("preview", http.origin() + "/frames/" + frame.getAsString());
                images.add(image);
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            out.add("cat_name", category.get("name"));
            out.add("image", images);
            data.add(out);
        }
        JsonObject answer = status(true, "ring category");
        answer.add("data", data);
        http.json(200, answer);
    }

    private static void feedback(Http http) throws IOException {
        String title = http.form.get("title");
        // The title must contain a non-blank character, but the description only has to be present
        // and may be empty.
        if (title == null || title.trim().isEmpty() || http.form.get("description") == null) {
            http.json(200, status(false, "title and description are required"));
            return;
        }
        // Handlers run on a cached thread pool, so adding and reading the size share one lock. The
        // number sent back is this entry's 1-based position. The form is stored as received,
        // without trimming.
        synchronized (FEEDBACK) {
            FEEDBACK.add(http.form);
            http.json(200, status(true, "Thanks for your feedback (#" + FEEDBACK.size() + "): " + title.trim()));
        }
    }
}
