/*
 * Stand-in for the listener interfaces of the native, BASS-based audio streaming engine
 * (package com.b.a), which no registry serves. Only the members that AudioPlayer calls.
 */
package com.b.a;

public class b_2 {
    /** The stream is open and ready to play. */
    public interface d {
        void a(Session session);
    }

    /** Playback has ended. */
    public interface a_2 {
        void a(Session session);
    }

    /** The stream failed: 2 = the file can't be opened, -1 = unknown. */
    public interface c {
        void a(Session session, int code);
    }
}
