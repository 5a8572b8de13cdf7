/*
 * Exposes the countdown and scene data held by application-wide managers to the home screen and
 * forwards its commands to them. It also owns a clock LiveData. A receiver registered on the
 * application context at construction updates it on every minute tick and on each time or time
 * zone change. onCleared unregisters the receiver, so the receiver lives exactly as long as this
 * view model.
 */
package net.syladex.ting.home;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import net.syladex.ting.countdown.CountdownManager;
import net.syladex.ting.countdown.model.CountdownState;
import net.syladex.ting.scene.SceneManager;
import net.syladex.ting.data.scene.SceneList;

/**
 * describe : HomeActivity 的 ViewModel
 */

public class HomeActivityViewModel extends AndroidViewModel {

    /**
     * Both singletons come from the application context and are shared with other code, such as
     * NotificationHelper, which reads the same countdown state.
     */
    private CountdownManager countdownManager = null;
    private SceneManager sceneManager = null;
    /**
     * 当前系统时间的毫秒时间戳，系统时间变更时刷新，用于显示日期
     */
    private MutableLiveData<Long> tickLiveData = null;
    /**
     * 系统时间变更的广播接收者
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // setValue must run on the main thread; a receiver registered without a handler is
            // called there.
            tickLiveData.setValue(System.currentTimeMillis());
        }
    };

    public HomeActivityViewModel(Application application) {
        super(application);
        countdownManager = CountdownManager.getInstance(getApplication().getApplicationContext());
        sceneManager = SceneManager.getInstance(getApplication().getApplicationContext());
        registerTimeReceiver();
    }

    private void registerTimeReceiver() {
        tickLiveData = new MutableLiveData<>();
        // Seeded with the current time so the date shows before the first tick, which may be up to
        // a minute away.
        tickLiveData.setValue(System.currentTimeMillis());
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Registered on the application context rather than an activity, so activity recreation
        // does not affect it; it must be unregistered once, in onCleared.
        getApplication().getApplicationContext().registerReceiver(timeTickReceiver, timeFilter);
    }

    private void unregisterTimeReceiver() {
        getApplication().getApplicationContext().unregisterReceiver(timeTickReceiver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        unregisterTimeReceiver();
    }

    public LiveData<CountdownState> getStatus() {
        return countdownManager.getStateData();
    }

    public LiveData<SceneList> getPlaylist() {
        return sceneManager.getSceneListData();
    }

    /**
     * The changed scene index is not returned here; it arrives later through the playlist
     * LiveData.
     */
    public void decreaseIndex() {
        sceneManager.previousScene();
    }

    public void increaseIndex() {
        sceneManager.nextScene();
    }

    public void toggleRunning() {
        countdownManager.toggle();
    }

    public LiveData<Long> getTickLiveData() {
        return tickLiveData;
    }

    public LiveData<Integer> getRemainingSeconds() {
        return countdownManager.getCountdownSeconds();
    }
}
