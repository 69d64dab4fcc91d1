/*
 * Shows one task from the task hall and drives it to submission or abandonment. On each resume it
 * fetches the task detail, stores the download link, package name and member task id, and restarts
 * a one-second countdown on the Handler. When the countdown reaches zero, it asks the server to
 * quit the task. The user installs and opens the target app, picks up to three screenshots from
 * the gallery, and each one is compressed and uploaded. The server paths that come back are joined
 * by commas and submitted with the member task id.
 */
package com.norvavik.bsdh.activity;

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
 * The three buttons, three image slots and countdown views are bound by ButterKnife in onCreate,
 * so they are only usable after ButterKnife.bind has run.
 */
public class TaskHallDetailActivity extends AppCompatActivity {

    /**
     * Read from shared preferences in onCreate, defaulting to "", and sent with every request this
     * screen makes.
     */
    private String token;
    /**
     * Comes from the "id" intent extra, or 0 when the extra is missing, and is only used to fetch
     * the detail.
     */
    private int task_id;
    /**
     * Remaining seconds of the task: overwritten by each successful detail fetch and decremented
     * once per GOON message.
     */
    private int time = 0;
    @BindView(R.id.detail_icon)
    ImageView detailIcon;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.text_ranking)
    TextView textRanking;
    @BindView(R.id.text_detail_money)
    TextView textDetailMoney;
    @BindView(R.id.text_two_content)
    TextView textTwoContent;
    @BindView(R.id.iamge01)
    ImageView mImage01;
    @BindView(R.id.iamge02)
    ImageView mImage02;
    @BindView(R.id.iamge03)
    ImageView mImage03;
    @BindView(R.id.text_detail_hour)
    TextView textDetailHour;
    @BindView(R.id.text_minute)
    TextView textMinute;
    @BindView(R.id.text_detail_second)
    TextView textDetailSecond;
    @BindView(R.id.task_detail_taber)
    LinearLayout mTaber;
    /**
     * The only message code the Handler handles; it is removed in onStop and before each restart
     * in initData.
     */
    private static final int GOON = 4;
    /**
     * Height for the top bar, taken from preferences in onCreate with 35 as the default and
     * applied in initView.
     */
    private int tabHeight;
    /**
     * Download link for the target app, filled from the detail response; AppUpdater fetches it
     * when the first button is tapped.
     */
    private String dowm_url;
    /**
     * Package of the target app, used both to test whether it is installed and to get its launch
     * intent.
     */
    private String pack_name;
    @BindView(R.id.text_detail_first)
    TextView textDetailFirst;
    @BindView(R.id.text_detail_two)
    TextView textDetailTwo;
    @BindView(R.id.text_detail_tree)
    TextView textDetailTree;
    /**
     * Identifies the user's claim on the task; the submit and quit requests send it instead of
     * task_id.
     */
    private int member_task_id;
    /**
     * Kept as a field only to adjust the bar height in initView.
     */
    ViewGroup.LayoutParams lp;
    /**
     * Compressed local files for slots 1 to 3, used only as the body of the matching upload.
     */
    private File file;
    private File file2;
    private File file3;
    /**
     * Server paths returned by the uploads for slots 1 to 3. Slot 1 must be set before submitting;
     * the others are optional.
     */
    private String file_path;
    private String file_path2;
    private String file_path3;
    /**
     * Request code for the storage permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_STORAGE = 8;
    @BindView(R.id.text_bazaar)
    TextView textBazaar;
    /**
     * Runs each message on the thread whose looper built the activity, so it can update the
     * countdown views directly.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GOON:
                    // Each tick shows the current value, queues the next tick one second later,
                    // then decrements. With time = 3 the views show 3, 2 and 1 seconds, and the
                    // fourth tick takes the else branch.
                    if (time > 0) {
                        List<String> list = StringUtil.Second2Minute(time);
                        textDetailHour.setText(list.get(0));
                        textMinute.setText(list.get(1));
                        textDetailSecond.setText(list.get(2));
                        mHander.sendEmptyMessageDelayed(GOON, 1000);
                        time--;
                    } else {
                        // Reached when time is 0 or below, including a detail that arrives already
                        // expired; the chain is not rescheduled here.
                        textDetailHour.setText("00");
                        textMinute.setText("00");
                        textDetailSecond.setText("00");
                        // true selects the timeout toast in QuitTask rather than the cancel toast.
                        QuitTask(true);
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
        // Default of 35 is used when no bar height has been stored.
        tabHeight = SharedPreferencesUtils.getInt(this, StringUtil.Tabler, 35);
        StatusBarUtil.transparencyBar(this);//设置状态栏透明
        StatusBarUtil.StatusBarNotLightMode(this);
        token = SharedPreferencesUtils.getString(TaskHallDetailActivity.this, StringUtil.Token, "");
        // The task id is fixed here, but the fetch itself waits for onResume.
        task_id = getIntent().getIntExtra("id", 0);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is refetched on every resume, so returning from the target app or the gallery
        // refreshes the remaining time from the server.
        initData();
    }

    private void initView() {
        // LayoutParams.height is in pixels, so the stored value is applied as pixels.
        lp = mTaber.getLayoutParams();
        lp.height = tabHeight;
        mTaber.setLayoutParams(lp);
        textDetailFirst.setText("点击下载");
        textDetailTwo.setText("打开试玩并截图");
        textDetailTree.setText("点击上传截图");
        // The three step buttons get the same look: a 25dp corner radius and a 5dp shadow in a
        // semi-transparent version of the fill colour, with zero offsets.
        ShadowDrawable.setShadowDrawable(textDetailFirst, Color.parseColor("#E4627C"), MonadUtils.dp2px(TaskHallDetailActivity.this, 25), Color.parseColor("#66E4627C"), MonadUtils.dp2px(TaskHallDetailActivity.this, 5), 0, 0);
        ShadowDrawable.setShadowDrawable(textDetailTwo, Color.parseColor("#E4627C"), MonadUtils.dp2px(TaskHallDetailActivity.this, 25), Color.parseColor("#66E4627C"), MonadUtils.dp2px(TaskHallDetailActivity.this, 5), 0, 0);
        ShadowDrawable.setShadowDrawable(textDetailTree, Color.parseColor("#E4627C"), MonadUtils.dp2px(TaskHallDetailActivity.this, 25), Color.parseColor("#66E4627C"), MonadUtils.dp2px(TaskHallDetailActivity.this, 5), 0, 0);
    }

    private void initData() {
        // Posts the token and task id and fills the screen from the reply. Errors, empty replies
        // and non-200 codes only show a toast and leave the fields and countdown as they were.
        OkHttpUtils.post()
                .url(UrlConstant.GET_Message_Detal)
                .addParams("token", token)
                .addParams("task_id", task_id + "")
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
                            TaskDetail mTaskDetail;
                            try {
                                mTaskDetail = new Gson().fromJson(response, TaskDetail.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                ToastUtils.show("数据解析失败");
                                return;
                            }
                            // Any code other than 200 shows the server's msg and leaves the
                            // previous state untouched.
                            if (mTaskDetail.getCode() != 200) {
                                ToastUtils.show(mTaskDetail.getMsg());
                            } else {
                                TaskDetail.DataBean mData = mTaskDetail.getData();
                                // Restarting the countdown below uses this fresh value, replacing
                                // whatever was left from an earlier fetch.
                                time = mData.getTask_surplus_time();
                                textDetailMoney.setText(mData.getPrice());
                                detailTitle.setText("关键词:" + mData.getTask_name());
                                textTwoContent.setText(mData.getTask_step());
                                dowm_url = mData.getAndroid_app_link();
                                pack_name = mData.getAndroid_app_pack();
                                member_task_id = mData.getMember_task_id();
                                // A resume without a stop reloads while the countdown runs: one chain only.
                                mHander.removeMessages(GOON);
                                mHander.sendEmptyMessage(GOON);
                                // Relative image paths are prefixed with PIC_URL: "a/b.png"
                                // becomes PIC_URL + "a/b.png", while a value starting with "http"
                                // is loaded as is.
                                String url = mData.getImage_url();
                                if (!url.startsWith("http")) {
                                    url = UrlConstant.PIC_URL + url;
                                }
                                GlideApp.with(TaskHallDetailActivity.this).load(url).placeholder(R.mipmap.check1).error(R.mipmap.new_libao).into(detailIcon);
                            }
                        }
                    }
                });
    }


    /**
     * One handler for the back arrow, the abandon link, the three step buttons and the three image
     * slots, dispatched by view id.
     */
    @OnClick({R.id.text_detail_abandon, R.id.to_play_black, R.id.text_detail_first, R.id.text_detail_two, R.id.text_detail_tree, R.id.iamge01, R.id.iamge02, R.id.iamge03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_play_black:
                finish();
                break;
            case R.id.iamge01:
                // Records which slot the next gallery result fills; the compression callback reads
                // it later.
                selectImage = 1;
                showDialogSelectPhoto();//显示底部弹出版
                break;
            case R.id.iamge02:
                selectImage = 2;
                showDialogSelectPhoto();//显示底部弹出版
                break;
            case R.id.iamge03:
                selectImage = 3;
                showDialogSelectPhoto();//显示底部弹出版
                break;
            case R.id.text_detail_abandon:
                showDialog();
                break;
            case R.id.text_detail_first:
                // Starts the download only when the package is not installed; tapping again with
                // the app present does nothing.
                if (!isApkInstalled(TaskHallDetailActivity.this, pack_name)) {
                    //下载apk并且安装
                    AppUpdater mAppUpdater = new AppUpdater.Builder()
                            .setUrl(dowm_url)
                            .setChannelName("携程旅行")
                            .setNotificationIcon(R.mipmap.ic_launcher)
                            .build(TaskHallDetailActivity.this);
                    mAppUpdater.start();
                }
                break;
            case R.id.text_detail_two:
                // An empty or null package name counts as not installed, so this also covers a
                // detail that has not loaded yet.
                boolean isapk = isApkInstalled(TaskHallDetailActivity.this, pack_name);
                if (isapk) {
                    //弹窗-> 打开试玩并截图  打开app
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
            case R.id.text_detail_tree:
                //弹窗-> 点击上传截图   提交图片
                if (!TextUtils.isEmpty(file_path)) {
                    complete();
                }
                break;
        }
    }

    /**
     * Builds a comma-separated list that starts with slot 1 and adds slots 2 and 3 only when they
     * are set. On code 200 the screen closes; otherwise the server's msg is shown.
     */
    private void complete() {
        String task_images = file_path;
        // Example: "p1", null and "p3" give "p1,p3"; empty slots add nothing, so no empty items
        // appear.
        for (String path : new String[]{file_path2, file_path3}) {
            if (!TextUtils.isEmpty(path)) {
                task_images += "," + path;
            }
        }
        OkHttpUtils.post()
                .url(UrlConstant.GET_Message_Submit)
                .addParams("token", token)
                .addParams("member_task_id", member_task_id + "")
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
                                int code = jsonObject.getInt("code");
                                if (code != 200) {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                } else {
                                    ToastUtils.show("提交成功");
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.show("数据解析失败");
                            }
                        }
                    }
                });
    }

    /**
     * Confirmation dialog for abandoning the task. It cannot be dismissed by back or an outside
     * touch, so only its close icon, cancel text or confirm text closes it.
     */
    private void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_cancel_task, null);
        builder.setView(view);
        final AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);//点击外面不消失
        dlg.setCancelable(false);//不可取消

        dlg.show();
        Window window = dlg.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();  // 获取对话框当前的参数值
        // Stretches the dialog to the display width; the transparent background then lets the
        // inflated layout draw its own edges.
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        dlg.getWindow().setAttributes(p);     //设置生效
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));   //作用是为了去除dialog的黑色边框效果,而不影响内部的布局;
        ImageView image_quit = view.findViewById(R.id.image_quit);
        TextView mTextView = view.findViewById(R.id.text_quit);
        TextView mTextViewSure = view.findViewById(R.id.text_sure);
        //关闭弹窗
        image_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        //放弃任务
        mTextViewSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // false makes QuitTask show the cancel toast instead of the timeout toast.
                QuitTask(false);
            }
        });
    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    public static boolean isApkInstalled(Context context, String packagename) {
        // Returns false for a null or empty name without asking the package manager.
        if (TextUtils.isEmpty(packagename)) {
            return false;
        } else {
            try {
                // getApplicationInfo throws NameNotFoundException for an unknown package, so
                // reaching the next line means it is installed.
                context.getPackageManager().getApplicationInfo(packagename, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    private void QuitTask(boolean isTime) {
        // Sends status "2" with the member task id. On code 200 it shows the toast chosen by
        // isTime and closes the screen; a non-200 code shows the server's msg.
        OkHttpUtils.post()
                .url(UrlConstant.GET_Message_Quit)
                .addParams("token", token)
                .addParams("member_task_id", member_task_id + "")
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
                                int code = jsonObject.getInt("code");
                                if (code != 200) {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                } else {
                                    // true comes from the countdown reaching zero, false from the
                                    // abandon dialog.
                                    if (isTime) {
                                        ToastUtils.show("该任务已超时无法完成,请完成其他任务吧");
                                    } else {
                                        ToastUtils.show("该任务已取消,请完成其他任务吧");
                                    }
                                    finish();
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged here, with no toast, so the
                                // screen stays open.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Bottom sheet with a gallery option and a cancel option, sized to the display width. Tapping
     * outside it closes it.
     */
    private void showDialogSelectPhoto() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_select_photo, null);
        builder.setView(view);
        final AlertDialog dlg = builder.create();
        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);// 设置对话框底部显示
        dlg.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dlg.show();
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();  // 获取对话框当前的参数值
        //宽度设置为屏幕
        p.width = d.getWidth();
        window.setAttributes(p);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));   //让背景透明
        TextView mTextPhoto = view.findViewById(R.id.photo);
        TextView mTextCancel = view.findViewById(R.id.cancel);
        //选择相册
        mTextPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("点击了相册");
                // 检查存储权限
                if (ContextCompat.checkSelfPermission(TaskHallDetailActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Asks for storage access first; the gallery then opens from
                    // onRequestPermissionsResult if the user grants it.
                    ActivityCompat.requestPermissions(TaskHallDetailActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
                } else {
                    choosePhoto();
                }
                // The sheet closes in both branches, whether the gallery opens now or after the
                // permission prompt.
                dlg.dismiss();
            }
        });
        //取消
        mTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 打开相册
     */
    private void choosePhoto() {
        // Request code 2 is what onActivityResult checks to recognise the picked image.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                // An empty grantResults array, as when the prompt is interrupted, is treated like
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    choosePhoto();
                } else {
                    // Permission Denied
                    ToastUtils.show("权限拒绝");

                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Defaults to slot 1 and keeps its value until another image view is tapped.
     */
    private int selectImage = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, a RESULT_OK and non-null data reach the compression. A cancelled
        // pick does nothing.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    MyLogin.e("回调到填充图片");
                    try {
                        MyLogin.e("回调到填充图片1");
                        Uri mUri = data.getData();
                        MyLogin.e("回调到填充图片2");
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        MyLogin.e("回调到填充图片3");
                        // Tiny compresses the picked image to a file and hands back both the file
                        // path and a bitmap of it. A failed compression shows a toast and stops
                        // there.
                        Tiny.getInstance().source(mUri).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                            @Override
                            public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                                MyLogin.e("回调到填充图片4");
                                if (!isSuccess) {
                                    ToastUtils.show("上传失败");
                                    return;
                                }
                                // Uses the slot recorded when the image view was tapped. Slot 1's
                                // preview appears only after its upload succeeds, while slots 2
                                // and 3 show the bitmap right away.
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
                        // Catches failures raised while setting up the compression, before the
                        // callback runs.
                        ToastUtils.show("上传失败");
                    }
                }
            }
        }
    }

    /**
     * Uploads one compressed file under the form field "file". On code 200 it stores the returned
     * "path" in the field for that slot, so a later upload to the same slot replaces the earlier
     * path.
     */
    private void upLoadTask(Bitmap bitmap, File file, final int slot) {
        OkHttpUtils.post()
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
                        if (TextUtils.isEmpty(response)) {
                            MyLogin.e("onResponse: 上传 response为空");
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                // A non-200 code shows the server's msg and leaves the slot's path
                                // as it was. A reply missing "path" falls into the JSONException
                                // branch.
                                if (code != 200) {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                } else if (slot == 1) {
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
        super.onStop();
        // Stops the countdown while the screen is hidden; the next onResume refetches the
        // remaining time and starts a new chain.
        mHander.removeMessages(GOON);
    }
}
