/*
 * Wraps android.util.Log and drops every call while enabled is false, its initial value; nothing
 * in this class changes it. verbose, exception and error also drop calls with an empty tag or
 * message.
 */
package net.syladex.base.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    private static boolean enabled = false;

    public static void verbose(String tag, String message) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        if (enabled) {
            Log.v(tag, message);
        }
    }

    public static void exception(String tag, String message, Throwable throwable) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        if (enabled) {
            Log.e(tag, message, throwable);
        }
    }

    public static void debug(String... message) {
        // The first string is the tag and the rest are joined without separators. At least three
        // strings are needed, so debug("T", "a", "b") logs "ab" under T, while debug("T", "a")
        // logs nothing.
        if (enabled && message.length > 2) {
            Log.d(message[0], createMessage(message));
        }
    }

    private static String createMessage(String[] messages) {
        StringBuilder message = new StringBuilder();
        for (int i = 1; i < messages.length; i++) {
            message.append(messages[i]);
        }
        return message.toString();
    }

    public static void error(String tag, String message) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        if (enabled) {
            Log.e(tag, message);
        }
    }

}
