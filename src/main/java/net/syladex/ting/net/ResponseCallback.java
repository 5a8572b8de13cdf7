package net.syladex.ting.net;

import net.syladex.ting.net.response.BaseResponse;

/**
 * Runs on the main thread when delivered through ResponseDispatcher.
 */
public interface ResponseCallback<T extends BaseResponse> {
    /**
     * 回调接口
     *
     * @param successful 是否成功返回
     * @param errorCode  错误码
     * @param response   返回的数据。解析失败为null
     */
    void onResult(boolean successful, int errorCode, T response);
}
