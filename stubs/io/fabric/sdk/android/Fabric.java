/*
 * Stand-in for the Fabric crash-reporting SDK, which no registry serves: it keeps the kits it is
 * given and sends nothing. Only the members that MyApplication calls.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    private static Fabric singleton = null;

    private final Crashlytics[] kits;

    private Fabric(Crashlytics[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Crashlytics... kits) {
        // Each call replaces it; Fabric.with keeps its first instance.
        singleton = new Fabric(kits);
        return singleton;
    }
}
