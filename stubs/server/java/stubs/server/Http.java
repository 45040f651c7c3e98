/*
 * Part of the stand-in server (see StubServer): one request as the sites read it (host, path, query, form, cookies)
 * and the ways they answer it (text, JSON, files with Content-Length and byte ranges).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

final class Http {
    final HttpExchange exchange;
    final String host;
    final String method;
    final String path;
    final Map<String, String> query;
    final String body;
    final Map<String, String> form;
    final Map<String, String> cookies = new HashMap<>();

    Http(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader == null ? "" : hostHeader.replaceAll(":\\d+$", "").toLowerCase();
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath();
        query = parse(exchange.getRequestURI().getRawQuery(), "&");
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            body = bytes.toString(StandardCharsets.UTF_8);
        }
        String type = header("Content-Type");
        form = type != null && type.startsWith("application/x-www-form-urlencoded") ? parse(body, "&") : new HashMap<>();
        String cookie = header("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
    }

    private static Map<String, String> parse(String raw, String separator) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split(separator)) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** Scheme and host this request came in on, for URLs that point back at the stand-in. */
    String origin() {
        return (exchange instanceof HttpsExchange ? "https://" : "http://") + host;
    }

    void setCookie(String name, String value) {
        exchange.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/; Domain=" + host);
    }

    void send(int code, String type, String text) throws IOException {
        send(code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    void json(int code, JsonElement json) throws IOException {
        send(code, "application/json; charset=utf-8", json.toString());
    }

    void send(int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A media file with its length; "Range: bytes=N-" is answered with 206 and the rest of the file. */
    void file(File file) throws IOException {
        if (!file.isFile()) {
            send(404, "text/plain", "no such file");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String type = Files.probeContentType(file.toPath());
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = header("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            // A start past the end of the file is clamped to its length, so it is answered 206
            // with an empty body, where an HTTP server following RFC 7233 answers 416 for a range
            // it cannot satisfy; for example, a 10-byte file asked for with bytes=15- gives from =
            // 10 and the Content-Range "bytes 10-9/10".
            int from = Math.min(Integer.parseInt(range.substring(6, range.length() - 1)), bytes.length);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            byte[] rest = new byte[bytes.length - from];
            System.arraycopy(bytes, from, rest, 0, rest.length);
            send(206, type == null ? "application/octet-stream" : type, rest);
            return;
        }
        send(200, type == null ? "application/octet-stream" : type, bytes);
    }
}
