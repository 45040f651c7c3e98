/*
 * Part of the stand-in server (see StubServer): starts it once before the first test of a run, outside Robolectric's
 * sandbox, so every test and the start command reach the app's hosts on this machine.
 */
package stubs.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.start();
    }
}
