/*
 * Opens a web page in an in-app ProgressWebView, taking the URL from the intent extra
 * "gem_cark_link" and an optional page title from "web_name". onCreate sizes the header bar from a
 * stored height, sets a light status bar and then calls initData. initData turns on JavaScript and
 * DOM storage, turns off zoom and caching, installs a client and loads the URL. The client keeps
 * http and https navigation inside this WebView and cancels any load that reports an SSL error.
 * The back button finishes the activity.
 */
package com.norvavik.bsdh.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.util.MyLogin;
import com.norvavik.bsdh.util.SharedPreferencesUtils;
import com.norvavik.bsdh.util.StatusBarUtil;
import com.norvavik.bsdh.util.StringUtil;
import com.norvavik.bsdh.view.ProgressWebView;

public class WebShowActivity extends AppCompatActivity {

    ViewGroup.LayoutParams lp;
    private int tabHeight;
    @BindView(R.id.taber)
    LinearLayout mTaber;
    @BindView(R.id.progressWebview)
    ProgressWebView mWebView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.linear_nodata1)
    LinearLayout Nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_show);
        ButterKnife.bind(this);

        // Defaults to 35 pixels when no height is stored under StringUtil.Tabler.
        tabHeight = SharedPreferencesUtils.getInt(this, StringUtil.Tabler, 35);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        lp = mTaber.getLayoutParams();
        lp.height = tabHeight;
        mTaber.setLayoutParams(lp);

        initData();
    }

    /**
     * The annotation only silences the lint warning about enabling JavaScript below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        Intent intent = getIntent();
        String Url = intent.getStringExtra("gem_cark_link");
        String web_name = intent.getStringExtra("web_name");//获取标题
        // With no title extra, the title view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(web_name)) {
            title.setText(web_name);
        }

        //获取WebView设置
        WebSettings webSettings = mWebView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //不支持缩放
        webSettings.setSupportZoom(false);
        //隐藏缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持本地存储
        webSettings.setDomStorageEnabled(true);
        // 5.0以上不加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An https page loads no http subresources; the setting exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MyLogin.e("url+++" + url);
                // Only http and https links are passed to loadUrl here, and true keeps the WebView
                // from loading them a second time; other URLs are left to the WebView's own handling.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    mWebView.loadUrl(url);
                    return true;
                }

                return false;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling makes the WebView abandon the page whose certificate check failed
                // instead of showing it.
                sslErrorHandler.cancel();
            }

        });

        MyLogin.e("第一次请求的url" + Url);
        // Runs after the client is set, so redirects and link taps from this first page already go
        // through the client.
        mWebView.loadUrl(Url);

        // The Nodata layout is shown whenever a title was passed and hidden otherwise, whether or
        // not the page loads.
        if (!TextUtils.isEmpty(web_name)) {
            Nodata.setVisibility(View.VISIBLE);
        } else {
            Nodata.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.black)
    public void onViewClicked() {
        finish();
    }
}
