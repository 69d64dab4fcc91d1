/*
 * Shows one task from the task hall. It loads the task's details from the server using the id
 * passed in the intent, shows the reward, steps and icon, and counts down the time left once per
 * second. The three step buttons let the user download the task's app, launch it, and submit up to
 * three screenshots. Each screenshot goes through the gallery picker, a storage permission check,
 * compression by Tiny and an upload, and the server path that comes back is stored per slot.
 * Submitting joins those paths. The countdown reaching zero and the confirm dialog both send the
 * same quit request, which closes the screen on success, as a successful submit also does.
 */
package com.norvavik.bsdh.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.bean.TaskDetail;
import com.norvavik.bsdh.util.GlideApp;
import com.norvavik.bsdh.util.MonadUtils;
import com.norvavik.bsdh.util.MyLogin;
import com.norvavik.bsdh.util.SharedPreferencesUtils;
import com.norvavik.bsdh.util.StatusBarUtil;
import com.norvavik.bsdh.util.StringUtil;
import com.norvavik.bsdh.view.ShadowDrawable;
import com.norvavik.bsdh.util.UrlConstant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.toast.ToastUtils;
import com.king.app.updater.AppUpdater;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：任务大厅-任务详情
 */
public class TaskHallDetail2Activity extends AppCompatActivity {

    /**
     * Bar at the top whose height initView replaces with the stored tab height.
     */
    @BindView(R.id.task_detail_taber)
    LinearLayout mTaber;

