/*
 * Stand-in for the stream class of the native, BASS-based audio streaming engine (package com.b.a),
 * which no registry serves. There is no sound device here: a session opens its source for real
 * (an asset of the initialised context, or a file) and keeps the playing state, but plays no sound.
 * Only the members that AudioPlayer calls.
 */
package com.b.a;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class Session {
    private static final Map<Integer, Integer> options = new HashMap<>();
    private static Context context = null;
    private static float globalVolume = 1f;

    private String source = null;
    private b_2.d openListener = null;
    private b_2.a_2 endListener = null;
    private b_2.c errorListener = null;
    private InputStream input = null;
    private boolean loop = false;
    private float volume = 1f;
    private boolean playing = false;

    /** Initialises the engine with the application context. */
    public static void a(Context ctx, boolean enabled) {
        context = ctx.getApplicationContext();
    }

    /** Global volume. */
    public static void a(float volume) {
        globalVolume = volume;
    }

    /** Network buffer length in ms (option 12). */
    public static void b(int ms) {
        options.put(12, ms);
    }

    /** Network read timeout in ms (option 37). */
    public static void c(int ms) {
        options.put(37, ms);
    }

    /** Playlist processing (option 21). */
    public static void d(int value) {
        options.put(21, value);
    }

    /** The current value of an option, 0 when it was never set. */
    public static int a(int option) {
        Integer value = options.get(option);
        return value == null ? 0 : value;
    }

    public void a(String source) {
        this.source = source;
    }

    public void a(b_2.d listener) {
        openListener = listener;
    }

    public void a(b_2.a_2 listener) {
        endListener = listener;
    }

    public void a(b_2.c listener) {
        errorListener = listener;
    }

    /** Opens the source: a path with no scheme is an asset, a file: URI or absolute path a file. */
    public void b() {
        try {
            Uri uri = Uri.parse(source);
            if ("file".equals(uri.getScheme())) {
                input = new FileInputStream(uri.getPath());
            } else if (source.startsWith("/")) {
                input = new FileInputStream(source);
            } else if (uri.getScheme() == null) {
                input = context.getAssets().open(source);
            } else {
                throw new IOException("can't open " + source);
            }
        } catch (IOException e) {
            if (errorListener != null) {
                errorListener.a(this, 2);
            }
            return;
        }
        if (openListener != null) {
            openListener.a(this);
        }
    }

    public void a(boolean loop) {
        this.loop = loop;
    }

    public void b(float volume) {
        this.volume = volume;
    }

    /** Plays; with no sound device to wait on, a session that does not loop ends at once. */
    public void c() {
        playing = input != null;
        if (playing && !loop) {
            playing = false;
            if (endListener != null) {
                endListener.a(this);
            }
        }
    }

    public void d() {
        playing = false;
    }

    public boolean e() {
        return playing;
    }

    /** Frees the stream, closing what b() opened; safe to call twice. */
    public void f() {
        playing = false;
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            input = null;
        }
    }
}
