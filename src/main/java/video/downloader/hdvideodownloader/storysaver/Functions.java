package video.downloader.hdvideodownloader.storysaver;

import android.content.Context;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.Locale;

/**
 * Facebook web helpers: page fetches with the saved session cookie, the session's c_user/xs and
 * fb_dtsg token, and size formatting.
 */
public class Functions {

    public Context context;

    public Functions(Context context) {
        this.context = context;
    }

    /**
     * Blocking GET of a Facebook page with the saved cookie and the desktop user agent; must run
     * off the main thread. Redirects are followed (fb.watch links). Returns the body whatever the
     * status, or "" when the request fails.
     */
    public String getSourceCodeWeb(String url) {
        try {
            return Jsoup.connect(url)
                    .userAgent(getUserAgent())
                    .header("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                    .header("accept-language", "en-US,en;q=0.9")
                    .header("cookie", MyApplication.get_FbCOOKIES())
                    .ignoreContentType(true)
                    .ignoreHttpErrors(true)
                    .maxBodySize(0)
                    .timeout(30000)
                    .execute()
                    .body();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Binary units with one decimal, e.g. 1536 gives "1.5 KiB"; a negative count (no
     * Content-Length) gives "Unknown".
     */
    public String humanReadableByteCountBin(long bytes) {
        if (bytes < 0) {
            return "Unknown";
        }
        String[] units = {"B", "KiB", "MiB", "GiB", "TiB", "PiB", "EiB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /**
     * The session's fb_dtsg form token, read from the Facebook home page fetched with the saved
     * cookie (blocking). "" when the page holds none.
     */
    public String getFbDtsg() {
        String page = getSourceCodeWeb("https://www.facebook.com/");
        String token = StringUtils.substringBetween(page, "\"DTSGInitialData\",[],{\"token\":\"", "\"");
        if (token == null) {
            token = StringUtils.substringBetween(page, "name=\"fb_dtsg\" value=\"", "\"");
        }
        return token == null ? "" : token;
    }

    /** c_user and xs of the saved cookie string ("c_user=1; xs=a; ..."); null where absent. */
    public User getCookie() {
        String cUser = null;
        String xs = null;
        for (String part : MyApplication.get_FbCOOKIES().split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("c_user")) {
                cUser = pair[1];
            } else if (pair.length == 2 && pair[0].equals("xs")) {
                xs = pair[1];
            }
        }
        return new User(cUser, xs);
    }

    /** Desktop browser agent: www.facebook.com serves the pages the parsers read to it. */
    public String getUserAgent() {
        return "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
    }
}
