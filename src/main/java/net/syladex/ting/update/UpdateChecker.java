/*
 * Fetches update version numbers from the configured endpoint and caches them in SettingsStore.
 * checkUpdate reports false at once when the context or requester is missing. Otherwise it
 * requests asynchronously and saves both versions only when transport, HTTP status, parsing and
 * the server error code all succeed. The getters return the cached values, which are 0 before any
 * successful check.
 */
package net.syladex.ting.update;

import android.content.Context;

import net.syladex.ting.constants.ApiConfig;
import net.syladex.ting.net.ActionCallback;
import net.syladex.ting.net.ApiRequester;
import net.syladex.ting.net.CallbackNotifier;
import net.syladex.ting.net.ResponseCallback;
import net.syladex.ting.net.UrlBuilder;
import net.syladex.ting.storage.SettingsStore;
import net.syladex.ting.update.model.UpdateInfo;

public class UpdateChecker {
    /**
     * 获得可选更新的版本号
     */
    public static int getSuggestVersion(Context context) {
        return SettingsStore.getInstance(context).getInt("key_update_ver_suggest", 0);
    }

    /**
     * 获得强制更新的版本号
     */
    public static int getForceVersion(Context context) {
        return SettingsStore.getInstance(context).getInt("key_update_ver_force", 0);
    }

    /**
     * 保存版本号
     */
    private static void saveVersions(Context context, int suggestVer, int forceVer) {
        SettingsStore.getInstance(context).putInt("key_update_ver_suggest", suggestVer);
        SettingsStore.getInstance(context).putInt("key_update_ver_force", forceVer);
    }

    /**
     * 请求服务器，检测更新信息，并保存更新版本号。
     */
    public static void checkUpdate(final Context context, final ActionCallback callback) {
        if (context == null) {
            CallbackNotifier.notifyResult(callback, false);
            return;
        }
        // 请求更新信息
        ApiRequester requester = ApiRequester.getInstance(context);
        if (requester == null) {
            CallbackNotifier.notifyResult(callback, false);
            return;
        }
        String url = UrlBuilder.build(ApiConfig.HOST, ApiConfig.PATH);
        requester.request(url, new ResponseCallback<UpdateInfo>() {
            @Override
            public void onResult(boolean successful, int errorCode, UpdateInfo updateInfo) {
                // On success errorCode carries the server's error field, so 0 is the only accepted
                // value; a missing field arrives as -1 and fails.
                if (!successful ||
                        errorCode != 0 ||
                        updateInfo == null) {
                    CallbackNotifier.notifyResult(callback, false);
                    return;
                }

                // 保存版本号
                saveVersions(context, updateInfo.getSuggestVersion(), updateInfo.getForceVersion());

                CallbackNotifier.notifyResult(callback, true);
            }
        }, UpdateInfo.class);
    }
}
