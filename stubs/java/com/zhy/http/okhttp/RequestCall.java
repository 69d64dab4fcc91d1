// Stand-in for com.zhy:okhttputils' RequestCall (no registry serves it): enqueues the request on
// the client and hands the body, or the failure, to the callback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // The id handed to the callbacks is always 0 here, and the stub builder offers no
                // way to set one. In okhttputils the builders carry an id() that reaches the
                // callbacks.
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (Response closing = response) {
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("request failed, response code " + response.code()));
                        return;
                    }
                    final String body = response.body().string();
                    main.post(() -> callback.onResponse(body, 0));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
