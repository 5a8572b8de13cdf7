/*
 * Checks AudioPlayer's playing state: looping playback of an asset stays on until stop(), and a
 * source that cannot be opened never starts.
 */
package net.syladex.ting.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    private final AudioPlayer player = AudioPlayer.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void stopEndsPlayback() {
        // Looping matters here: the stub session ends a non-looping play at once, so isPlaying
        // would already be false.
        player.play("scene/rain/music.ogg", true, 1f);
        assertTrue(player.isPlaying());
        player.stop();
        assertFalse(player.isPlaying());
    }

    @Test
    public void aSourceThatCannotBeOpenedDoesNotPlay() {
        player.play("scene/none/music.ogg", true, 1f);
        assertFalse(player.isPlaying());
    }
}
