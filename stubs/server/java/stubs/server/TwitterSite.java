/*
 * Part of the stand-in server (see StubServer): api.twitter.com (guest authentication and statuses/show) and the media
 * hosts pbs.twimg.com / video.twimg.com, from stubs/server/data/twitter.json (tweets with their media).
 * POST /oauth2/token (Basic key:secret, grant_type=client_credentials)  a bearer token
 * POST /1.1/guest/activate.json (Bearer)                                  a guest token
 * GET  /1.1/statuses/show.json?id=N (Bearer + x-guest-token)             that tweet's entities and extended_entities
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

final class TwitterSite implements StubServer.Site {
    private static final Set<String> BEARERS = new HashSet<>();
    private static final Set<String> GUESTS = new HashSet<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    @Override
    public void handle(Http http) throws IOException {
        if (!http.host.equals("api.twitter.com")) {
            // Media is found by the last path segment alone, so in this stub any path on these
            // hosts that ends in a known file name gets that file, unlike the real media hosts,
            // which serve only their own paths.
            http.file(StubServer.data("media/" + http.path.substring(http.path.lastIndexOf('/') + 1)));
            return;
        }
        String bearer = http.header("Authorization");
        switch (http.method + " " + http.path) {
            case "POST /oauth2/token":
                // Any Basic credentials pass in this stub, which checks only the scheme and
                // grant_type, unlike Twitter, which rejects a consumer key and secret it does not
                // recognise.
                if (bearer == null || !bearer.startsWith("Basic ") || !"client_credentials".equals(http.form.get("grant_type"))) {
                    http.json(403, error(99, "Unable to verify your credentials"));
                    return;
                }
                String access = token();
                synchronized (BEARERS) {
                    BEARERS.add(access);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("token_type", "bearer");
                answer.addProperty("access_token", access);
                http.json(200, answer);
                return;
            case "POST /1.1/guest/activate.json":
                if (!validBearer(bearer)) {
                    http.json(401, error(89, "Invalid or expired token."));
                    return;
                }
                String guest = token();
                // Bearer and guest tokens stay valid for the whole life of this process and never
                // expire, unlike Twitter's guest tokens, which expire.
                synchronized (GUESTS) {
                    GUESTS.add(guest);
                }
                JsonObject activated = new JsonObject();
                activated.addProperty("guest_token", guest);
                http.json(200, activated);
                return;
            case "GET /1.1/statuses/show.json":
                boolean guestOk;
                synchronized (GUESTS) {
                    guestOk = GUESTS.contains(http.header("x-guest-token"));
                }
                if (!validBearer(bearer) || !guestOk) {
                    http.json(401, error(89, "Invalid or expired token."));
                    return;
                }
                show(http);
                return;
            default:
                http.json(404, error(34, "Sorry, that page does not exist."));
        }
    }

    private static boolean validBearer(String header) {
        synchronized (BEARERS) {
            return header != null && header.startsWith("Bearer ") && BEARERS.contains(header.substring(7));
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        return answer;
    }

    /** twitter.json: id → {"type", "media": [file, ...]}; a video or GIF lists its thumbnail then its variants. */
    private static void show(Http http) throws IOException {
        String id = http.query.getOrDefault("id", "");
        JsonElement found = Backends.read("twitter.json").getAsJsonObject().get(id);
        if (found == null) {
            http.json(404, error(144, "No status found with that ID."));
            return;
        }
        JsonObject tweet = found.getAsJsonObject();
        String type = tweet.get("type").getAsString();
        JsonArray media = new JsonArray();
        if (type.equals("photo")) {
            for (JsonElement file : tweet.getAsJsonArray("media")) {
                media.add(entity(id, type, "https://pbs.twimg.com/media/" + file.getAsString()));
            }
        } else {
            JsonObject entity = entity(id, type, "https://pbs.twimg.com/media/" + tweet.get("thumb").getAsString());
            JsonArray variants = new JsonArray();
            for (JsonElement file : tweet.getAsJsonArray("media")) {
                JsonObject variant = new JsonObject();
                String name = file.getAsString();
                variant.addProperty("content_type", name.endsWith(".m3u8") ? "application/x-mpegURL" : "video/mp4");
                variant.addProperty("url", "https://video.twimg.com/ext_tw_video/" + id + "/pu/vid/" + name + "?tag=12");
                variants.add(variant);
            }
            JsonObject videoInfo = new JsonObject();
            videoInfo.add("variants", variants);
            entity.add("video_info", videoInfo);
            media.add(entity);
        }
        JsonObject entities = new JsonObject();
        entities.add("media", media);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Long.parseLong(id));
        answer.addProperty("id_str", id);
        answer.add("full_text", tweet.get("text"));
        answer.add("entities", entities);
        answer.add("extended_entities", entities);
        http.json(200, answer);
    }

    private static JsonObject entity(String id, String type, String url) {
        JsonObject entity = new JsonObject();
        entity.addProperty("id_str", id);
        entity.addProperty("type", type);
        entity.addProperty("media_url_https", url);
        return entity;
    }
}
