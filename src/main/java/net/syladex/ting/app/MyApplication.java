/*
 * Application entry point that sets up crash reporting, stores the application context in a static
 * field, and then starts the update check, the player and the notification helper.
 */
package net.syladex.ting.app;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import net.syladex.ting.player.AudioPlayer;
import net.syladex.ting.util.NotificationHelper;

public class MyApplication extends MultiDexApplication {

    private static Context appContext = null;

    public static Context getAppContext() {
        return appContext;
    }

    private void initComponents() {
        AppInitializer.init(getAppContext());
        AudioPlayer.getInstance(getAppContext()).stop();
        NotificationHelper.observeAndNotify(getAppContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // Must run before initComponents, because every call there reads this static field.
        appContext = getApplicationContext();
        initComponents();
    }

}
