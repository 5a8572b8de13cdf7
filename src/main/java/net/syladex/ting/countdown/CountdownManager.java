/*
 * Runs one app-wide countdown that plays the selected scene's music while it runs and sounds a
 * tone with a vibration when it ends. toggle() is the entry point: it starts the countdown from
 * idle or paused and stops it when it is running. A single CountdownState object is changed in
 * place and re-posted through a MediatorLiveData after each change, so observers always get the
 * same instance. The mediator also watches the scene list, so a scene change while the countdown
 * runs re-applies the music at once. The countdown length is read from and written to
 * SettingsStore under one key.
 */
package net.syladex.ting.countdown;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import java.util.List;

import net.syladex.ting.constants.PlayState;
import net.syladex.ting.countdown.model.CountdownState;
import net.syladex.ting.data.scene.Scene;
import net.syladex.ting.data.scene.SceneList;
import net.syladex.ting.player.AudioPlayer;
import net.syladex.ting.scene.SceneManager;
import net.syladex.ting.storage.SettingsStore;
import net.syladex.ting.util.VibrationHelper;

public class CountdownManager {
    /**
     * Created lazily in getInstance under the class lock, then shared by every caller.
     */
    private static CountdownManager instance = null;

    private Context context = null;
    private SettingsStore settingsStore = null;
    private AudioPlayer audioPlayer = null;

    private MutableLiveData<Integer> countdownSeconds = null;
    private MediatorLiveData<CountdownState> stateData = null;
    private CountDownTimer timer = null;
    private CountdownState state = null;
    private Scene currentScene = null;

    private CountdownManager(Context context) {
        // Keeps only the application context, so the long-lived singleton holds no reference to an
        // activity.
        this.context = context.getApplicationContext();
        settingsStore = SettingsStore.getInstance(this.context);
        audioPlayer = AudioPlayer.getInstance(this.context);
        // init settings
        countdownSeconds = new MutableLiveData<>();
        // LiveData.setValue must run on the main thread, so the first getInstance call must come
        // from there.
        countdownSeconds.setValue(loadCountdownSetting());
        // init current state
        stateData = new MediatorLiveData<>();
        state = new CountdownState();
        // Every later update re-posts this same object after changing its fields, never a new one.
        stateData.setValue(state);
        // load current scene when it changed
        stateData.addSource(
                SceneManager.getInstance(this.context).getSceneListData(),
                new Observer<SceneList>() {
                    @Override
                    public void onChanged(SceneList sceneList) {
                        // A MediatorLiveData observes its sources only while it has active
                        // observers, so currentScene stays null until something observes
                        // getStateData.
                        if (sceneList != null) {
                            int index = sceneList.getIndex();
                            List<Scene> scenes = sceneList.getScenes();
                            // A null list or an index past the end leaves currentScene at its
                            // previous value.
                            if (scenes != null && index < scenes.size()) {
                                Scene scene = scenes.get(index);
                                if (scene != null) {
                                    currentScene = scene;
                                    // Music restarts only while running; when idle or paused, the
                                    // scene is just remembered and played at the next start.
                                    if (!PlayState.isIdleOrPaused(state)) {
                                        playCurrentScene();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The first call fixes the instance, and later context arguments are ignored.
     */
    public synchronized static CountdownManager getInstance(Context context) {
        if (instance == null) {
            instance = new CountdownManager(context);
        }
        return instance;
    }

    /**
     * Stops the timer, marks the state paused and releases the stream. The tone and vibration
     * happen only when stoppedByUser is false, which is the timer-finish path; toggle passes true.
     */
    private void resetCountdown(boolean stoppedByUser) {
        // 停止计时器
        cancelCountdown();

        // 更新状态
        state.setState(PlayState.STATE_PAUSED);
        stateData.setValue(state);

        // 停止音乐，播放结束音
        boolean isMusicPlaying = audioPlayer.isPlaying();
        // The playing flag is read before the stream is released. The end tone then plays at 0.3
        // if music was playing, otherwise at full volume.
        audioPlayer.releaseStream();
        if (!stoppedByUser) {
            audioPlayer.play("ting.ogg", false, isMusicPlaying ? 0.3f : 1f);
            VibrationHelper.vibrate(context, 500L);
        }
    }

    private void startCountdown() {
        // Guards against a second start, which would otherwise replace a running timer and restart
        // the music.
        if (PlayState.isRunning(state)) {
            // 已在运行
            return;
        }

        // 重置计时器
        cancelCountdown();
        // Length comes from the stored setting at each start, ticking once a second; e.g. 1500 s
        // gives 1,500,000 ms. A setting changed mid-run applies only at the next start.
        timer = new CountDownTimer(loadCountdownSetting() * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 1,499,600 ms left shows 1499 seconds.
                int seconds = (int) (millisUntilFinished / 1000L);
                state.setSeconds(seconds);
                stateData.setValue(state);
            }

            @Override
            public void onFinish() {
                // Passing false selects the finish path, so the end tone and vibration play.
                resetCountdown(false);
            }
        };
        // 更新状态并开始播放音频
        state.setState(PlayState.STATE_RUNNING);
        // Publishes the running state with the full length before the timer starts, so observers
        // never see stale seconds.
        state.setSeconds(loadCountdownSetting());
        stateData.setValue(state);
        timer.start();
        playCurrentScene();
    }

    /**
     * Nulling the field makes a repeated cancel harmless and forces startCountdown to build a
     * fresh timer.
     */
    private void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private int loadCountdownSetting() {
        // Falls back to 1500 seconds when no value has been stored.
        return settingsStore.getInt("key_countdown_setting_seconds", 1500);
    }

    private void playCurrentScene() {
        // An asset music path plays the scene URL at volume 1, an internet one stops music, and
        // other types leave the player unchanged. An empty URL also leaves it unchanged.
        if (currentScene != null) {
            // 播放音乐
            if (currentScene.getMusicPathType() == Scene.PATH_TYPE_ASSET) {
                // 网络音乐
                String url = currentScene.getMusicUrl();
                // A null or empty URL leaves the player untouched.
                if (!TextUtils.isEmpty(url)) {
                    audioPlayer.play(url, true, 1f);
                }
            } else if (currentScene.getMusicPathType() == Scene.PATH_TYPE_INTERNET) {
                // 停止音乐
                audioPlayer.releaseStream();
            }
        }
    }

    public LiveData<Integer> getCountdownSeconds() {
        return countdownSeconds;
    }

    public void setCountdownSeconds(int seconds) {
        // Storage is written first, then observers are notified; a running timer keeps its old
        // length.
        settingsStore.putInt("key_countdown_setting_seconds", seconds);
        countdownSeconds.setValue(seconds);
    }

    public LiveData<CountdownState> getStateData() {
        return stateData;
    }

    /**
     * Because this class only ever sets paused or running, each call either stops or starts the
     * countdown.
     */
    public void toggle() {
        if (PlayState.isRunning(state)) {
            resetCountdown(true);
        } else if (PlayState.isIdleOrPaused(state)) {
            startCountdown();
        }
    }
}
