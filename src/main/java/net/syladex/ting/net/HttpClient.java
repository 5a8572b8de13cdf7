/*
 * Wraps one OkHttpClient configured from HttpConfig and builds GET calls with optional headers.
 * Calls are returned unstarted, so the caller chooses execute or enqueue.
 */
package net.syladex.ting.net;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClient {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient client = null;

    public HttpClient(HttpConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A null config keeps OkHttp's own default timeouts.
        if (config != null) {
            builder.connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS);
            builder.readTimeout(config.readTimeout, TimeUnit.MILLISECONDS);
            builder.writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS);
        }
        client = builder.build();
    }

    public Call newCall(String url, Map<String, String> headers) {
        Request.Builder request = new Request.Builder()
                .url(url)
                .get();
        // A null or empty header map adds nothing.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers
                    .entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // Each Call can be executed or enqueued only once.
        return client.newCall(request.build());
    }
}
