/*
 * Checks how Scene picks its slogan for the default locale and builds its URLs from the path type,
 * and how SceneManager keeps the index inside the bundled list.
 */
package net.syladex.ting.data.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.syladex.ting.scene.SceneManager;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // sloganIn changes the default locale for the whole process, so it is put back after each
        // test.
        Locale.setDefault(locale);
    }

    private static String sloganIn(Locale locale, String... keys) {
        Locale.setDefault(locale);
        Scene scene = new Scene();
        scene.slogan = new HashMap<>();
        for (String key : keys) {
            // Each value names its own key, so the returned text shows which key was chosen.
            scene.slogan.put(key, key + " text");
        }
        return scene.getLocalizedSlogan();
    }

    @Test
    public void theSloganFollowsTheLanguageAndCountry() {
        // A US locale gets "default". Simplified Chinese gets "zh", the language alone.
        // Traditional Chinese gets "zh-rTW", the language and its region.
        assertEquals("default text", sloganIn(Locale.US, "default", "zh", "zh-rTW"));
        assertEquals("zh text", sloganIn(Locale.SIMPLIFIED_CHINESE, "default", "zh", "zh-rTW"));
        assertEquals("zh-rTW text", sloganIn(Locale.TRADITIONAL_CHINESE, "default", "zh", "zh-rTW"));
        // a missing translation keeps the default
        assertEquals("default text", sloganIn(Locale.SIMPLIFIED_CHINESE, "default"));
        // A scene with no slogan map returns null.
        assertNull(new Scene().getLocalizedSlogan());
    }

    @Test
    public void urlsFollowThePathType() {
        Scene scene = new Scene();
        scene.sceneId = "rain";
        scene.musicPath = "m";
        scene.bgPath = "b";
        scene.icPath = "i";
        // the default type is the internet one, whose stored paths are the URLs
        assertEquals("m", scene.getMusicUrl());
        assertEquals("b", scene.getBgUrl());
        assertEquals("i", scene.getIcUrl());

        scene.musicPathType = scene.bgPathType = scene.icPathType = Scene.PATH_TYPE_ASSET;
        // With the asset type, music becomes a plain asset path under scene/<sceneId>, while the
        // background and icon get the asset URL prefix.
        assertEquals("scene/rain/music.ogg", scene.getMusicUrl());
        assertEquals("file:///android_asset/scene/rain/bg.jpg", scene.getBgUrl());
        assertEquals("file:///android_asset/scene/rain/ic.png", scene.getIcUrl());

        // An unknown type, 3 here, falls back to the stored paths as they are.
        scene.musicPathType = scene.bgPathType = scene.icPathType = 3;
        assertEquals("m", scene.getMusicUrl());
        assertEquals("b", scene.getBgUrl());
        assertEquals("i", scene.getIcUrl());
    }

    @Test
    public void theBundledListParsesAndTheIndexStaysWithinIt() {
        SceneManager manager = SceneManager.getInstance(RuntimeEnvironment.getApplication());
        SceneList list = manager.getSceneListData().getValue();
        // The bundled list holds 3 scenes.
        assertEquals(3, list.getScenes().size());

        for (int i = 0; i < 5; i++) {
            manager.nextScene();
        }
        // Moving past either end stops at the last or first index and does not wrap. The list read
        // before the moves reflects them, so the manager changes that same object.
        assertEquals(2, list.getIndex());
        for (int i = 0; i < 5; i++) {
            manager.previousScene();
        }
        assertEquals(0, list.getIndex());
    }
}
