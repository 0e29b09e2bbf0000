package com.ralreto.jh;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubserver.Backend;

/** The host's part for the tests: one backend stand-in on loopback, on the port the host setting names. */
public final class TestHost {
    private static Backend backend;

    private TestHost() {
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                // the build reserves the port and sets jh.host / jh.image.host to it before the app starts
                backend = Backend.start(Integer.getInteger("jh.backend.port", 0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** Runs the main looper until the condition holds: HTTP answers reach the app only when it idles. */
    public static void idleUntil(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
