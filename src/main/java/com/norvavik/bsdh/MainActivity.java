/*
 * Hosts the Flutter UI and links it to native screens and to a version check.
 * configureFlutterEngine registers plugins, keeps the engine for the lifecycle overrides, and
 * installs a method channel whose calls open one of three native activities with the caller's id.
 * Each onResume reports the resume to Flutter and asks the server for the current Android version.
 * When the installed versionName compares lower, a message to handler starts a download from the
 * URL stored in fileUrl.
 */
package com.norvavik.bsdh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvavik.bsdh.activity.MissionActivity;
import com.norvavik.bsdh.activity.MyGemActivity;
import com.norvavik.bsdh.util.MyLogin;
import com.norvavik.bsdh.util.PackageUtil;
import com.norvavik.bsdh.util.UrlConstant;
import com.hjq.toast.ToastUtils;
import com.king.app.updater.AppUpdater;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.math.BigInteger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FlutterActivity {
    /**
     * This channel name must match the one the Dart side opens, or its method calls reach no
     * handler here.
     */
    private static final String CHANNEL_NATIVE = "com.example.my_flutter/native";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Set in configureFlutterEngine. onResume, onPause and onStop dereference it, so they depend
     * on that method having run first.
     */
    private FlutterEngine flutterEngine;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds the download URL from the latest version response, which handler reads when it builds
     * the updater; it stays empty until a newer version is reported.
     */
    private String fileUrl = "";

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        this.flutterEngine = flutterEngine;
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL_NATIVE);
        methodChannel.setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                        // Each of the three known method names starts a different activity with
                        // request code 1, passing the Dart argument "id" on as the "user_id"
                        // extra; any other name is answered with notImplemented.
                        switch (methodCall.method) {
                            case "jumpToNative":
                                Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                                intent.putExtra("user_id", methodCall.<String>argument("id"));
                                startActivityForResult(intent, 1);
                                break;
                            case "jumpToNative2":
                                Intent intent2 = new Intent(MainActivity.this, MyGemActivity.class);
                                intent2.putExtra("user_id", methodCall.<String>argument("id"));
                                startActivityForResult(intent2, 1);
                                break;
                            case "jumpToNative3":
                                Intent intent3 = new Intent(MainActivity.this, MissionActivity.class);
                                intent3.putExtra("user_id", methodCall.<String>argument("id"));
                                startActivityForResult(intent3, 1);
                                break;
                            default:
                                result.notImplemented();
                                break;
                        }
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        flutterEngine.getLifecycleChannel().appIsResumed();
        // The version request is sent on every resume, not only at launch, so coming back to this
        // screen queries the server again.
        initData();
    }

    private void initData() {
        OkHttpUtils.get()
                .url(UrlConstant.GET_APP_SERVER)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MyLogin.e("MainActivity", "onError: 请求服务端app版本号失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body shows a network toast; malformed JSON or missing keys throw
                // JSONException, which is only printed below.
                if (TextUtils.isEmpty(response)) {
                    ToastUtils.show("请检查你的网络设置");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only code 200 goes on to the version check; any other code ends the
                        // callback without feedback.
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String android_version = data.getString("android_version");
                            int versionCode = PackageUtil.getVersionCode(MainActivity.this);
                            String versionName = PackageUtil.getVersionName(MainActivity.this);
                            MyLogin.e("MainActivity", "onResponse: " + android_version + "++" + versionCode + "--" + versionName);
                            // The comparison uses versionName; versionCode is only logged. An
                            // equal or newer local version does nothing, and only a negative
                            // result schedules the update.
                            if (compareVersion(versionName, android_version) < 0) {
                                handler.sendEmptyMessage(SHOW_UPDATE_DIALOG);
                                fileUrl = data.getString("android_download_url");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Compares dotted versions part by part, numbers by their value, so 1.0.10 is newer than 1.0.9.
     */
    private static int compareVersion(String a, String b) {
        // Missing trailing parts count as "0", so "1.2" against "1.2.0" returns 0. When either
        // part of a pair is not all digits, the pair falls back to String.compareTo; for example
        // "0-beta" against "0" is positive because it is longer. BigInteger keeps long digit runs
        // from overflowing. Only the sign of the result matters to callers.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c = p.matches("\\d+") && q.matches("\\d+") ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 收到版本更新消息后开始下载新版本
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only SHOW_UPDATE_DIALOG is handled. The updater reads fileUrl when the message is
            // processed and shows progress under the launcher icon.
            if (msg.what == SHOW_UPDATE_DIALOG) {
                new AppUpdater.Builder()
                        .setUrl(fileUrl)
                        .setChannelName("版本更新")
                        .setNotificationIcon(R.mipmap.ic_launcher)
                        .build(MainActivity.this)
                        .start();
            }
        }
    };
    public static final int SHOW_UPDATE_DIALOG = 0;

    private void showUpdateDialog() {
        //1.创建建造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置点击外部不可取消
        builder.setCancelable(false);
        //2.设置标题
        builder.setTitle("版本更新提示");
        //4.设置显示内容
        builder.setMessage("檢查到有最新版本,是否更新?");
        //5.设置取消按钮
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        //6.设置确认按钮
        builder.setPositiveButton("立刻更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        //7.显示
        builder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause reports inactive and onStop reports paused, so the Dart side sees the same
        // lifecycle states as the activity.
        flutterEngine.getLifecycleChannel().appIsInactive();
    }

    @Override
    protected void onStop() {
        super.onStop();
        flutterEngine.getLifecycleChannel().appIsPaused();
    }
}
