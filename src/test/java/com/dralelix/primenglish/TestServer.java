package com.dralelix.primenglish;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.nio.file.Path;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helper: the stub server that surefire's proxy settings point at, started once if none runs,
 * and a wait that keeps the main looper running while network threads answer.
 */
public final class TestServer {
    private TestServer() {
    }

    public static void ensure() {
        try {
            // The stub listens on the port named by http.proxyPort, where the tests' http traffic
            // goes, or on the default port when none is set.
            StubServer.ensureRunning(Integer.getInteger("http.proxyPort", StubServer.DEFAULT_PORT));
        } catch (java.io.IOException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** What a test runs while the proxy points elsewhere. */
    public interface Action {
        void run() throws Exception;
    }

    /** Runs the action with the proxy pointed at the given port, then points it back. */
    public static void withProxyPort(int port, Action action) throws Exception {
        String proxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            action.run();
        } finally {
            // The previous port is restored even when the action throws.
            System.setProperty("http.proxyPort", proxyPort);
        }
    }

    /** Runs the action with the proxy pointed at a second stub server serving the given data folder. */
    public static void withServer(Path data, Action action) throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket closes before the stub server binds
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        HttpServer server = StubServer.start(port, data);
        try {
            withProxyPort(port, action);
        } finally {
            // stop(0) does not wait for exchanges still running.
            server.stop(0);
        }
    }

    /** Like waitFor, failing the test when the condition does not come true within 15 s. */
    public static void until(BooleanSupplier condition) {
        if (!waitFor(condition, 15000)) {
            throw new AssertionError("timed out");
        }
    }

    /** Runs the main looper (advancing its clock) until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // The deadline uses the wall clock. Each round sleeps at least 20 ms and moves the looper
        // 50 ms, so an 8000 ms timeout allows at most about 400 rounds, about 20 s of looper time.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The sleep gives network threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag stays set; the loop goes on until the condition holds or the
                // deadline passes.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return true;
    }
}
