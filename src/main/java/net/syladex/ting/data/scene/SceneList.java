/*
 * Pairs a scene list with the position of the current scene; readers call
 * getScenes().get(getIndex()), so the index must lie within the list.
 */
package net.syladex.ting.data.scene;

import java.util.List;

public class SceneList {
    private List<Scene> scenes = null;
    private int index = 0;

    public List<Scene> getScenes() {
        return scenes;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setScenes(List<Scene> scenes) {
        this.scenes = scenes;
    }

    public int getIndex() {
        return index;
    }
}
