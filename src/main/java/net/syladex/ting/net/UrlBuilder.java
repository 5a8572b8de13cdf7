package net.syladex.ting.net;

import okhttp3.HttpUrl;

public class UrlBuilder {
    /**
     * Builds an https URL from a separate host and path.
     */
    public static String build(String host, String path) {
        return new HttpUrl.Builder()
                .scheme("https")
                .host(host)
                .addPathSegments(path)
                .build()
                .toString();
    }
}
