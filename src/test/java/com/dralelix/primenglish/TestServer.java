package com.dralelix.primenglish;

import stubserver.StubServer;

/**
 * Test helper: the stub server that surefire's proxy settings point at, started once if none runs.
 */
public final class TestServer {
    private TestServer() {
    }

    public static void ensure() {
        try {
            StubServer.ensureRunning(Integer.getInteger("http.proxyPort", StubServer.DEFAULT_PORT));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
