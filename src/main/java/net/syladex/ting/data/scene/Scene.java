/*
 * Holds one scene as read from JSON through Gson's SerializedName keys, and turns its stored
 * fields into usable values. For music, background and icon, the asset type builds a fixed path
 * under scene/<sceneId>/, while any other type returns the stored path. The slogan is chosen from
 * a language-keyed map using the device language and country.
 */
package net.syladex.ting.data.scene;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import net.syladex.base.util.DeviceInfo;

public class Scene {

    /**
     * Only PATH_TYPE_ASSET changes behaviour in the getters; PATH_TYPE_INTERNET, the default, and
     * any unknown value fall through to the stored path.
     */
    public static final int PATH_TYPE_INTERNET = 1;
    public static final int PATH_TYPE_ASSET = 2;

    @SerializedName("id")
    public String sceneId = null;

    @SerializedName("music_path")
    public String musicPath = null;
    @SerializedName("music_path_type")
    public int musicPathType = PATH_TYPE_INTERNET;

    @SerializedName("bg_path")
    public String bgPath = null;
    @SerializedName("bg_path_type")
    public int bgPathType = PATH_TYPE_INTERNET;

    @SerializedName("ic_path")
    public String icPath = null;
    @SerializedName("ic_path_type")
    public int icPathType = PATH_TYPE_INTERNET;

    @SerializedName("slogan")
    public Map<String, String> slogan = null;

    /**
     * Starts from the "default" entry and lets a Chinese-language device override it: country "cn"
     * reads "zh", any other country reads "zh-rTW". A missing key keeps the earlier value, and a
     * null map gives null. Example: language "zh", country "tw" and a map with only "default"
     * returns the default text.
     */
    public String getLocalizedSlogan() {
        String ret = null;
        if (slogan != null) {
            if (slogan.containsKey("default")) {
                ret = slogan.get("default");
            }

            if (TextUtils.equals(DeviceInfo.getLanguage(), "zh")) {
                if (TextUtils.equals(DeviceInfo.getCountry(), "cn")) {
                    if (slogan.containsKey("zh")) {
                        ret = slogan.get("zh");
                    }
                } else {
                    if (slogan.containsKey("zh-rTW")) {
                        ret = slogan.get("zh-rTW");
                    }
                }
            }
        }
        return ret;
    }

    public String getMusicUrl() {
        if (musicPathType == PATH_TYPE_ASSET) {
            return "scene/" + sceneId + "/music.ogg";
        }
        return musicPath;
    }

    public String getBgUrl() {
        if (bgPathType == PATH_TYPE_ASSET) {
            return "file:///android_asset/scene/" + sceneId + "/bg.jpg";
        }
        // Any other type, the internet one included, returns the stored path unchanged.
        return bgPath;
    }

    public String getIcUrl() {
        if (icPathType == PATH_TYPE_ASSET) {
            return "file:///android_asset/scene/" + sceneId + "/ic.png";
        }
        return icPath;
    }

    public int getMusicPathType() {
        return musicPathType;
    }
}
