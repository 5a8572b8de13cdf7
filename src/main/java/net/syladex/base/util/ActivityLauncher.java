/*
 * Starts an activity and reports whether it worked. A null activity or intent gives false, and so
 * does any exception from startActivity, such as no matching activity.
 */
package net.syladex.base.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
    public static boolean startActivitySafely(Activity activity, Intent intent) {
        boolean result = false;
        if (null != activity && null != intent) {
            try {
                activity.startActivity(intent);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
