/*
 * Reads and writes int values by key in one private SharedPreferences file, which the constructor
 * opens. Each write uses a fresh editor and is saved through commitEditor.
 */
package net.syladex.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class Prefs {
    private SharedPreferences prefs = null;
    private String fileName = null;

    public Prefs(String fileName, Context ctx) {
        open(fileName, ctx, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        commitEditor(editor);
    }

    /**
     * From Gingerbread on, apply writes to disk in the background and returns at once. Older
     * releases fall back to commit, which blocks; its result is ignored.
     */
    private void commitEditor(SharedPreferences.Editor editor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    private void open(String fileName, Context ctx, int mode) {
        this.fileName = fileName;
        this.prefs = ctx.getSharedPreferences(this.fileName, mode);
    }
}