    @BindView(R.id.detail_icon)
    ImageView detailIcon;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.text_detail_hour)
    TextView textDetailHour;
    @BindView(R.id.text_minute)
    TextView textMinute;
    @BindView(R.id.text_detail_second)
    TextView textDetailSecond;
    @BindView(R.id.text_bazaar)
    TextView textBazaar;
    @BindView(R.id.text_detail_money)
    TextView textDetailMoney;
    @BindView(R.id.text_two_content)
    TextView textTwoContent;
    @BindView(R.id.text_detail_first)
    TextView textDetailFirst;
    @BindView(R.id.text_detail_two)
    TextView textDetailTwo;
    @BindView(R.id.text_detail_tree)
    TextView textDetailTree;
    @BindView(R.id.text_ranking)
    TextView textRanking;
    /**
     * Three screenshot slots. A tap records the slot number in selectImage before the photo dialog
     * opens, so the later compression callback knows which slot to fill.
     */
    @BindView(R.id.iamge01)
    ImageView mImage01;
    @BindView(R.id.iamge02)
    ImageView mImage02;
    @BindView(R.id.iamge03)
    ImageView mImage03;

    /**
     * Layout params of mTaber, edited in place in initView and then set back on the bar.
     */
    ViewGroup.LayoutParams lp;
    /**
     * Height read from preferences under StringUtil.Tabler, 35 when none was stored. It is
     * assigned to LayoutParams.height, so it is taken as pixels.
     */
    private int tabHeight;
    /**
     * Login token from preferences, an empty string when none is stored. Every request made here
     * sends it.
     */
    private String token;
    /**
     * Task id from the launching intent's "id" extra, 0 when absent. Only the detail request uses
     * it.
     */
    private int task_id;
    /**
     * Seconds left on the task. Each detail response sets it, and each countdown message lowers it
     * by one.
     */
    private int time = 0;
    /**
     * Message code for one countdown tick.
     */
    private static final int GOON = 4;
    /**
     * Request code that ties the storage permission prompt to onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_STORAGE = 8;
    /**
     * Download link and package name of the task's app, taken from the detail response. They are
     * null until that response arrives, and isApkInstalled reports false for a null package.
     */
    private String dowm_url;
    private String pack_name;
    /**
     * Sent as member_task_id by the submit and quit requests. It stays 0 until a detail response
     * sets it.
     */
    private int member_task_id;//用户任务id
    /**
     * Server paths returned by the uploads for slots 1, 2 and 3. complete joins them, and the
     * submit button does nothing until slot 1's path is set.
     */
    private String file_path;
    private String file_path2;
    private String file_path3;
    /**
     * 选择的是哪个图片
     */
    private int selectImage = 1;
    /**
     * Compressed local files picked for slots 1, 2 and 3, each passed to upLoadTask.
     */
    private File file;
    private File file2;
    private File file3;

    /**
     * Created with the no-argument constructor during construction on the main thread, so it runs
     * on the main looper and may update the views directly.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each tick shows the current value, schedules the next tick one second later,
                // then decrements. With time = 2 the display shows 2 seconds, then 1 second, and
                // the third tick finds 0, shows 00 00 00 and sends the quit request with isTime
                // true. The chain ends only when it reaches zero or removeMessages clears it.
                case GOON:
                    if (time > 0) {
                        // The list is read by index as hours, minutes and seconds, so
                        // Second2Minute must return at least three entries.
                        List<String> times = StringUtil.Second2Minute(time);
                        textDetailHour.setText(times.get(0));
                        textMinute.setText(times.get(1));
                        textDetailSecond.setText(times.get(2));
                        mHander.sendEmptyMessageDelayed(GOON, 1000);
                        time--;
                    } else {
                        textDetailHour.setText("00");
                        textMinute.setText("00");
                        textDetailSecond.setText("00");
                        //满足条件执行接口,主动退出这个任务
                        QuitTask(true/**是否来自倒计时*/ );
                    }
                    break;
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_hall_detail);
        ButterKnife.bind(this);
        tabHeight = SharedPreferencesUtils.getInt(this, StringUtil.Tabler, 35);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarNotLightMode(this);
        token = SharedPreferencesUtils.getString(this, StringUtil.Token, "");

        task_id = getIntent().getIntExtra("id", 0);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Applies the stored bar height, sets the three step labels, and gives each step button the
     * same ShadowDrawable background, with dp values converted to pixels by MonadUtils.dp2px.
     */
    private void initView() {
        lp = mTaber.getLayoutParams();
        lp.height = tabHeight;
        mTaber.setLayoutParams(lp);
        textDetailFirst.setText("点击下载");
        textDetailTwo.setText("打开试玩并截图");
        textDetailTree.setText("点击上传截图");
        ShadowDrawable.setShadowDrawable(textDetailFirst, Color.parseColor("#E4627C"), MonadUtils.dp2px(this, 25), Color.parseColor("#66E4627C"), MonadUtils.dp2px(this, 5), 0, 0);
        ShadowDrawable.setShadowDrawable(textDetailTwo, Color.parseColor("#E4627C"), MonadUtils.dp2px(this, 25), Color.parseColor("#66E4627C"), MonadUtils.dp2px(this, 5), 0, 0);
        ShadowDrawable.setShadowDrawable(textDetailTree, Color.parseColor("#E4627C"), MonadUtils.dp2px(this, 25), Color.parseColor("#66E4627C"), MonadUtils.dp2px(this, 5), 0, 0);
    }

    private void initData() {
        // Posts the token and task id, and the reply is TaskDetail JSON read with Gson below. A
        // network failure only toasts and logs, so the old values and any running countdown stay
        // as they are.
        OkHttpUtils
                .post()
                .url(UrlConstant.GET_Message_Detal)
                .addParams("token", token)
                .addParams("task_id", task_id + "")
                .addParams("comeback", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("请求网络失败");
                        MyLogin.e("onResponse: 任务大厅-任务详情 请求网络失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e("onResponse: 任务大厅-任务详情" + response);
                        // Closed before the answer came: Glide refuses a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e("onResponse: 任务大厅-任务详情 response为空");
                        } else {
                            Gson gson = new Gson();
                            TaskDetail taskDetail;
                            // Malformed JSON ends the handling with a toast, and nothing on screen
                            // changes.
                            try {
                                taskDetail = gson.fromJson(response, TaskDetail.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                ToastUtils.show("数据解析失败");
                                return;
                            }
                            // Any code other than 200 shows the server message and leaves the
                            // earlier fields in place.
                            if (taskDetail.getCode() != 200) {
                                ToastUtils.show(taskDetail.getMsg());
                            } else {
                                TaskDetail.DataBean data = taskDetail.getData();
                                // Overwrites the remaining seconds, so the restarted chain counts
                                // from the server's value.
                                time = data.getTask_surplus_time();
                                textDetailMoney.setText(data.getPrice());
                                detailTitle.setText("关键词:" + data.getTask_name());
                                textTwoContent.setText(data.getTask_step());
                                dowm_url = data.getAndroid_app_link();
                                pack_name = data.getAndroid_app_pack();
                                member_task_id = data.getMember_task_id();
                                // A resume without a stop reloads while the countdown runs: one chain only.
                                mHander.removeMessages(GOON);
                                mHander.sendEmptyMessage(GOON);
                                String image_url = data.getImage_url();
                                // A relative image path gets PIC_URL put in front of it. The test
                                // is a prefix match on "http", so both http and https links pass
                                // through unchanged. Glide shows check1 while loading and
                                // new_libao if loading fails.
                                if (!image_url.startsWith("http")) {
                                    image_url = UrlConstant.PIC_URL + image_url;
                                }
                                GlideApp.with(TaskHallDetail2Activity.this)
                                        .load(image_url)
                                        .placeholder(R.mipmap.check1)
                                        .error(R.mipmap.new_libao)
                                        .into(detailIcon);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.text_detail_abandon, R.id.text_detail_first, R.id.text_detail_two, R.id.text_detail_tree, R.id.to_play_black, R.id.iamge01, R.id.iamge02, R.id.iamge03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_detail_abandon://放弃任务(一级)
                showDialog();
                break;
            case R.id.text_detail_first://点击下载
                // The download starts only when the package is not installed, so with the app
                // already present the tap does nothing. AppUpdater downloads from dowm_url and
                // shows progress in a notification that uses the launcher icon.
                boolean apkInstalled = isApkInstalled(this, pack_name);
                if (!apkInstalled) {
                    AppUpdater.Builder builder = new AppUpdater.Builder().setUrl(dowm_url)
                            .setChannelName("携程旅行")
                            .setNotificationIcon(R.mipmap.ic_launcher);
                    builder.build(this).start();
                }
                break;
            case R.id.text_detail_two://打开试玩并截图
                // Launches the task app through its launcher intent. The same toast covers an app
                // that is not installed and one with no launchable activity, for which
                // getLaunchIntentForPackage returns null. NEW_TASK starts the app in its own task.
                boolean apkInstalled1 = isApkInstalled(this, pack_name);
                if (apkInstalled1) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(pack_name);
                    if (intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        ToastUtils.show("请先安装,再尝试打开");
                    }
                } else {
                    ToastUtils.show("请先安装,再尝试打开");
                }
                break;
            case R.id.text_detail_tree://点击上传截图(提交任务)
                // Submitting needs slot 1's uploaded path, and without it the tap is silently
                // ignored. Slots 2 and 3 are optional.
                if (!TextUtils.isEmpty(file_path)) {
                    complete();
                }
                break;
            case R.id.to_play_black:
                // The back arrow just closes the screen, and onStop then drops any pending
                // countdown ticks.
                finish();
                break;
            case R.id.iamge01://填充图片
                // The slot is stored before the dialog opens because the picked image only arrives
                // later, in onActivityResult.
                selectImage = 1;
                showDialogSelectPhoto();
                break;
            case R.id.iamge02://填充图片
                selectImage = 2;
                showDialogSelectPhoto();
                break;
            case R.id.iamge03://填充图片
                selectImage = 3;
                showDialogSelectPhoto();
                break;
        }
    }

    /**
     * 提交任务
     */
    private void complete() {
        // Joins the uploaded paths with commas and skips empty slots. With slot paths a, null and
        // c the parameter becomes "a,c". The caller has already checked that file_path is
        // non-empty.
        String task_images = file_path;
        for (String path : new String[]{file_path2, file_path3}) {
            if (!TextUtils.isEmpty(path)) {
                task_images += "," + path;
            }
        }
        // On code 200 the screen closes. Any other code shows the server message and keeps the
        // screen open. A reply that is not JSON, or has no code, is only printed through
        // printStackTrace.
        OkHttpUtils
                .post()
                .url(UrlConstant.GET_Message_Submit)
                .addParams("token", token)
                .addParams("member_task_id", "" + member_task_id)
                .addParams("task_images", task_images)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("请求网络失败");
                        MyLogin.e("onResponse: 任务大厅-任务详情-提交任务 请求网络失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e("onResponse: 任务大厅-任务详情_提交任务" + response);
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e("onResponse: 任务大厅-任务详情-提交任务 response为空");
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") != 200) {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                } else {
                                    ToastUtils.show("提交成功");
                                    finish();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 展示弹窗提示
     */
    private void showDialog() {
        // Confirmation for giving up the task. Back presses and outside touches do not close it;
        // only the close icon, the cancel text, or the confirm text does, and the confirm text
        // also sends the quit request.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_cancel_task, null);
        builder.setView(inflate);
        final AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();
        // Stretches the dialog to the display width. The transparent window background removes the
        // default dialog frame so the inflated layout's own background shows.
        p.width = d.getWidth();
        dlg.getWindow().setAttributes(p);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imageQuit = inflate.findViewById(R.id.image_quit);
        TextView textQuit = inflate.findViewById(R.id.text_quit);
        TextView textSure = inflate.findViewById(R.id.text_sure);
        imageQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        textQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        textSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                //执行接口,主动退出这个任务
                QuitTask(false/**是否来自倒计时*/ );
            }
        });
    }

    /**
     * 判断某个应用是否安装
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        // A null or empty package name counts as not installed, which covers the time before the
        // detail response sets pack_name.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed;
            // its return value is not needed.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 放弃任务
     */
    private void QuitTask(boolean isTime) {
        // Sends status 2 for member_task_id. isTime only picks the toast: true when the countdown
        // reached zero, false when the confirm dialog was used. On code 200 the screen finishes.
        // Otherwise the server message shows and the screen stays, and a countdown that reached
        // zero does not schedule another tick.
        OkHttpUtils
                .post()
                .url(UrlConstant.GET_Message_Quit)
                .addParams("token", token)
                .addParams("member_task_id", "" + member_task_id)
                .addParams("status", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("请求网络失败");
                        MyLogin.e("onResponse: 任务大厅-任务详情-放弃任务 请求网络失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e("onResponse: 任务大厅-任务详情_放弃任务" + response);
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e("onResponse: 任务大厅-任务详情-放弃任务 response为空");
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") != 200) {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                } else {
                                    if (isTime) {
                                        ToastUtils.show("该任务已超时无法完成,请完成其他任务吧");

                                    } else {
                                        ToastUtils.show("该任务已取消,请完成其他任务吧");
                                    }
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Dialog at the bottom of the screen with an album option and a cancel option, closed by
     * touching outside it. The album option first makes sure storage permission is granted, then
     * opens the picker either directly or from the grant callback.
     */
    private void showDialogSelectPhoto() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View inflate = getLayoutInflater().inflate(R.layout.dialog_select_photo, null);

        builder.setView(inflate);

        final AlertDialog dlg = builder.create();

        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();
        p.width = d.getWidth();
        window.setAttributes(p);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textPhoto = inflate.findViewById(R.id.photo);
        TextView textCancel = inflate.findViewById(R.id.cancel);

        textPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToastUtils.show("点击了相册");
                // When the permission is missing, onRequestPermissionsResult opens the picker
                // instead of this branch. The dialog closes in both cases.
                if (ContextCompat.checkSelfPermission(TaskHallDetail2Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TaskHallDetail2Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
                } else {
                    choosePhoto();
                }
                dlg.dismiss();
            }
        });

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }

    //选择照片
    private void choosePhoto() {
        // Request code 2 is what onActivityResult matches when handling the picked image.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the prompt is interrupted, falls into the denial branch.
        if (requestCode == REQUEST_WRITE_STORAGE) {

            //  如果用户同意
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                choosePhoto();

            } else {
                ToastUtils.show("权限拒绝");
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick from choosePhoto that returns an intent goes on. A cancelled
        // picker leaves every slot unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK && null != data) {
            MyLogin.e("回调到填充图片");
            try {

                MyLogin.e("回调到填充图片1");
                Uri contentUri = data.getData();
                MyLogin.e("回调到填充图片2");

                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                MyLogin.e("回调到填充图片3");
                // Tiny compresses the picked image into a file with the default
                // FileCompressOptions and returns both the bitmap and the output path. The
                // callback reads selectImage when it runs, not when the pick started.
                Tiny.getInstance().source(contentUri)
                        .asFile()
                        .withOptions(options)
                        .compress(new FileWithBitmapCallback() {

                            @Override
                            public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                                MyLogin.e("回调到填充图片4");
                                if (!isSuccess) {
                                    ToastUtils.show("上传失败");
                                    return;
                                }
                                // Slots 2 and 3 show the bitmap as soon as compression succeeds,
                                // while slot 1 shows it only after its upload succeeds, in
                                // upLoadTask.
                                switch (selectImage) {
                                    case 1:
                                        file = new File(outfile);
                                        upLoadTask(bitmap, file, 1);
                                        break;
                                    case 2:
                                        mImage02.setImageBitmap(bitmap);
                                        file2 = new File(outfile);
                                        upLoadTask(bitmap, file2, 2);
                                        break;
                                    case 3:
                                        mImage03.setImageBitmap(bitmap);
                                        file3 = new File(outfile);
                                        upLoadTask(bitmap, file3, 3);
                                        break;

                                }
                            }
                        });
            } catch (Exception e) {
                // An exception thrown while starting compression ends in the same toast as a
                // failed compression.
                ToastUtils.show("上传失败");
            }

        }
    }

    /**
     * 上传图片
     */
    private void upLoadTask(Bitmap bitmap, File file, final int slot) {
        // Uploads one compressed file as the multipart field "file" under the file's own name.
        // slot is final, so the reply updates the slot this upload was for, whatever selectImage
        // holds by then. A later upload to the same slot replaces that slot's stored path.
        OkHttpUtils
                .post()
                .url(UrlConstant.UPLOAD_VOUCHER)
                .addParams("token", token)
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("联网失败,请检查你的网络设置");
                        MyLogin.e("onResponse: 上传 请求网络失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e("onResponse: 上传" + response);
                        // An empty reply is only logged, with no toast, and the slot's path stays
                        // unchanged.
                        if (TextUtils.isEmpty(response)) {
                            MyLogin.e("onResponse: 上传 response为空");
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A reply without code or path throws JSONException, which shows
                                // an upload-failure toast and keeps the slot's old path.
                                if (jsonObject.getInt("code") != 200) {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                } else if (slot == 1) {
                                    //填充图片(上传成功后才提交)
                                    mImage01.setImageBitmap(bitmap);
                                    file_path = jsonObject.getString("path");
                                } else if (slot == 2) {
                                    file_path2 = jsonObject.getString("path");
                                } else {
                                    file_path3 = jsonObject.getString("path");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.show("上传失败");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        // Drops pending ticks so the countdown stops while the screen is hidden, which means it
        // cannot reach zero and quit the task in the background. onResume restarts it from the
        // server's value.
        super.onStop();
        mHander.removeMessages(GOON);
    }
}
