package net.syladex.ting.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import net.syladex.ting.app.MyApplication;

public class ToastHelper {

    /**
     * The resource is resolved through the application context, so this works without an activity.
     */
    public static void showToast(int resId){
        String message = MyApplication.getAppContext().getString(resId);
        showToast(message);
    }
    /**
     * Shows nothing for a null context or empty text. The toast is made and shown on the UI thread,
     * and any exception from show is printed, not rethrown.
     */
    private static void showToastSafely(final Context context, final String content, final int duration) {
        if (context != null && !TextUtils.isEmpty(content)) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Toast toast = Toast.makeText(context.getApplicationContext(), content, duration);
                    try {
                        toast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    public static void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToastSafely(MyApplication.getAppContext(), message, Toast.LENGTH_LONG);
        }
    }
}
