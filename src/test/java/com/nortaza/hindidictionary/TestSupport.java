package com.nortaza.hindidictionary;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;

import com.nortaza.backend.BackendServer;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * What the tests share: one backend replacement on 127.0.0.1 for the whole run, the app's server
 * setting pointed at it, and a wait that lets the main looper run until a condition holds.
 */
public final class TestSupport {
    public static final BackendServer BACKEND = new BackendServer(Collections.singletonMap("127.0.0.1", "Loopback, Localhost"));
    public static final String URL = BACKEND.start();

    static {
        System.setProperty("hindidictionary.server", URL);
    }

    private TestSupport() {
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Waits until every AsyncTask queued so far has run, then lets the main looper deliver their
     * results.
     */
    public static void afterTasks() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        waitFor(() -> done.getCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
