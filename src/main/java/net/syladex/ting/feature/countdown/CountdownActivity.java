/*
 * Lets the user choose the countdown length on a wheel. The choices come from an integer resource
 * array, and each is shown as a label made by TimeFormatter. The view model's LiveData moves the
 * wheel to the stored value. Done saves the selected value and closes. onCreate must load the
 * durations before building the picker and observing, because both read durationValues and
 * durationLabels.
 */
package net.syladex.ting.feature.countdown;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.Arrays;

import net.syladex.ting.R;
import net.syladex.ting.ui.bluractivity.BlurActivity;
import net.syladex.ting.util.TimeFormatter;

public class CountdownActivity extends BlurActivity {

    private WheelPicker durations = null;
    private CountdownActivityViewModel viewModel = null;
    private int[] durationValues = null;
    private String[] durationLabels = null;

    private void loadDurations() {
        durationValues = getResources().getIntArray(R.array.countdown_selector_value_array);
        // Labels stay parallel to the values, so a wheel position indexes both arrays.
        durationLabels = new String[durationValues.length];
        for (int i = 0; i < durationValues.length; i++) {
            durationLabels[i] = TimeFormatter.formatDuration(durationValues[i]);
        }
    }

    private void setupPicker() {
        durations = findViewById(R.id.wheel_picker_view);
        durations.setData(Arrays.asList(durationLabels));
    }

    private void observeDuration() {
        viewModel = ViewModelProviders.of(this).get(CountdownActivityViewModel.class);
        viewModel.getDurationLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null) {
                    // falls back to the first item when the value is not in the list
                    int selectedIndex = 0;
                    for (int i = 0; i < durationValues.length; i++) {
                        if (durationValues[i] == integer) {
                            selectedIndex = i;
                            break;
                        }
                    }
                    // Moves the wheel only when it is not already at the target position.
                    if (selectedIndex != durations.getCurrentItemPosition()) {
                        durations.setSelectedItemPosition(selectedIndex);
                    }
                }
            }
        });
    }

    private void setupDoneButton() {
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedIndex = durations.getCurrentItemPosition();
                // Stays at 1500 only if the wheel position matches no array index, for example
                // when the array is empty. Otherwise the loop replaces it with the value at that
                // position.
                int seconds = 1500;
                for (int i = 0; i < durationValues.length; i++) {
                    if (i == selectedIndex) {
                        seconds = durationValues[i];
                    }
                }
                // The saved value reaches the manager, which can notify the LiveData observed
                // above.
                viewModel.saveDuration(seconds);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feature_countdown_activity);
        loadDurations();
        setupPicker();
        observeDuration();
        setupDoneButton();
    }
}
