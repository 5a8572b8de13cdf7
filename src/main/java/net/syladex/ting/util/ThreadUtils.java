/*
 * Sends work to the main thread, running it at once when the caller is already there.
 */
package net.syladex.ting.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Runs at once when already on the main thread, otherwise posts to the main looper.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // This runs synchronously, so the work is finished before the call returns. From any
            // other thread it runs later, after the caller has moved on.
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Another name for runOnMainThread, with the same behaviour.
     */
    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }
}
