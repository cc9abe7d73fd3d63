package com.zenvarel.myapps;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.os.AsyncTask;

import com.squareup.picasso.PicassoProvider;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import contenthost.ContentHost;

/** The host's part under Robolectric: the content host up, Picasso's provider created, and waiting on the main looper. */
final class AppHost {

    /** Starts the content host and creates the provider that the manifest declares for Picasso. */
    static void up() throws Exception {
        ContentHost.start();
        // Picasso.get() takes its context from this provider; the authority is the application id
        // plus the library suffix.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zenvarel.myapps.com.squareup.picasso");
    }

    /** Holds back the AsyncTasks started from now on (they run one at a time) until the returned latch is counted down. */
    static CountDownLatch holdTasks() {
        CountDownLatch hold = new CountDownLatch(1);
        // This first task blocks the serial executor, so every later one waits; count the latch
        // down in a finally or the run hangs.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        return hold;
    }

    /** Lets the main looper run (AsyncTask results, posted work, layout) until a condition holds. */
    static void until(BooleanSupplier done) {
        // 20 s deadline; the sleep gives background threads real time between looper idles.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper(10, MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
