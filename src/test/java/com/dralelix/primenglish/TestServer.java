package com.dralelix.primenglish;

import stubserver.StubServer;

/**
 * Test helper: the stub server that surefire's proxy settings point at, started once if none runs.
 */
public final class TestServer {
    private TestServer() {
    }

    public static void ensure() {
        // Retrofit answers on the main looper, as on a device, only when it sees Android's VM name
        // (retrofit2.Platform reads it once, at the first Retrofit built in this JVM).
        System.setProperty("java.vm.name", "Dalvik");
        try {
            StubServer.ensureRunning(Integer.getInteger("http.proxyPort", StubServer.DEFAULT_PORT));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
