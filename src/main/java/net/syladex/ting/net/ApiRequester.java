/*
 * Sends GET requests that carry device and app query parameters, and hands the results to
 * ResponseDispatcher. One instance, built from the application context, owns a single HttpClient
 * with an 8 s connect timeout and 30 s read and write timeouts. request() appends the parameters,
 * enqueues the call asynchronously, and routes both network failures and responses to the caller's
 * callback through ThreadUtils.runOnMainThread.
 */
package net.syladex.ting.net;

import android.content.Context;

import java.io.IOException;

import net.syladex.base.util.DeviceInfo;
import net.syladex.ting.net.response.BaseResponse;
import net.syladex.ting.util.AppInfo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;

public class ApiRequester {
    private static ApiRequester instance = null;

    private Context context = null;
    private HttpClient httpClient = null;

    private ApiRequester(Context context) {
        this.context = context;
        // init http client
        HttpConfig config = new HttpConfig();
        config.connectTimeout = 8000;
        config.readTimeout = 30000;
        config.writeTimeout = 30000;
        httpClient = new HttpClient(config);
    }

    public synchronized static ApiRequester getInstance(Context context) {
        // A null context yields null rather than an instance, so callers must check the result, as
        // UpdateChecker does.
        if (context == null) {
            return null;
        }
        if (instance == null) {
            instance = new ApiRequester(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 发送请求
     */
    public <T extends BaseResponse> Call request(final String url,
                                                 final ResponseCallback<T> callback,
                                                 final Class<T> clazz) {
        // build  url
        HttpUrl parsedUrl = HttpUrl.parse(url);
        // The url must parse as an http or https URL; HttpUrl.parse returns null otherwise, and
        // this line then throws.
        HttpUrl.Builder httpUrlBuilder = parsedUrl.newBuilder();
        // add param mcc
        httpUrlBuilder.addQueryParameter("mcc", DeviceInfo.getMcc(context));
        // add param mnc
        httpUrlBuilder.addQueryParameter("mnc", DeviceInfo.getMnc(context));
        // add param cv
        httpUrlBuilder.addQueryParameter("cv", AppInfo.getVersionName());
        // add param did
        httpUrlBuilder.addQueryParameter("did", DeviceInfo.getDeviceId(context));
        // build url string
        String urlString = httpUrlBuilder.build().toString();

        // send request
        Call httpCall = httpClient.newCall(urlString, null);
        // enqueue runs the call on OkHttp's own threads. The returned Call lets the caller cancel
        // it.
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -11 marks a transport failure such as a timeout or no connection. It is distinct
                // from HTTP status codes and from the parse codes -12 to -15.
                ResponseDispatcher.dispatchResult(callback, false, -11, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The original url, without the added parameters, is what gets passed on.
                ResponseDispatcher.parseResponse(context, url, callback, response, clazz);
            }
        });
        return httpCall;
    }
}
