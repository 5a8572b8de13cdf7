/*
 * Polls a condition while pumping the paused main looper, for tests whose work comes back from
 * worker threads.
 */
package net.syladex.ting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until work that came back from another thread has made done true. */
public final class Wait {
    public static void until(BooleanSupplier done) throws InterruptedException {
        // The loop waits at most 200 rounds of 50 ms, about 10 seconds. Each round sleeps first so
        // worker threads can progress, then idles so their posted callbacks run. The final assert
        // turns a timeout into a failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
