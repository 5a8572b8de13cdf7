/*
 * Keeps one process-wide audio player that streams a URL through a Session. The singleton
 * configures the library once. play then releases any current stream before building a new one
 * with a ready callback, a start callback and a shared error logger. stop and releaseStream tear
 * the stream down.
 */
package net.syladex.ting.player;

import android.content.Context;

import com.b.a.Session;
import com.b.a.b_2;

import net.syladex.base.util.Logger;
import net.syladex.ting.R;

public class AudioPlayer {
    private static final String TAG = AudioPlayer.class.getSimpleName();
    private static AudioPlayer instance = null;

    private Context context = null;
    private Session stream = null;
    private b_2.c errorListener = null;

    /**
     * Keeps only the application context, so the singleton holds no reference to the activity or
     * service that passed it in.
     */
    private AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
        configure();
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer(context);
        }
        return instance;
    }

    private void configure() {
        Session.a(context, true);

        Session.a(1.0F);
        Session.b(6000);
        Session.c(8000);
        Session.d(0);

        Logger.verbose(TAG, "BASS_CONFIG_NET_BUFFER::" + Session.a(12));
        Logger.verbose(TAG, "BASS_CONFIG_NET_PASSIVE::" + Session.a(18));
        Logger.verbose(TAG, "BASS_CONFIG_NET_PREBUF::" + Session.a(15));
        Logger.verbose(TAG, "BASS_CONFIG_NET_PLAYLIST::" + Session.a(21));
        Logger.verbose(TAG, "BASS_CONFIG_NET_READTIMEOUT::" + Session.a(37));
        Logger.verbose(TAG, "BASS_CONFIG_NET_AGENT::" + Session.a(16));
        Logger.verbose(TAG, "BASS_CONFIG_NET_PROXY::" + Session.a(17));

        // Built once and attached to every stream that play creates.
        errorListener = new b_2.c() {
            @Override
            public void a(Session session, int code) {
                String codeSuffix;
                // Code -1 and the fallback share the "error_01" text. Any other code is looked
                // up by name, e.g. 5 becomes "error_5".
                if(code == -1) {
                    codeSuffix = "01";
                } else {
                    codeSuffix = String.valueOf(code);
                }
                // getIdentifier returns 0 when no such string exists, which leaves the error_01
                // text as the fallback.
                int messageId = context.getResources().getIdentifier("error_" + codeSuffix, "string", context.getPackageName());
                String errorMessage = context.getString(R.string.error_01);
                if(messageId > 0){
                    errorMessage = context.getString(messageId);
                }
                Logger.error(TAG, "on error: " + errorMessage);
            }
        };
    }

    public void stop(){
        releaseStream();
    }

    /**
     * Each call replaces the current stream, so at most one Session is live. autoStart and volume
     * are captured for the callbacks.
     */
    public void play(String url, final boolean autoStart, final float volume) {
        // release old stream
        releaseStream();

        // create new stream
        stream = new Session();
        stream.a(url);
        stream.a(new b_2.a_2() {
            @Override
            public void a(Session session) {
                // Without autoStart, the session gets the same two calls that releaseStream makes.
                if (!autoStart) {
                    session.d();
                    session.f();
                }
            }
        });

        stream.a(new b_2.d() {

            @Override
            public void a(Session session) {
                // Applies the captured autoStart flag and volume before calling c().
                session.a(autoStart);
                session.b(volume);
                session.c();
            }
        });
        stream.a(errorListener);
        stream.b();
    }

    /**
     * Does nothing when no stream exists. Clearing the field makes isPlaying report false
     * afterwards.
     */
    public void releaseStream() {
        if (stream != null) {
            stream.d();
            stream.f();
            stream = null;
        }
    }

    public boolean isPlaying() {
        return stream == null ? false : stream.e();
    }
}
