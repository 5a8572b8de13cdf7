/*
 * Keeps the app-wide scene list, loaded once from a raw JSON resource, together with the index of
 * the selected scene. previousScene and nextScene change that index on the same SceneList and
 * re-post it through LiveData, so observers such as CountdownManager see each move. Steps stop at
 * either end of the list instead of wrapping around.
 */
package net.syladex.ting.scene;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import net.syladex.ting.R;
import net.syladex.ting.data.scene.Scene;
import net.syladex.ting.data.scene.SceneList;

public class SceneManager {
    private static SceneManager instance = null;

    private Context context = null;
    private SceneList sceneList = null;
    private MutableLiveData<SceneList> sceneListData = null;

    private SceneManager(Context context) {
        this.context = context.getApplicationContext();
        this.sceneList = new SceneList();
        this.sceneListData = new MutableLiveData<>();
        this.sceneList.setScenes(loadDefaultScenes());
        // setValue requires the main thread, so the first getInstance call must happen there.
        this.sceneListData.setValue(sceneList);
    }

    /**
     * 获得实例
     */
    public synchronized static SceneManager getInstance(Context context) {
        if (instance == null) {
            instance = new SceneManager(context);
        }
        return instance;
    }

    /**
     * 加载默认场景列表
     */
    private List<Scene> loadDefaultScenes() {
        // The resource must exist in the build; a missing id throws here, outside the try block.
        InputStream inputStream = context.getResources().openRawResource(R.raw.scene_list_default);
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.serializeNulls().create();
        List<Scene> scenes = null;
        // Closing the reader also closes the raw resource stream, on success or error.
        try (InputStreamReader reader = new InputStreamReader(inputStream)) {
            // The anonymous TypeToken subclass keeps the generic List<Scene> type for Gson.
            scenes = gson.fromJson(reader, new TypeToken<List<Scene>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when parsing fails; nextScene treats a null list as having zero scenes.
        return scenes;
    }

    /**
     * 获得场景列表数据
     */
    public LiveData<SceneList> getSceneListData() {
        return sceneListData;
    }

    /**
     * 上一个场景
     */
    public void previousScene() {
        int index = sceneList.getIndex();
        // At index 0 nothing changes and nothing is posted.
        if (index - 1 >= 0) {
            sceneList.setIndex(index - 1);
            sceneListData.setValue(sceneList);
        }
    }

    /**
     * 下一个场景
     */
    public void nextScene() {
        int index = sceneList.getIndex();
        // With 3 scenes at index 2, 3 < 3 fails and the index stays put. A null list counts as 0,
        // so the index never moves.
        if (index + 1 < (sceneList.getScenes() == null ? 0 : sceneList.getScenes().size())) {
            sceneList.setIndex(index + 1);
            sceneListData.setValue(sceneList);
        }
    }
}
