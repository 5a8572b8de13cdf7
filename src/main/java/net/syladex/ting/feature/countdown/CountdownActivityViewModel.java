/*
 * Connects the countdown screen to the CountdownManager singleton: reads come back as LiveData of
 * seconds, and writes go straight to the manager.
 */
package net.syladex.ting.feature.countdown;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import net.syladex.ting.countdown.CountdownManager;

public class CountdownActivityViewModel extends AndroidViewModel {

    private CountdownManager repository = null;

    public CountdownActivityViewModel(@NonNull Application application) {
        super(application);
        // Uses the application context, so the view model, which outlives its activity, gives the
        // manager no activity reference.
        repository = CountdownManager.getInstance(getApplication().getApplicationContext());
    }

    public void saveDuration(int duration) {
        repository.setCountdownSeconds(duration);
    }

    public LiveData<Integer> getDurationLiveData() {
        return repository.getCountdownSeconds();
    }
}
