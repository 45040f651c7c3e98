/*
 * Part of the stand-in server (see StubServer): www.instagram.com, instagram.com and i.instagram.com, from
 * stubs/server/data/instagram.json (users with their stories, posts with their media).
 * GET/POST /accounts/login/           the login page; a right username and password set sessionid, csrftoken, ds_user_id
 * GET <post or reel link>?__a=1       graphql.shortcode_media of that post (needs the session cookie, else the login page)
 * GET instagram.com/<user>/?__a=1     that user's profile picture (needs the session cookie, else the login page)
 * GET /api/v1/feed/reels_tray/        the story tray of the logged-in user's follows
 * GET /api/v1/users/<pk>/full_detail_info/  one user's stories (reel_feed)
 * GET /api/v1/users/<pk>/info/       one user's profile with hd_profile_pic_url_info (needs the session cookie)
 * GET /media/<file>                   the media files; /media/dropped_<file> sends the first half of <file>, then the
 *                                     connection drops
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class InstagramSite implements StubServer.Site {
    private static final Pattern POST = Pattern.compile("^/(?:p|reel|reels|tv)/([A-Za-z0-9_-]+)/?$");
    private static final Pattern PROFILE = Pattern.compile("^/([A-Za-z0-9._]+)/?$");
    private static final Pattern REEL_MEDIA = Pattern.compile("^/api/v1/users/(\\d+)/full_detail_info/?$");
    private static final Pattern USER_INFO = Pattern.compile("^/api/v1/users/(\\d+)/info/?$");

    /** sessionid → username of every session the login page has opened. */
    static final Map<String, String> SESSIONS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private JsonObject data() throws IOException {
        return Backends.read("instagram.json").getAsJsonObject();
    }

    @Override
    public void handle(Http http) throws IOException {
        if (http.path.startsWith("/media/dropped_")) {
            dropped(http, StubServer.data("media/" + http.path.substring("/media/dropped_".length())));
            return;
        }
        if (http.path.startsWith("/media/")) {
            http.file(StubServer.data(http.path.substring(1)));
            return;
        }
        if (http.path.startsWith("/accounts/login")) {
            login(http);
            return;
        }
        JsonObject user = sessionUser(http);
        Matcher post = POST.matcher(http.path);
        Matcher reelMedia = REEL_MEDIA.matcher(http.path);
        Matcher userInfo = USER_INFO.matcher(http.path);
        Matcher profile = PROFILE.matcher(http.path);
        if (user == null) {
            loginPage(http, "");
        } else if (http.path.matches("^/api/v1/feed/reels_tray/?$")) {
            tray(http, user);
        } else if (reelMedia.matches()) {
            reelMedia(http, Long.parseLong(reelMedia.group(1)));
        } else if (userInfo.matches()) {
            userInfo(http, Long.parseLong(userInfo.group(1)));
        } else if (post.matches() && http.query.containsKey("__a")) {
            post(http, post.group(1));
        } else if (profile.matches() && http.query.containsKey("__a")) {
            profile(http, profile.group(1));
        } else {
            http.send(404, "text/html", "<html><body>Page not found</body></html>");
        }
    }

    /** The first half of the file as one chunk of a chunked answer that ends without its last chunk. */
    private static void dropped(Http http, File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        ByteArrayOutputStream chunk = new ByteArrayOutputStream();
        chunk.write((Integer.toHexString(bytes.length / 2) + "\r\n").getBytes(StandardCharsets.US_ASCII));
        chunk.write(bytes, 0, bytes.length / 2);
        chunk.write("\r\n".getBytes(StandardCharsets.US_ASCII));
        http.exchange.getResponseHeaders().set("Transfer-Encoding", "chunked");
        http.exchange.getResponseHeaders().set("Connection", "close");
        http.send(200, "application/octet-stream", chunk.toByteArray());
    }

    /** The user of a valid "sessionid" cookie (with a matching ds_user_id when one is sent), else null. */
    private JsonObject sessionUser(Http http) throws IOException {
        String name;
        // As on the Facebook side, sessions live only in this in-memory map and nothing removes
        // them, so a sessionid stays valid until the process stops; Instagram's logout and session
        // expiry have no counterpart here.
        synchronized (SESSIONS) {
            name = SESSIONS.get(http.cookies.get("sessionid"));
        }
        if (name == null) {
            return null;
        }
        JsonObject user = data().getAsJsonObject("users").getAsJsonObject(name);
        String uid = http.cookies.get("ds_user_id");
        return uid == null || uid.equals(user.get("pk").getAsString()) ? user : null;
    }

    private void login(Http http) throws IOException {
        if (http.method.equals("POST")) {
            String name = http.form.getOrDefault("username", "");
            JsonObject user = data().getAsJsonObject("users").getAsJsonObject(name);
            if (user != null && user.get("password").getAsString().equals(http.form.get("password"))) {
                String session = token();
                synchronized (SESSIONS) {
                    SESSIONS.put(session, name);
                }
                http.setCookie("sessionid", session);
                http.setCookie("csrftoken", token());
                http.setCookie("ds_user_id", user.get("pk").getAsString());
                http.send(200, "text/html", "<html><body>Logged in as " + name + "</body></html>");
                return;
            }
            loginPage(http, "<p>Sorry, your password was incorrect.</p>");
            return;
        }
        loginPage(http, "");
    }

    private static void loginPage(Http http, String error) throws IOException {
        http.send(200, "text/html; charset=utf-8", "<html><head><title>Login</title></head><body>" + error
                + "<form method=\"post\" action=\"/accounts/login/\"><input name=\"username\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Log in</button></form></body></html>");
    }

    private static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    private static String url(Http http, String file) {
        return http.origin() + "/media/" + file + "?stp=dst";
    }

    /** display_resources lists the thumbnail first and the full picture last, as the app takes the last one. */
    private static JsonObject media(Http http, JsonObject item) {
        JsonObject node = new JsonObject();
        boolean video = item.has("video");
        node.addProperty("is_video", video);
        if (video) {
            node.addProperty("video_url", url(http, item.get("video").getAsString()));
        }
        JsonArray resources = new JsonArray();
        for (String size : new String[]{"thumb_", ""}) {
            JsonObject resource = new JsonObject();
            resource.addProperty("src", url(http, size + item.get("image").getAsString()));
            resources.add(resource);
        }
        node.add("display_resources", resources);
        return node;
    }

    private void post(Http http, String code) throws IOException {
        JsonObject post = data().getAsJsonObject("posts").getAsJsonObject(code);
        if (post == null) {
            http.json(404, status("fail"));
            return;
        }
        JsonArray items = post.getAsJsonArray("items");
        JsonObject shortcodeMedia = media(http, items.get(0).getAsJsonObject());
        shortcodeMedia.addProperty("shortcode", code);
        if (items.size() > 1) {
            JsonArray edges = new JsonArray();
            for (int i = 0; i < items.size(); i++) {
                JsonObject edge = new JsonObject();
                edge.add("node", media(http, items.get(i).getAsJsonObject()));
                edges.add(edge);
            }
            JsonObject children = new JsonObject();
            children.add("edges", edges);
            shortcodeMedia.add("edge_sidecar_to_children", children);
        }
        JsonObject graphql = new JsonObject();
        graphql.add("shortcode_media", shortcodeMedia);
        JsonObject answer = new JsonObject();
        answer.add("graphql", graphql);
        http.json(200, answer);
    }

    private void profile(Http http, String name) throws IOException {
        JsonObject user = data().getAsJsonObject("users").getAsJsonObject(name);
        if (user == null) {
            http.json(404, status("fail"));
            return;
        }
        JsonObject userMedia = userJson(http, name, user);
        JsonObject graphql = new JsonObject();
        graphql.add("user", userMedia);
        JsonObject answer = new JsonObject();
        answer.add("graphql", graphql);
        answer.add("user", userMedia);
        http.json(200, answer);
    }

    private void userInfo(Http http, long pk) throws IOException {
        Map.Entry<String, JsonElement> entry = userByPk(http, pk);
        if (entry != null) {
            JsonObject answer = status("ok");
            answer.add("user", userJson(http, entry.getKey(), entry.getValue().getAsJsonObject()));
            http.json(200, answer);
        }
    }

    /** The name and data of the user with this pk; else the request is answered as not found and this is null. */
    private Map.Entry<String, JsonElement> userByPk(Http http, long pk) throws IOException {
        for (var entry : data().getAsJsonObject("users").entrySet()) {
            if (entry.getValue().getAsJsonObject().get("pk").getAsLong() == pk) {
                return entry;
            }
        }
        http.json(404, status("fail"));
        return null;
    }

    /** A user's id, name and pictures; hd_profile_pic_url_info.url is the HD picture. */
    private static JsonObject userJson(Http http, String name, JsonObject user) {
        JsonObject userMedia = new JsonObject();
        userMedia.addProperty("id", user.get("pk").getAsString());
        userMedia.addProperty("username", name);
        userMedia.addProperty("profile_pic_url", url(http, user.get("profile_pic").getAsString()));
        userMedia.addProperty("profile_pic_url_hd", url(http, user.get("profile_pic_hd").getAsString()));
        JsonObject hdInfo = new JsonObject();
        hdInfo.addProperty("url", url(http, user.get("profile_pic_hd").getAsString()));
        userMedia.add("hd_profile_pic_url_info", hdInfo);
        return userMedia;
    }

    private void tray(Http http, JsonObject me) throws IOException {
        JsonObject users = data().getAsJsonObject("users");
        JsonArray tray = new JsonArray();
        for (var follow : me.getAsJsonArray("following")) {
            JsonObject user = users.getAsJsonObject(follow.getAsString());
            if (user.getAsJsonArray("stories").size() == 0) {
                continue;
            }
            JsonObject trayUser = new JsonObject();
            trayUser.add("pk", user.get("pk"));
            trayUser.addProperty("username", follow.getAsString());
            trayUser.add("full_name", user.get("full_name"));
            trayUser.addProperty("profile_pic_url", url(http, user.get("profile_pic").getAsString()));
            JsonObject entry = new JsonObject();
            entry.add("id", user.get("pk"));
            entry.add("user", trayUser);
            tray.add(entry);
        }
        JsonObject answer = status("ok");
        answer.add("tray", tray);
        http.json(200, answer);
    }

    private void reelMedia(Http http, long pk) throws IOException {
        Map.Entry<String, JsonElement> entry = userByPk(http, pk);
        if (entry == null) {
            return;
        }
        JsonObject user = entry.getValue().getAsJsonObject();
        JsonArray items = new JsonArray();
        for (var element : user.getAsJsonArray("stories")) {
            JsonObject story = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", story.get("id").getAsString() + "_" + pk);
            boolean video = story.has("video");
            item.addProperty("media_type", video ? 2 : 1);
            JsonObject candidate = new JsonObject();
            candidate.addProperty("url", url(http, story.get("image").getAsString()));
            JsonArray candidates = new JsonArray();
            candidates.add(candidate);
            JsonObject versions = new JsonObject();
            versions.add("candidates", candidates);
            item.add("image_versions2", versions);
            if (video) {
                JsonObject videoVersion = new JsonObject();
                videoVersion.addProperty("url", url(http, story.get("video").getAsString()));
                JsonArray videoVersions = new JsonArray();
                videoVersions.add(videoVersion);
                item.add("video_versions", videoVersions);
            }
            items.add(item);
        }
        JsonObject reel = new JsonObject();
        reel.addProperty("id", pk);
        reel.add("items", items);
        JsonObject answer = status("ok");
        answer.add("reel_feed", reel);
        http.json(200, answer);
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }
}
