/*
 * Part of the stand-in server (see StubServer): www.facebook.com and fb.watch, from stubs/server/data/facebook.json
 * (users with their friends and stories, posts with their video or photo, fb.watch short links).
 * GET/POST /login                  the login page; a right email and password set the c_user and xs cookies
 * GET /                            the home page, holding the session's fb_dtsg token (needs the cookies)
 * GET <post link>                  the post page: playable_url / playable_url_quality_hd (JSON-escaped) and og:image;
 *                                  a private post shows its media only to a logged-in user
 * GET fb.watch/<code>              a redirect to the post it names
 * POST /api/graphql/               doc_id 4031162807007190: the story tray, two buckets a page (cursor, has_next_page);
 *                                  doc_id 5377326785610945: one bucket's stories. Both need the cookies and fb_dtsg,
 *                                  else the logged-out page; the JSON answers are labelled text/html, as Facebook does
 * GET /media/<file>                the media files
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FacebookSite implements StubServer.Site {
    private static final String TRAY = "4031162807007190";
    private static final String BUCKET = "5377326785610945";
    private static final String LOGGED_OUT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\" /><meta name=\"referrer\" "
            + "content=\"origin-when-crossorigin\" id=\"meta_referrer\" /><title>Log in to Facebook</title></head>"
            + "<body><form method=\"post\" action=\"/login\"><input name=\"email\"><input name=\"pass\" type=\"password\">"
            + "<button type=\"submit\">Log in</button></form></body></html>";
    private static final int PAGE = 2;

    /** xs → {c_user, fb_dtsg} of every session the login page has opened. */
    static final Map<String, String[]> SESSIONS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static JsonObject data() throws IOException {
        return Backends.read("facebook.json").getAsJsonObject();
    }

    private static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    @Override
    public void handle(Http http) throws IOException {
        if (http.host.equals("fb.watch")) {
            JsonElement id = data().getAsJsonObject("short").get(http.path.replace("/", ""));
            if (id == null) {
                http.send(404, "text/html", "<html><body>Link not found</body></html>");
                return;
            }
            http.exchange.getResponseHeaders().set("Location", "https://www.facebook.com/watch/?v=" + id.getAsString());
            http.send(302, "text/html", "");
            return;
        }
        if (http.path.startsWith("/media/")) {
            http.file(StubServer.data(http.path.substring(1)));
            return;
        }
        if (http.path.startsWith("/login")) {
            login(http);
            return;
        }
        String[] session = session(http);
        if (http.path.equals("/api/graphql/") && http.method.equals("POST")) {
            if (session == null || !session[1].equals(http.form.get("fb_dtsg"))) {
                http.send(200, "text/html; charset=utf-8", LOGGED_OUT);
            } else if (TRAY.equals(http.form.get("doc_id"))) {
                tray(http, session[0]);
            } else if (BUCKET.equals(http.form.get("doc_id"))) {
                bucket(http);
            } else {
                graphql(http, 400, error("unknown doc_id"));
            }
            return;
        }
        if (http.path.equals("/")) {
            http.send(200, "text/html; charset=utf-8", session == null ? LOGGED_OUT
                    : "<html><head><title>Facebook</title></head><body><script>require([[\"DTSGInitialData\",[],{\"token\":\""
                    + session[1] + "\"},258]]);</script></body></html>");
            return;
        }
        post(http, session != null);
    }

    /** {c_user, fb_dtsg} of the request's c_user and xs cookies, else null. */
    private static String[] session(Http http) {
        // Nothing ever removes an entry from SESSIONS, and it is held only in memory, so a session
        // opened through /login stays valid until the process stops and is then lost; unlike on
        // Facebook, there is no logout or expiry.
        synchronized (SESSIONS) {
            String[] session = SESSIONS.get(http.cookies.get("xs"));
            return session != null && session[0].equals(http.cookies.get("c_user")) ? session : null;
        }
    }

    private static void login(Http http) throws IOException {
        if (http.method.equals("POST")) {
            for (Map.Entry<String, JsonElement> entry : data().getAsJsonObject("users").entrySet()) {
                JsonObject user = entry.getValue().getAsJsonObject();
                if (user.get("email").getAsString().equals(http.form.get("email"))
                        && user.get("password").getAsString().equals(http.form.get("pass"))) {
                    String xs = token();
                    synchronized (SESSIONS) {
                        SESSIONS.put(xs, new String[]{entry.getKey(), token()});
                    }
                    http.setCookie("c_user", entry.getKey());
                    http.setCookie("xs", xs);
                    http.send(200, "text/html", "<html><body>Welcome, " + user.get("name").getAsString() + "</body></html>");
                    return;
                }
            }
        }
        http.send(200, "text/html; charset=utf-8", LOGGED_OUT);
    }

    private static String escaped(String url) {
        return url.replace("/", "\\/").replace("%", "\\u0025");
    }

    /** The post id of a link: ?v=, ?fbid= or ?story_fbid=, else its last numeric path segment. */
    private static String postId(Http http) {
        for (String key : new String[]{"v", "fbid", "story_fbid"}) {
            if (http.query.containsKey(key)) {
                return http.query.get(key);
            }
        }
        String id = null;
        for (String segment : http.path.split("/")) {
            if (segment.matches("\\d+")) {
                id = segment;
            }
        }
        return id;
    }

    private static void post(Http http, boolean loggedIn) throws IOException {
        String id = postId(http);
        JsonObject post = id == null ? null : data().getAsJsonObject("posts").getAsJsonObject(id);
        if (post == null) {
            http.send(404, "text/html; charset=utf-8", "<html><head><title>Facebook</title></head><body>This content isn't available right now</body></html>");
            return;
        }
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><title>Facebook</title>");
        boolean visible = loggedIn || !post.has("private");
        if (visible && post.has("image")) {
            page.append("<meta property=\"og:image\" content=\"").append(http.origin()).append("/media/")
                    .append(post.get("image").getAsString()).append("?_nc_cat=1&amp;oh=00\" />");
        }
        page.append("</head><body><script type=\"application/json\">{\"video\":{\"id\":\"").append(id).append('"');
        if (visible && post.has("sd")) {
            page.append(",\"playable_url\":\"").append(escaped(http.origin() + "/media/" + post.get("sd").getAsString() + "?efg=1&_nc_ht=x"))
                    .append('"');
        }
        if (visible && post.has("hd")) {
            page.append(",\"playable_url_quality_hd\":\"").append(escaped(http.origin() + "/media/" + post.get("hd").getAsString() + "?efg=2&_nc_ht=x"))
                    .append('"');
        }
        page.append("}}</script>").append(visible ? "" : "You must log in to continue.").append("</body></html>");
        http.send(200, "text/html; charset=utf-8", page.toString());
    }

    /** The buckets: the user's own first, then each friend with stories; PAGE a page, the cursor is the next index. */
    private static void tray(Http http, String me) throws IOException {
        JsonObject users = data().getAsJsonObject("users");
        List<String> owners = new ArrayList<>();
        owners.add(me);
        for (JsonElement friend : users.getAsJsonObject(me).getAsJsonArray("friends")) {
            if (users.getAsJsonObject(friend.getAsString()).getAsJsonArray("stories").size() > 0) {
                owners.add(friend.getAsString());
            }
        }
        int from = 0;
        JsonObject variables = JsonParser.parseString(http.form.getOrDefault("variables", "{}")).getAsJsonObject();
        String cursor = variables.has("cursor") ? variables.get("cursor").getAsString() : "";
        if (cursor.matches("\\d+")) {
            from = Integer.parseInt(cursor);
        }
        JsonArray edges = new JsonArray();
        for (int i = from; i < Math.min(owners.size(), from + PAGE); i++) {
            JsonObject user = users.getAsJsonObject(owners.get(i));
            JsonObject name = new JsonObject();
            name.add("name", user.get("name"));
            JsonObject picture = new JsonObject();
            picture.addProperty("uri", http.origin() + "/media/" + user.get("pic").getAsString());
            JsonObject profile = new JsonObject();
            profile.add("profile_picture", picture);
            JsonObject node = new JsonObject();
            node.addProperty("id", owners.get(i));
            node.add("story_bucket_owner", name);
            node.add("owner", profile);
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("has_next_page", from + PAGE < owners.size());
        pageInfo.addProperty("end_cursor", String.valueOf(from + PAGE));
        JsonObject buckets = new JsonObject();
        buckets.add("edges", edges);
        buckets.add("page_info", pageInfo);
        JsonObject node = new JsonObject();
        node.add("unified_stories_buckets", buckets);
        graphql(http, 200, wrap("node", node));
    }

    private static void bucket(Http http) throws IOException {
        String id = JsonParser.parseString(http.form.getOrDefault("variables", "{}")).getAsJsonObject().get("bucketID").getAsString();
        JsonObject user = data().getAsJsonObject("users").getAsJsonObject(id);
        if (user == null) {
            graphql(http, 200, error("bucket not found"));
            return;
        }
        JsonArray edges = new JsonArray();
        for (JsonElement element : user.getAsJsonArray("stories")) {
            JsonObject story = element.getAsJsonObject();
            JsonObject media = new JsonObject();
            if (story.has("video")) {
                media.addProperty("__typename", "Video");
                media.addProperty("playable_url_quality_hd", http.origin() + "/media/" + story.get("video").getAsString() + "?efg=3");
            } else {
                media.addProperty("__typename", "Photo");
                JsonObject image = new JsonObject();
                image.addProperty("uri", http.origin() + "/media/" + story.get("image").getAsString() + "?stp=dst");
                media.add("image", image);
            }
            JsonObject attachment = new JsonObject();
            attachment.add("media", media);
            JsonArray attachments = new JsonArray();
            attachments.add(attachment);
            JsonObject node = new JsonObject();
            node.add("attachments", attachments);
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject stories = new JsonObject();
        stories.add("edges", edges);
        JsonObject bucket = new JsonObject();
        bucket.addProperty("id", id);
        bucket.add("unified_stories", stories);
        graphql(http, 200, wrap("bucket", bucket));
    }

    /** www.facebook.com labels its GraphQL answers (JSON) as HTML. */
    private static void graphql(Http http, int code, JsonObject answer) throws IOException {
        http.send(code, "text/html; charset=utf-8", answer.toString());
    }

    private static JsonObject wrap(String key, JsonObject value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        return answer;
    }
}
