/*
 * Runs a home screen with two image carousels, a member status card and a bottom tab bar. On
 * creation it fires three independent HTTP requests: one for each carousel's images, and one that
 * swaps the `user_id` extra for a token. The token is then stored in preferences and passed to
 * getData. getData fetches the member's permission and gem-card state. It sets the shared fields
 * isopen, has_gem_card and gem_cark_link, which later click handlers read to choose between a
 * dialog, a toast or opening another screen. The stored token is cleared on each way out of the
 * screen: the three tab buttons, the back key and onDestroy.
 */
package com.norvavik.bsdh;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavik.bsdh.activity.TaskHallActivity;
import com.norvavik.bsdh.activity.WebVideoActivity;
import com.norvavik.bsdh.adapter.TaskHallAdapter;
import com.norvavik.bsdh.bean.MainBannerBean;
import com.norvavik.bsdh.bean.Task;
import com.norvavik.bsdh.util.CustomViewsInfo;
import com.norvavik.bsdh.util.GlideApp;
import com.norvavik.bsdh.util.MyLogin;
import com.norvavik.bsdh.util.SharedPreferencesUtils;
import com.norvavik.bsdh.util.StatusBarUtil;
import com.norvavik.bsdh.util.StringUtil;
import com.norvavik.bsdh.util.UrlConstant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.toast.ToastUtils;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Main2Activity extends AppCompatActivity {
    @BindView(R.id.ban_head)
    XBanner mBanner;
    @BindView(R.id.ban_head2)
    XBanner mBanner2;
    private int ToPlay = 1;
    private String TAG = "MainActivity";
    ViewGroup.LayoutParams lp;
    @BindView(R.id.main_taber)
    LinearLayout mTaber;
    private List<Task.DataBean> list;
    private TaskHallAdapter adapter;
    /**
     * Last token read from preferences in onResume or received from the token request; getResult
     * also sends it.
     */
    private String token;
    @BindView(R.id.image_new_task)
    ImageView mTaskImage;
    @BindView(R.id.text_new_task_title)
    TextView mTaskTitle;
    @BindView(R.id.text_new_task)
    TextView mTaskCon;
    /**
     * True only after getData has succeeded with a nonzero istaskpower. Until that response
     * arrives it stays false, so clicks on the second carousel or the bag button show the
     * permission dialog.
     */
    private boolean isopen = false;
    @BindView(R.id.loading)
    FrameLayout mLoading;
    /**
     * Countdown ticks left for the loading overlay; it is decremented once per handled message and
     * never reset here.
     */
    private int time = 10;
    private static final int StartLoding = 11;
    /**
     * Each StartLoding message with time above zero shows the overlay, reschedules itself one
     * second later and decrements. Starting from 10, that gives ten visible ticks, and the
     * eleventh message hides the overlay about ten seconds after the first.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == StartLoding) {
                if (time>0) {
                    mLoading.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(StartLoding, 1000);
                    time--;
                } else {
                    mLoading.setVisibility(View.GONE);
                }

            }
        }
    };
    @BindView(R.id.lading_time)
    TextView lading_time;
    private String wex_sn;
    @BindView(R.id.new_bag)
    TextView textBag;
    /**
     * Zero means the member has no gem card yet; getData sets it and the new_bag click reads it.
     */
    private int has_gem_card = 0;
    /**
     * Link from the permission response, forwarded to TaskHallActivity as an extra.
     */
    private String gem_cark_link;
    private String user_id;
    /**
     * Tab bar height read from preferences; initView applies it.
     */
    private int tabHeight;

    /**
     * Views must be bound before initView touches mTaber. The intent extra must be read before
     * initData sends it as the token request's mid parameter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        // Falls back to 35 when nothing is stored. The value goes straight into
        // LayoutParams.height, which is in pixels.
        tabHeight = SharedPreferencesUtils.getInt(this, StringUtil.Tabler, 35);

        StatusBarUtil.transparencyBar(this);//透明状态栏
        StatusBarUtil.StatusBarLightMode(this);//黑色字体

        // Null when the launching intent carries no "user_id" extra.
        user_id = getIntent().getStringExtra("user_id");
        MyLogin.e("获得的id为" + user_id);

        initView();
        initData();
    }

    /**
     * Re-fetches member state on every return to the screen, but only when a token is already
     * stored. On a first launch the stored token is usually empty, so getData then comes from the
     * token response in initData instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        token = SharedPreferencesUtils.getString(this, StringUtil.Token, "");
        if (!TextUtils.isEmpty(token)) {
            getData(token);
        }
    }

    /**
     * Overrides the tab bar's layout height with the stored pixel value; setLayoutParams is needed
     * so the view re-measures.
     */
    private void initView() {
        lp = mTaber.getLayoutParams();
        lp.height = tabHeight;
        mTaber.setLayoutParams(lp);
    }

    private void initData() {
        if (list == null) {
            list = new ArrayList<>();
        }
        // The list is only ever emptied here, so repeated calls leave it empty.
        list.clear();

        // First carousel: its items load images but clicks do nothing.
        OkHttpUtils
                .post()
                .url(UrlConstant.GET_MAIN_BAN)//添加路径
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("请求网络失败");
                        MyLogin.e(TAG, "onResponse: 轮播图 请求网络失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e(TAG, "onResponse: 轮播图" + response);
                        // Closed before the answer came: Glide refuses a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        // An empty body only shows a toast; the carousel keeps whatever it showed
                        // before.
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e(TAG, "onResponse: 轮播图 response为空");
                        } else {
                            MainBannerBean bean;
                            try {
                                bean = new Gson().fromJson(response, MainBannerBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                ToastUtils.show("数据解析失败");
                                return;
                            }
                            // Any server code other than 200 shows the server's message and leaves
                            // the carousel unchanged.
                            if (bean.getCode() != 200) {
                                ToastUtils.show(bean.getMsg());
                            } else {
                                final ArrayList<CustomViewsInfo> imgs = new ArrayList<>();
                                List<MainBannerBean.DataBean> data = bean.getData();
                                // A null data list also leaves the carousel unset.
                                if (data != null) {
                                    for (int i = 0; i < data.size(); i++) {
                                        // Each entry's relative image path is appended to PIC_URL
                                        // to form a full URL.
                                        imgs.add(new CustomViewsInfo(UrlConstant.PIC_URL + data.get(i).getImage_url()));
                                    }
                                    //加载图片网络地址
                                    mBanner.setBannerData(R.layout.layout_custom_view, imgs);

                                    // XBanner calls this once per page. The image is looked up by
                                    // position in the same imgs list given to setBannerData, so
                                    // both stay in step.
                                    mBanner.loadImage(new XBanner.XBannerAdapter() {
                                        @Override
                                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                                            ImageView view1 = view.findViewById(R.id.tv);
                                            GlideApp.with(Main2Activity.this)
                                                    .load(imgs.get(position).getXBannerUrl())
                                                    .into(view1);
                                        }
                                    });
                                    mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(XBanner banner, Object model, View view, int position) {

                                        }
                                    });

                                }

                            }

                        }
                    }
                });

        // Second carousel: it parses like the first, but its item clicks depend on isopen.
        OkHttpUtils
                .post()
                .url(UrlConstant.GET_MAIN_BAN2)//添加路径
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("请求网络失败");
                        MyLogin.e(TAG, "onResponse: 轮播图 请求网络失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e(TAG, "onResponse: 轮播图" + response);
                        // Closed before the answer came: Glide refuses a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e(TAG, "onResponse: 轮播图 response为空");
                        } else {
                            MainBannerBean bean;
                            try {
                                bean = new Gson().fromJson(response, MainBannerBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                ToastUtils.show("数据解析失败");
                                return;
                            }
                            if (bean.getCode() != 200) {
                                ToastUtils.show(bean.getMsg());
                            } else {
                                final ArrayList<CustomViewsInfo> imgs = new ArrayList<>();
                                List<MainBannerBean.DataBean> data = bean.getData();
                                if (data != null) {
                                    for (int i = 0; i < data.size(); i++) {
                                        imgs.add(new CustomViewsInfo(UrlConstant.PIC_URL + data.get(i).getImage_url()));
                                    }
                                    //加载图片网络地址
                                    mBanner2.setBannerData(R.layout.layout_custom_view, imgs);

                                    mBanner2.loadImage(new XBanner.XBannerAdapter() {
                                        @Override
                                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                                            ImageView view1 = view.findViewById(R.id.tv);
                                            GlideApp.with(Main2Activity.this)
                                                    .load(imgs.get(position).getXBannerUrl())
                                                    .into(view1);
                                        }
                                    });
                                    mBanner2.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                                            // Before permission is confirmed, or when it is
                                            // denied, a click shows the permission dialog;
                                            // otherwise it opens WebVideoActivity.
                                            if (!isopen) {
                                                showDialog();
                                            } else {
                                                startActivity(new Intent(Main2Activity.this, WebVideoActivity.class));
                                            }

                                        }
                                    });

                                }

                            }

                        }
                    }
                });

        // Exchanges the member id for a token; a successful answer chains into getData.
        OkHttpUtils
                .post()
                .url(UrlConstant.GET_ID2TOKEN)//添加路径
                .addParams("mid", user_id)//添加参数
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("请求网络失败");
                        MyLogin.e(TAG, "onResponse: 获取会员token 请求网络失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e(TAG, "onResponse: 获取会员token");

                        // An empty body leaves the token unset, so getData is not called from
                        // here.
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e(TAG, "onResponse: 获取会员token response为空");
                        } else {
                            try {
                                JSONObject object = new JSONObject(response);
                                // getInt throws JSONException when "code" is missing, which lands
                                // in the catch below.
                                if (object.getInt("code") != 200) {
                                    ToastUtils.show(object.getString("msg"));
                                } else {
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    // The token is saved before getData runs, so a later onResume
                                    // on this screen can call getData without asking again.
                                    token = jsonObject.getString("token");
                                    SharedPreferencesUtils.savaString(Main2Activity.this, StringUtil.Token, token);
                                    getData(token);
                                }
                            } catch (JSONException e) {
                                // A malformed body is only logged; no token is stored and getData
                                // is not called.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for the member's task permission and gem-card state, then fills the status
     * card. It is called from onResume and from the token response, so two calls can overlap;
     * whichever answer arrives last sets the shared fields.
     */
    private void getData(String token) {
        OkHttpUtils
                .post()
                .url(UrlConstant.GET_LIMIT)//添加路径
                .addParams("token", token)//添加参数
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("请求网络失败");
                        MyLogin.e(TAG, "onResponse: 是否有任务权限 请求网络失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e(TAG, "onResponse: 是否有任务权限" + response);
                        // Unlike the token request, this callback touches views and Glide, so it
                        // stops when the activity is gone.
                        if (isDestroyed()) {
                            return;
                        }
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e(TAG, "onResponse: 是否有任务权限 response为空");
                        } else {
                            try {
                                JSONObject object = new JSONObject(response);
                                // A non-200 code only shows a toast; isopen and the card fields
                                // keep their previous values.
                                if (object.getInt("code") != 200) {
                                    ToastUtils.show(object.getString("msg"));
                                } else {
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    int istaskpower = jsonObject.getInt("istaskpower");
                                    // Both fields are assigned before the permission branch. If a
                                    // key read after them throws, they still hold the new values
                                    // while isopen does not change.
                                    has_gem_card = jsonObject.getInt("has_gem_card");
                                    gem_cark_link = jsonObject.getString("gem_cark_link");
                                    // Zero means no task permission: isopen is cleared and the
                                    // dialog pops up at once.
                                    if (istaskpower == 0) {
                                        isopen = false;
                                        showDialog();
                                    } else {
                                        isopen = true;
                                        GlideApp.with(Main2Activity.this)
                                                .load(jsonObject.getString("member_avatar"))
                                                .into(mTaskImage);
                                        mTaskTitle.setText(jsonObject.getString("member_tgrade"));
                                        // With no card, the bag button is shown so the member can
                                        // apply. With a card, the card number is shown and the
                                        // button hidden, so the TaskHallActivity path in
                                        // onViewClicked is reachable only while has_gem_card is 0.
                                        if (has_gem_card == 0) {
                                            mTaskCon.setText("你已成为宝石自媒体会员可免费办理宝石卡返现金");
                                            textBag.setText("去办理");
                                            textBag.setVisibility(View.VISIBLE);
                                        } else {
                                            mTaskCon.setText("卡号" + jsonObject.getString("gem_card") + "\n " + "请去寻宝团多邀请好友.享更多福利");
                                            textBag.setVisibility(View.GONE);
                                        }

                                    }

                                }
                            } catch (JSONException e) {
                                // Any missing key or malformed body stops the update partway
                                // through; views already set stay as they are.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * All three tab buttons clear the stored token and close the screen, so the next entry must
     * fetch a new token from the user id.
     */
    @OnClick({R.id.mainfragment_rbtn_home, R.id.mainfragment_rbtn_find, R.id.mainfragment_rbtn_wode, R.id.new_bag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mainfragment_rbtn_home:
                SharedPreferencesUtils.savaString(this, StringUtil.Token, "");
                finish();
                break;
            case R.id.mainfragment_rbtn_find:
                SharedPreferencesUtils.savaString(this, StringUtil.Token, "");
                finish();
                break;
            case R.id.mainfragment_rbtn_wode:
                SharedPreferencesUtils.savaString(this, StringUtil.Token, "");
                finish();
                break;
            case R.id.new_bag:
                // Three outcomes: no permission shows the dialog; permission without a card opens
                // TaskHallActivity with the link; permission with a card only shows a toast.
                if (isopen) {
                    if (has_gem_card == 0) {
                        Intent intent = new Intent(Main2Activity.this, TaskHallActivity.class);
                        intent.putExtra("gem_cark_link", gem_cark_link);
                        startActivity(intent);
                    } else {
                        ToastUtils.show("打开寻宝团,多邀请好友吧");
                    }
                } else {
                    showDialog();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the current token and the given order number, then shows the result dialog: the
     * success layout when code is 200, the failure layout otherwise.
     */
    private void getResult(String order_sn) {
        OkHttpUtils
                .post()
                .url(UrlConstant.GET_TO_PLAY_STAE)//添加路径
                .addParams("token", token)//添加参数
                .addParams("order_sn", order_sn)//添加参数
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("请求网络失败");
                        MyLogin.e("onResponse: 开通任务权限 请求网络失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e("onResponse: 开通任务权限" + response);
                        // An empty body or a JSON parse error shows no dialog at all.
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e("onResponse: 开通任务权限 response为空");
                        } else {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("code") != 200) {
                                    showToDialog(false);
                                } else {
                                    showToDialog(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 手机是否安装指定应用，未安装时跳转应用市场
     */
    public boolean checkPackage(String packageName) {
        // Null or empty names return false without asking the package manager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // Returns normally when the package is known and throws NameNotFoundException
            // otherwise; GET_UNINSTALLED_PACKAGES also matches packages removed while keeping
            // their data.
            getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Besides returning false, it sends the user to the store listing of the missing
            // package through a market: details link.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return false;
        }
    }


    //淘口令跳转详情
    public void openTaobao(String itemId) {
        // Does nothing when checkPackage returns false; in that case checkPackage has already
        // opened the store page.
        if (checkPackage("com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The argument is used as the whole data URI, not just an id. An explicit component in
            // the checked package then receives it.
            Uri content_url = Uri.parse(itemId);
            intent.setData(content_url);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            startActivity(intent);
        }
    }

    /**
     * Shows the permission dialog. Each of its three buttons only dismisses it, and the confirm
     * button also shows a toast; no request is sent.
     */
    public void showDialog() {
        // Any exception while building or showing the dialog is swallowed, so the caller carries
        // on as if no dialog was requested.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            // 引入窗口配置文件
            View view = inflater.inflate(R.layout.dialog_transfer_accounts, null);
            // 创建对话框
            builder.setView(view);
            final AlertDialog dlg = builder.create();
            // Neither back nor an outside touch closes it; only the buttons inside do.
            dlg.setCanceledOnTouchOutside(false);
            dlg.setCancelable(false);
            dlg.show();
            WindowManager m = getWindowManager();
            Window window = dlg.getWindow();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = dlg.getWindow().getAttributes();
            // The dialog window is widened to the full display width in pixels. With the
            // transparent background set below, only the inflated layout's own drawing shows.
            p.width = d.getWidth();
            dlg.getWindow().setAttributes(p);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView imageQuit = view.findViewById(R.id.image_quit);
            TextView textQuit = view.findViewById(R.id.text_quit);
            TextView textSure = view.findViewById(R.id.text_sure);

            imageQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                }
            });
            textQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                }
            });
            textSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.show("申请已提交");
                    dlg.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * `is` picks the success or failure look. Exactly one of the "again" and "sure" buttons is
     * visible in each case, and every button dismisses the dialog.
     */
    private void showToDialog(boolean is) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.dialog_to_play, null);
        // 创建对话框
        builder.setView(view);
        final AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
        WindowManager m = getWindowManager();
        Window window = dlg.getWindow();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();
        p.width = d.getWidth();
        dlg.getWindow().setAttributes(p);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imageQuit = view.findViewById(R.id.image_quit);
        ImageView dialog_image = view.findViewById(R.id.dialog_image);
        TextView dialog_text = view.findViewById(R.id.dialog_text);
        TextView textAgain = view.findViewById(R.id.text_again);
        TextView textSure = view.findViewById(R.id.text_sure);
        // Success shows the success image, pink text and only the confirm button. Failure shows
        // the error image, grey text and only the retry button.
        if (is) {
            dialog_image.setImageDrawable(getDrawable(R.mipmap.to_success));
            dialog_text.setTextColor(Color.parseColor("#F596AA"));
            dialog_text.setText("恭喜您！开通成功!");
            textAgain.setVisibility(View.GONE);
            textSure.setVisibility(View.VISIBLE);

        } else {
            dialog_image.setImageDrawable(getDrawable(R.mipmap.to_error));
            dialog_text.setTextColor(Color.parseColor("#4B4B4B"));
            dialog_text.setText("支付失败");
            textAgain.setVisibility(View.VISIBLE);
            textSure.setVisibility(View.GONE);

        }
        imageQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        // The retry button only dismisses and shows a toast; it does not call getResult again.
        textAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                ToastUtils.show("申请已提交");
            }
        });
        textSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }


    /**
     * The back key clears the stored token before default handling, which finishes the activity.
     * This matches the tab buttons and onDestroy.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferencesUtils.savaString(this, StringUtil.Token, "");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drops pending countdown ticks so none runs after the screen stops; the overlay keeps
     * whatever visibility it had.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeMessages(StartLoding);
    }

    /**
     * Clearing here also covers a recreation, such as a configuration change, so a recreated
     * screen fetches a new token through initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferencesUtils.savaString(this, StringUtil.Token, "");
    }


}
