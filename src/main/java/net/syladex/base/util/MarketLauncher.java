/*
 * Opens a package's store page. openMarket first tries an explicit intent to the Play Store app if
 * that package is installed. Otherwise it falls back to a plain market URI that any handling app
 * may take. It returns true once either start succeeds, and false for a null activity or an empty
 * package name.
 */
package net.syladex.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class MarketLauncher {

    /**
     * Opens the store page of the given package, first in the Google Play app, then via a market URI.
     */
    public static boolean openMarket(Activity activity, String pkgName) {
        boolean status = false;
        if (null == activity || TextUtils.isEmpty(pkgName)) {
            return status;
        }
        if (openPlayStoreApp(activity, pkgName)) {
            status = true;
        } else if (openMarketUri(activity, pkgName)) {
            status = true;
        }

        return status;
    }

    private static boolean isPlayStoreInstalled(Context ctx) {
        boolean installed = false;
        if (null != ctx) {
            try {
                // getPackageInfo throws when the package is absent, so the catch leaves installed
                // false instead of propagating.
                if (null != ctx.getApplicationContext().getPackageManager().getPackageInfo("com.android.vending", 0)) {
                    installed = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return installed;
    }

    private static boolean openMarketUri(Activity activity, String pkgName) {
        boolean status = false;
        if (null != activity && !TextUtils.isEmpty(pkgName)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            intent.setData(uri);
            if (ActivityLauncher.startActivitySafely(activity, intent)) {
                status = true;
            }
        }

        return status;
    }

    /**
     * Open Google Play app
     */
    private static boolean openPlayStoreApp(Activity activity, String pkgName) {
        boolean status = false;
        if (null != activity && !TextUtils.isEmpty(pkgName)) {
            if (isPlayStoreInstalled(activity)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK opens the store in its own task instead of on the caller's stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Naming the class makes the intent explicit. If that activity is missing, the
                // start throws, startActivitySafely returns false, and openMarket moves on to the
                // URI fallback.
                intent.setClassName("com.android.vending",
                        "com.google.android.finsky.activities.MainActivity");
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                intent.setData(uri);
                if (ActivityLauncher.startActivitySafely(activity, intent)) {
                    status = true;
                }
            }
        }

        return status;
    }
}
