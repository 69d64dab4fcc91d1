// Stand-in for com.zhy:okhttputils (no registry serves it): builds GET and form POST requests and
// runs them on the OkHttp client given to initClient.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    static OkHttpClient getClient() {
        return client;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }
}
