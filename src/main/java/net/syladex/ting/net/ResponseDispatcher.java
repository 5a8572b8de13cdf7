/*
 * Turns an OkHttp response into a typed result and hands it to a ResponseCallback through
 * ThreadUtils.runOnMainThread. Failures before or during parsing report their own negative codes:
 * -12 for no context, -13 for no response, -14 for a null parse result and -15 for any exception.
 * A non-2xx response reports its HTTP status instead. A parsed body reports success with the
 * server's error field as the code, so callers must check both.
 */
package net.syladex.ting.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.syladex.ting.net.response.BaseResponse;
import net.syladex.ting.util.ThreadUtils;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseDispatcher {
    public static <T extends BaseResponse> void parseResponse(final Context context,
                                                              final String requestUrl,
                                                              final ResponseCallback<T> callback,
                                                              Response response,
                                                              Class<T> clazz) {
        if (context == null) {
            dispatchResult(callback, false, -12, null);
            return;
        }
        if (response == null) {
            dispatchResult(callback, false, -13, null);
            return;
        }
        if (response.isSuccessful()) {
            try {
                // 直接解析
                ResponseBody body = response.body();
                // string() reads the whole body into memory and closes it, so it can be called
                // only once.
                String bodyString = body.string();
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.serializeNulls().create();
                // Gson returns null for an empty body, which gives -14; malformed JSON throws,
                // which gives -15.
                T result = gson.fromJson(bodyString, clazz);
                if (result == null) {
                    dispatchResult(callback, false, -14, null);
                    return;
                }
                // 将结果中的错误码交给回调
                dispatchResult(callback, true, result.getErrorCode(), result);
            } catch (Exception e) {
                e.printStackTrace();
                dispatchResult(callback, false, -15, null);
            }
        } else {
            // The unread body is closed to free the connection; code() is still readable
            // afterwards.
            response.close();
            dispatchResult(callback, false, response.code(), null);
        }
    }

    public static <T extends BaseResponse> void dispatchResult(final ResponseCallback<T> callback,
                                                               final boolean successful,
                                                               final int errorCode,
                                                               final T response) {
        // A null callback drops the result silently.
        if (callback != null) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(successful, errorCode, response);
                }
            });
        }
    }
}
