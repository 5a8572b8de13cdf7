/*
 * Picks a duration in CountdownActivity and checks that it is stored and shown on the home screen.
 * A stored value that is not in the list opens the picker at its first item.
 */
package net.syladex.ting.feature.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.syladex.ting.R;
import net.syladex.ting.countdown.CountdownManager;
import net.syladex.ting.home.HomeActivity;
import net.syladex.ting.storage.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class CountdownActivityTest {

    @Test
    public void doneStoresThePickedDurationAndHomeShowsIt() {
        // The home screen is started first so that its countdown view can show the new duration
        // once Done is pressed.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        CountdownActivity activity = Robolectric.setupActivity(CountdownActivity.class);
        WheelPicker picker = activity.findViewById(R.id.wheel_picker_view);

        // Position 1 stands for 600 seconds, shown on the home screen as 10'00.
        picker.setSelectedItemPosition(1);
        activity.findViewById(R.id.done).performClick();

        assertEquals(600, SettingsStore.getInstance(RuntimeEnvironment.getApplication())
                .getInt("key_countdown_setting_seconds", 0));
        assertEquals("10'00", ((TextView) home.findViewById(R.id.countdown_view)).getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStoredDurationOutsideTheListOpensAtTheFirstItem() {
        // 1234 seconds is not one of the picker's choices.
        CountdownManager.getInstance(RuntimeEnvironment.getApplication()).setCountdownSeconds(1234);
        CountdownActivity activity = Robolectric.setupActivity(CountdownActivity.class);

        WheelPicker picker = activity.findViewById(R.id.wheel_picker_view);
        // A value that is not in the list falls back to position 0.
        assertEquals(0, picker.getCurrentItemPosition());
    }
}
