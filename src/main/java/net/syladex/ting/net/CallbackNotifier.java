/*
 * Delivers a boolean outcome to an ActionCallback, calling onSuccess or onFailure through
 * ThreadUtils.runOnMainThread. A null callback is ignored, so callers may pass null.
 */
package net.syladex.ting.net;

import net.syladex.ting.util.ThreadUtils;

public class CallbackNotifier {
    public static void notifyResult(final ActionCallback callback, final boolean success) {
        if (callback != null) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                }
            });
        }
    }
}
