/*
 * Part of the stand-in server (see StubServer): starts it before the first test of a run, in a process of its own
 * (Robolectric puts its own security provider into the test JVM, which the server's TLS must not use), and stops it
 * when the run ends. Tests and the start command then reach the app's hosts on this machine.
 */
package stubs.server;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class StubServerListener extends RunListener {
    private Process server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        for (String property : new String[]{"jdk.net.hosts.file", "stubs.keystore", "stubs.data"}) {
            if (System.getProperty(property) != null) {
                command.add("-D" + property + "=" + System.getProperty(property));
            }
        }
        command.add(StubServer.class.getName());
        server = new ProcessBuilder(command).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("stand-in server on")) {
            throw new IOException("the stand-in server did not start: " + line);
        }
        Thread echo = new Thread(() -> out.lines().forEach(System.out::println), "stub-server-log");
        echo.setDaemon(true);
        echo.start();
    }

    @Override
    public void testRunFinished(Result result) {
        server.destroy();
    }
}
