/*
 * Runs the countdown from the home screen's button and from CountdownManager, and checks the
 * state, the music, the vibration and the notification as simulated time passes.
 */
package net.syladex.ting.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.syladex.ting.R;
import net.syladex.ting.constants.PlayState;
import net.syladex.ting.home.HomeActivity;
import net.syladex.ting.player.AudioPlayer;

/**
 * Each test leaves the countdown paused, as the next one expects to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void advance(long seconds) {
        // idleFor moves the simulated clock forward and runs the main-looper tasks that fall due,
        // so the countdown ticks without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private boolean running() {
        // The state is read from CountdownManager's LiveData, the same singleton the screens use.
        return PlayState.isRunning(CountdownManager.getInstance(app).getStateData().getValue());
    }

    private Vibrator vibrator() {
        return (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Test
    public void playCountsDownWithMusicAndStopPausesSilently() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        TextView countdown = activity.findViewById(R.id.countdown_view);
        TextView operate = activity.findViewById(R.id.operate);

        // One click starts the countdown and the music and relabels the button.
        operate.performClick();
        assertTrue(running());
        assertEquals("Stop", operate.getText().toString());
        assertTrue(AudioPlayer.getInstance(app).isPlaying());
        advance(3);
        // With the 1500-second duration the screen shows, 3 seconds later 1497 s remain, which is
        // 24 minutes 57 seconds.
        assertEquals("24'57", countdown.getText().toString());

        operate.performClick();
        assertFalse(running());
        assertEquals("Play", operate.getText().toString());
        assertFalse(AudioPlayer.getInstance(app).isPlaying());
        // Stopping by hand pauses the countdown without vibrating, which the run-out case does.
        assertFalse(shadowOf(vibrator()).isVibrating());
    }

    @Test
    public void aCountdownThatRunsOutPausesWithVibration() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // A 5-second countdown followed by 6 simulated seconds runs out.
        CountdownManager.getInstance(app).setCountdownSeconds(5);

        activity.findViewById(R.id.operate).performClick();
        advance(6);

        assertFalse(running());
        assertEquals("Play", ((TextView) activity.findViewById(R.id.operate)).getText().toString());
        // Running out vibrates for 500 ms, stops the music and turns the button back to "Play".
        assertEquals(500L, shadowOf(vibrator()).getMilliseconds());
        assertFalse(AudioPlayer.getInstance(app).isPlaying());
    }

    @Test
    public void runningPostsTheNotificationAndStoppingCancelsIt() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 1500 seconds is shown in the notification as 25'00.
        CountdownManager.getInstance(app).setCountdownSeconds(1500);

        // toggle starts and stops the countdown straight through the manager, with no activity,
        // and the notification follows it.
        CountdownManager.getInstance(app).toggle();
        assertEquals(1, shadowOf(manager).size());
        // The notification is posted with id 101.
        assertEquals("Time left: 25'00",
                shadowOf(shadowOf(manager).getNotification(101)).getContentText().toString());

        // The second toggle stops the countdown and cancels the notification, leaving none.
        CountdownManager.getInstance(app).toggle();
        assertEquals(0, shadowOf(manager).size());
    }
}
