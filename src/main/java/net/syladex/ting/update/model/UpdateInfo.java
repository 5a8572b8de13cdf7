/*
 * Update-check reply that adds suggested and forced version numbers, read from "up_suggest" and
 * "up_force", to BaseResponse's fields. Either number stays 0 when its field is missing.
 */
package net.syladex.ting.update.model;

import com.google.gson.annotations.SerializedName;

import net.syladex.ting.net.response.BaseResponse;

public class UpdateInfo extends BaseResponse {

    @SerializedName(value = "up_suggest")
    private int suggestVersion = 0;

    @SerializedName(value = "up_force")
    private int forceVersion = 0;

    /**
     * 获得可选更新的版本号
     */
    public int getSuggestVersion() {
        return suggestVersion;
    }

    /**
     * 获得强制更新的版本号
     */
    public int getForceVersion() {
        return forceVersion;
    }
}
