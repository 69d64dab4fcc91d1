/*
 * Sets up process-wide services when the Flutter application process starts. It publishes itself
 * as a static Context, initialises toasts, installs one OkHttp client into OkHttpUtils,
 * initialises Tiny, and creates and registers the shared IWXAPI.
 */
package com.norvavik.bsdh.app;

import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zxy.tiny.Tiny;

import io.flutter.app.FlutterApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends FlutterApplication{

    /*** app的上下文*/
    public static Context context;
    /**
     * Null until onCreate has run; after that it holds the registered WeChat API instance.
     */
    public static IWXAPI msgApi;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ToastUtils.init(getApplicationContext());

        //初始化网络请求
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(50000, TimeUnit.MILLISECONDS)
                .build();
        // From this call on, requests sent through OkHttpUtils use a 20 s connect timeout and a 50
        // s read timeout.
        OkHttpUtils.initClient(okHttpClient);
        Tiny.getInstance().init(this);


        // Created with a null app id; the id is supplied by the registerApp call that follows.
        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
    }
}
