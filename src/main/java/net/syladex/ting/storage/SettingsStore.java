/*
 * Wraps one Prefs store, named by PrefsConfig.PREFS_NAME, for reading and writing ints by key.
 * getInstance is synchronized, so only one instance is ever created. Only the context from the
 * first call reaches Prefs; contexts passed later are ignored.
 */
package net.syladex.ting.storage;

import android.content.Context;

import net.syladex.base.prefs.Prefs;
import net.syladex.ting.constants.PrefsConfig;

/**
 * describe : 应用设置持久化存储
 */
public class SettingsStore {

    private static SettingsStore instance = null;

    private Prefs store = null;

    private SettingsStore(Context context) {
        store = new Prefs(PrefsConfig.PREFS_NAME, context);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public int getInt(String key, int defVal) {
        return store.getInt(key, defVal);
    }

    public void putInt(String key, int val) {
        store.putInt(key, val);
    }

}
