/*
 * Shows the progress of a multi-day gift task and lets the user complete the current step by
 * installing or opening another app. Each onResume reloads the task detail using the token and the
 * taskgift_id from the launching intent. The reload redraws the header, the progress bar and seven
 * day markers, and rebuilds the list adapter. startOpenUse and startOpenUse2 record the item id in
 * perform_id and set pendingAction before the user leaves for the other app. On the next onResume
 * the install or the time spent away is checked; if it passes, perform reports completion and
 * closes the screen on success.
 */
package com.norvavik.bsdh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.adapter.NewTaskHallPlanAdapter;
import com.norvavik.bsdh.bean.NewTaskPlan;
import com.norvavik.bsdh.util.GlideApp;
import com.norvavik.bsdh.util.MyLogin;
import com.norvavik.bsdh.util.SharedPreferencesUtils;
import com.norvavik.bsdh.util.StatusBarUtil;
import com.norvavik.bsdh.util.StringUtil;
import com.norvavik.bsdh.view.HorProgressView;
import com.norvavik.bsdh.view.RoundImageView;
import com.norvavik.bsdh.util.UrlConstant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.toast.ToastUtils;
import com.king.app.updater.AppUpdater;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskHallPlanActivity extends AppCompatActivity {
    @BindView(R.id.task_hall_title)
    TextView taskHallTitle;
    @BindView(R.id.task_hall_title_right)
    TextView taskHallTitleRight;
    @BindView(R.id.task_hall_icon)
    RoundImageView taskHallIcon;
    @BindView(R.id.task_taber)
    LinearLayout mTaber;
    @BindView(R.id.task_hall_text)
    TextView taskHallText;
    @BindView(R.id.task_hall_title_bottom)
    TextView taskHallTitleBottom;
    @BindView(R.id.task_hall_title_bottom2)
    TextView taskHallTitleBottom2;
    @BindView(R.id.task_hall_image_day1)
    ImageView taskHallImageDay1;
    @BindView(R.id.task_hall_text_day1)
    TextView taskHallTextDay1;
    @BindView(R.id.task_hall_image_day2)
    ImageView taskHallImageDay2;
    @BindView(R.id.task_hall_text_day2)
    TextView taskHallTextDay2;
    @BindView(R.id.task_hall_image_day3)
    ImageView taskHallImageDay3;
    @BindView(R.id.task_hall_text_day3)
    TextView taskHallTextDay3;
    @BindView(R.id.task_hall_image_day4)
    ImageView taskHallImageDay4;
    @BindView(R.id.task_hall_text_day4)
    TextView taskHallTextDay4;
    @BindView(R.id.task_hall_image_day5)
    ImageView taskHallImageDay5;
    @BindView(R.id.task_hall_text_day5)
    TextView taskHallTextDay5;
    @BindView(R.id.task_hall_image_day6)
    ImageView taskHallImageDay6;
    @BindView(R.id.task_hall_text_day6)
    TextView taskHallTextDay6;
    @BindView(R.id.task_hall_image_day7)
    ImageView taskHallImageDay7;
    @BindView(R.id.task_hall_text_day7)
    TextView taskHallTextDay7;
    @BindView(R.id.task_hall_recycle)
    RecyclerView mRecycle;
    @BindView(R.id.progress_horizontal1)
    HorProgressView mProgress;

    /**
     * Number of finished days from the last response; days 1 to selectDay are drawn selected.
     */
    private int selectDay = 0;
    private Drawable unSelect;
    private Drawable select;
    /**
     * Text color of finished days; setAllDay gives unfinished ones a grey.
     */
    private int selectTextColor = Color.parseColor("#E4627C");
    private NewTaskHallPlanAdapter adapter;
    /**
     * Item id that perform sends. Both start methods write it, so the latest start wins.
     */
    private int perform_id;
    private String token;
    /**
     * Task id from the launching intent, or 0 when the extra is missing. It is sent as
     * taskgiftlist_id on every detail request.
     */
    private int taskgift_id;
    private String TAG = "TaskHallPlanActivity";
    /**
     * Read from shared preferences (35 when unset) and applied to mTaber as a layout height in
     * pixels.
     */
    private int tabHeight;
    ViewGroup.LayoutParams lp;
    private String app_link;
    private String pack_name;
    /**
     * Start time in seconds, set only when startOpenUse2 actually launches the other app.
     */
    private long startime = 0L;
    /**
     * Minutes the other app must stay open; onResume compares it in seconds.
     */
    private int open_time;
    // 0: nothing pending, 1: download task started, 2: open-app task started
    private int pendingAction = 0;

    @BindView(R.id.to_play_title)
    TextView mPlayTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_hall_plan);
        ButterKnife.bind(this);

        tabHeight = SharedPreferencesUtils.getInt(this, StringUtil.Tabler, 35);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);

        // Cleared here so the first onResume only loads data and runs no completion check.
        pendingAction = 0;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from the other app. The request is
        // asynchronous, so its answer arrives after the pending check below has already run.
        initData();
        if (pendingAction > 0) {
            if (pendingAction == 1) {
                //点击下载任务后
                if (isApkInstalled(this, pack_name)) {
                    MyLogin.e( "完成任务");
                    pendingAction = 0;
                    perform();
                } else {
                    ToastUtils.show("你还未完成下载安装任务哦");
                }
            } else if (pendingAction == 2) {
                //点击打开appUsse2任务后
                // Checked once per opening: a failed check waits for the task to be started again.
                pendingAction = 0;
                // Both sides are in seconds and the test is strict. With open_time 3 and startime
                // 1000, a resume at 1181 passes (181 > 180) and one at 1180 does not.
                if (System.currentTimeMillis() / 1000 - startime > open_time * 60) {
                    MyLogin.e( "完成任务");
                    perform();
                } else {
                    ToastUtils.show("你的观看时长不满足条件哦,请重新开始任务");
                }
            }
        }
    }

    /**
     * Must run after ButterKnife.bind because it uses bound views. It must also run before the
     * first onResume, since initData sends the token and taskgift_id read here.
     */
    private void initView() {
        lp = mTaber.getLayoutParams();
        lp.height = tabHeight;
        mTaber.setLayoutParams(lp);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        select = getDrawable(R.mipmap.complete_select);
        unSelect = getDrawable(R.mipmap.complete);
        token = SharedPreferencesUtils.getString(this, StringUtil.Token, "");
        taskgift_id = getIntent().getIntExtra("taskgift_id",0);
        MyLogin.e("++++++++"+taskgift_id);
    }

    private void initData() {
        // On success, addData fills the header and the list adapter is replaced by one built from
        // the whole data object, so each reload discards the previous adapter.
        OkHttpUtils.post()
                .url(UrlConstant.GET_New_List_Detail_Detail)
                .addParams("token", token)
                .addParams("taskgiftlist_id", ""+taskgift_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("请求网络失败");
                        MyLogin.e(TAG, "onResponse: 新手礼包任务详情 请求网络失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e(TAG, "onResponse: 新手礼包任务详情" + response);
                        // Closed before the answer came: Glide refuses a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e(TAG, "onResponse: 新手礼包任务详情 response为空");
                        } else {
                            NewTaskPlan taskPlan;
                            try {
                                // Malformed JSON stops here with a toast; a non-200 code shows the
                                // server's msg instead of the data.
                                taskPlan = new Gson().fromJson(response, NewTaskPlan.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                ToastUtils.show("数据解析失败");
                                return;
                            }
                            if (taskPlan.getCode() != 200) {
                                ToastUtils.show(taskPlan.getMsg());
                            } else {
                                NewTaskPlan.DataBean dataBeans = taskPlan.getData();
                                NewTaskPlan.DataBean.TaskBean task = dataBeans.getTask();
                                addData(task);
                                adapter = new NewTaskHallPlanAdapter(dataBeans, TaskHallPlanActivity.this);
                                mRecycle.setAdapter(adapter);
                            }

                        }
                    }
                });
    }

    NewTaskPlan.DataBean.TasklistBean list;

    /**
     * Example: finishday 3 and totalday 7 put the progress bar at 3 of 7, set the text to 3天/7天
     * and highlight days 1 to 3. app_link and pack_name are stored here, so the start methods use
     * values from the last loaded response.
     */
    private void addData(NewTaskPlan.DataBean.TaskBean beanData) {
        mPlayTitle.setText("任务进度");
        taskHallText.setText("任务进度");
        selectDay = beanData.getFinishday();
        mProgress.setMaxValue(beanData.getTotalday());
        mProgress.setCurrentValue(selectDay);
        String image_url = beanData.getImage_url();
        // Relative paths get the PIC_URL prefix, so "img/a.png" becomes PIC_URL + "img/a.png". A
        // value starting with http, https included, is used as is.
        if (!image_url.startsWith("http")) {
            image_url = UrlConstant.PIC_URL + image_url;
        }
        // Glide shows check1 while loading and new_libao if loading fails.
        GlideApp.with(this)
                .load(image_url)
                .placeholder(R.mipmap.check1)
                .error(R.mipmap.new_libao)
                .into(taskHallIcon);
        taskHallTitle.setText(beanData.getTaskname());
        taskHallTitleRight.setVisibility(View.GONE);
        taskHallTitleBottom.setText("进度");
        taskHallTitleBottom2.setText(selectDay + "天/" + beanData.getTotalday() + "天");
        app_link = beanData.getAndroid_app_link();
        pack_name = beanData.getAndroid_app_pack();
        // All seven markers are reset first, so a lower count after a reload leaves no stale
        // highlight. setDay ignores values above 7, so a finishday of 9 highlights seven days.
        setAllDay();
        for (int i = 1; i <= selectDay; i++) {
            setDay(i);
        }
    }

    /**
     * Downloads app_link through AppUpdater with a notification, setting pendingAction to 1 first.
     * Completion is not checked here; the next onResume checks it by looking up pack_name among
     * installed packages.
     */
    public void startOpenUse(int taskgiftlist_id) {
        perform_id = taskgiftlist_id;
        MyLogin.e("开始下载任务");
        pendingAction = 1;
        new AppUpdater.Builder()
                .setUrl(app_link)
                .setNotificationIcon(R.mipmap.ic_launcher)
                .build(TaskHallPlanActivity.this)
                .start();
    }

    /**
     * Both an installed package and a launch intent are required. A package without a launchable
     * activity gets the same toast as one that is not installed, and pendingAction and startime
     * are set only when the app is really launched.
     */
    public void startOpenUse2(int taskgiftlist_id,int open_time) {
        perform_id = taskgiftlist_id;
        this.open_time = open_time;
        if (isApkInstalled(TaskHallPlanActivity.this, pack_name)) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(pack_name);
            if (intent != null) {
                //跳转
                pendingAction = 2;
                startime = System.currentTimeMillis() / 1000;
                // NEW_TASK starts the other app in its own task, and this activity stays paused
                // until the user returns.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                ToastUtils.show("请先安装,再尝试打开");
            }
        } else {
            ToastUtils.show("请先安装,再尝试打开");
        }
    }

    /**
     * Returns false for a null or empty name without asking PackageManager. Otherwise
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, which
     * is logged and mapped to false.
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports perform_id as done. A 200 code shows a toast and finishes the activity, and any
     * other code shows msg. Malformed JSON or a missing field is only logged and a network error
     * only shows a toast, so in those cases the screen stays open.
     */
    private void perform() {
        OkHttpUtils
                .post()
                .url(UrlConstant.GET_Complete_Task)
                .addParams("token", token)
                .addParams("taskgiftlist_id", ""+perform_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("请求网络失败");
                        MyLogin.e(TAG, "onResponse: 新手礼包-完成任务 请求网络失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e(TAG, "onResponse: 新手礼包-完成任务" + response);
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e(TAG, "onResponse: 新手礼包-完成任务 response为空");
                        } else {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    ToastUtils.show("今日任务已完成");
                                    finish();
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    @OnClick(R.id.to_play_black)
    public void onViewClicked() {
        finish();
    }

    /**
     * Resets all seven markers to the unselected icon and grey text.
     */
    private void setAllDay() {
        taskHallImageDay1.setImageDrawable(unSelect);
        taskHallTextDay1.setTextColor(Color.parseColor("#696969"));
        taskHallImageDay2.setImageDrawable(unSelect);
        taskHallTextDay2.setTextColor(Color.parseColor("#696969"));
        taskHallImageDay3.setImageDrawable(unSelect);
        taskHallTextDay3.setTextColor(Color.parseColor("#696969"));
        taskHallImageDay4.setImageDrawable(unSelect);
        taskHallTextDay4.setTextColor(Color.parseColor("#696969"));
        taskHallImageDay5.setImageDrawable(unSelect);
        taskHallTextDay5.setTextColor(Color.parseColor("#696969"));
        taskHallImageDay6.setImageDrawable(unSelect);
        taskHallTextDay6.setTextColor(Color.parseColor("#696969"));
        taskHallImageDay7.setImageDrawable(unSelect);
        taskHallTextDay7.setTextColor(Color.parseColor("#696969"));
    }

    /**
     * Highlights one marker; days outside 1 to 7 match no case and change nothing.
     */
    private void setDay(int day) {
        switch (day) {
            case 1:
                taskHallImageDay1.setImageDrawable(select);
                taskHallTextDay1.setTextColor(selectTextColor);
                break;
            case 2:
                taskHallImageDay2.setImageDrawable(select);
                taskHallTextDay2.setTextColor(selectTextColor);
                break;
            case 3:
                taskHallImageDay3.setImageDrawable(select);
                taskHallTextDay3.setTextColor(selectTextColor);
                break;
            case 4:
                taskHallImageDay4.setImageDrawable(select);
                taskHallTextDay4.setTextColor(selectTextColor);
                break;
            case 5:
                taskHallImageDay5.setImageDrawable(select);
                taskHallTextDay5.setTextColor(selectTextColor);
                break;
            case 6:
                taskHallImageDay6.setImageDrawable(select);
                taskHallTextDay6.setTextColor(selectTextColor);
                break;
            case 7:
                taskHallImageDay7.setImageDrawable(select);
                taskHallTextDay7.setTextColor(selectTextColor);
                break;
        }
    }

}
