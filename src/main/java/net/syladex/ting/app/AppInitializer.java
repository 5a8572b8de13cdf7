/*
 * Startup hook that launches an update check with no callback, and does nothing when given a null
 * context.
 */
package net.syladex.ting.app;

import android.content.Context;

import net.syladex.ting.update.UpdateChecker;

// Application initializer
public class AppInitializer {
    // Init in Application
    public static void init(Context context) {
        if (context != null) {
            UpdateChecker.checkUpdate(context, null);//检查更新
        }
    }
}
