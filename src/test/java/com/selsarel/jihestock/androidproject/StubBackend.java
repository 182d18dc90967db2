package com.selsarel.jihestock.androidproject;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * The backend stand-in for the tests: started once per JVM on a free port of this machine; the
 * system property stockapp.server points the app's base URLs at it before AppConfig is read.
 */
public final class StubBackend {
    private static StubServer server;

    private StubBackend() {
    }

    public static synchronized String start() {
        if (System.getProperty("stockapp.server") == null) {
            server = StubServer.start(0);
            System.setProperty("stockapp.server", server.baseUrl());
        }
        return System.getProperty("stockapp.server");
    }

    /** Runs the main looper until the condition holds (the answers of the server arrive on it). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
