/*
 * Hands the share screen the scene list LiveData from the SceneManager singleton, which it fetches
 * with the application context.
 */
package net.syladex.ting.feature.share;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import net.syladex.ting.scene.SceneManager;
import net.syladex.ting.data.scene.SceneList;

public class ShareActivityViewModel extends AndroidViewModel {

    private SceneManager repository = null;

    public ShareActivityViewModel(@NonNull Application application) {
        super(application);
        repository = SceneManager.getInstance(getApplication().getApplicationContext());
    }

    public LiveData<SceneList> getScenesLiveData() {
        return repository.getSceneListData();
    }

}
