/*
 * Stand-in server for every host the app calls by name (ads-management.example, game-api.example, service.example,
 * hashtags.example, feedback.example, www.instagram.com / instagram.com, www.facebook.com, api.twitter.com), none of
 * which can be reached from here. One process answers them all on 127.0.0.1:443 (TLS, key from the build's keytool
 * step) and 127.0.0.1:80; stubs/server/hosts points the names here (-Djdk.net.hosts.file). Every answer is computed
 * from the request and the small data files under stubs/server/data.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** One site answers the requests of one or more host names. */
    interface Site {
        void handle(Http http) throws IOException;
    }

    private static HttpsServer https;
    private static HttpServer http;
    private static final Map<String, Site> SITES = new HashMap<>();

    private StubServer() {
    }

    /** The data folder: -Dstubs.data, else stubs/server/data below the working directory. */
    static File data(String name) {
        return new File(System.getProperty("stubs.data", "stubs/server/data"), name);
    }

    /** The address the hosts file gives the app's names (127.0.0.1 unless a copy of it names another loopback address). */
    private static String address() throws IOException {
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts != null) {
            for (String line : Files.readAllLines(Paths.get(hosts))) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2 && parts[1].equals("www.instagram.com")) {
                    return parts[0];
                }
            }
        }
        return "127.0.0.1";
    }

    /** Starts both listeners once per process; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        Backends backends = new Backends();
        for (String host : new String[]{"ads-management.example", "game-api.example", "service.example",
                "hashtags.example", "feedback.example"}) {
            SITES.put(host, backends);
        }
        Site instagram = new InstagramSite();
        SITES.put("www.instagram.com", instagram);
        SITES.put("instagram.com", instagram);
        SITES.put("i.instagram.com", instagram);
        Site facebook = new FacebookSite();
        SITES.put("www.facebook.com", facebook);
        SITES.put("fb.watch", facebook);
        Site twitter = new TwitterSite();
        SITES.put("api.twitter.com", twitter);
        SITES.put("pbs.twimg.com", twitter);
        SITES.put("video.twimg.com", twitter);

        InetAddress loopback = InetAddress.getByName(address());
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stubs.keystore", "target/stub-keystore.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 50);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", StubServer::dispatch);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
    }

    private static void dispatch(HttpExchange exchange) {
        try {
            Http request = new Http(exchange);
            Site site = SITES.get(request.host);
            if (site == null) {
                request.send(404, "text/plain", "unknown host " + request.host);
            } else {
                site.handle(request);
            }
        } catch (Throwable e) {
            System.err.println("stand-in server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": " + e);
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /** Runs the server until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on " + https.getAddress() + " and " + http.getAddress());
        System.out.flush();
        Thread.currentThread().join();
    }
}
