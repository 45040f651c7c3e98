/*
 * Part of the stand-in server (see StubServer): www.facebook.com. (Routes follow.)
 */
package stubs.server;

import java.io.IOException;

final class FacebookSite implements StubServer.Site {
    @Override
    public void handle(Http http) throws IOException {
        http.send(404, "text/html", "<html><body>Page not found</body></html>");
    }
}
