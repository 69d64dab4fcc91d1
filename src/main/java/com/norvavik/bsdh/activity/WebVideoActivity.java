/*
 * Shows a full-screen video ad fetched from the server with the saved token. A successful (code
 * 200) response is cached in data, reported through a second request, and bound to the views, and
 * playback starts. When the player is prepared, a Handler countdown shows the remaining seconds
 * once per second and holds back the back key. Completion re-enables back and shows the close
 * button and cover. After the activity has been stopped, onResume rebinds the cached ad and
 * replays it. The ad button opens WebShowActivity with the jump URL and title.
 */
package com.norvavik.bsdh.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.bean.VideoData;
import com.norvavik.bsdh.util.GlideApp;
import com.norvavik.bsdh.util.MyLogin;
import com.norvavik.bsdh.util.SharedPreferencesUtils;
import com.norvavik.bsdh.util.StatusBarUtil;
import com.norvavik.bsdh.util.StringUtil;
import com.norvavik.bsdh.util.UrlConstant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.toast.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Formatter;
import java.util.Locale;

import okhttp3.Call;

public class WebVideoActivity extends AppCompatActivity {

    private String TAG = "WebVideoActivity";
    @BindView(R.id.main_taber)
    LinearLayout mTaber;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.image_cha)
    ImageView imageCha;
    @BindView(R.id.image_bg)
    ImageView imageBg;
    @BindView(R.id.image_cover)
    ImageView imageCover;
    @BindView(R.id.shared_icon)
    ImageView sharedIcon;
    @BindView(R.id.shared_title)
    TextView sharedTitle;
    @BindView(R.id.shared_content)
    TextView sharedContent;
    @BindView(R.id.shared)
    TextView textShared;


    ViewGroup.LayoutParams lp;

    private String token;
    private int tabHeight;
    /**
     * Starts true so back works until the player is prepared; it becomes false in onPrepared and
     * on every tick, and true again only in onCompletion.
     */
    private boolean isReturn = true;    //是否可以继续返回标志
    /**
     * Remaining seconds of the countdown, set from the video duration in onPrepared and
     * decremented by each tick.
     */
    private int time = 0;

    private VideoData.DataBean data;
    /**
     * Stays false on the first onResume, so the first load comes from the network callback; onStop
     * sets it so later resumes reuse the cached data.
     */
    private boolean isAgainOpen = false;    //是否是重新进来标志
    /**
     * Jump URL of the last bound ad; null until addData runs, and then passed as is by the ad
     * button.
     */
    private String dowm_url;
    private static final int GOON = 4;
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity and runs ticks there, where the views may be touched.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GOON) {
                //倒计时,每秒刷新一次剩余时间
                if (time > 0) {
                    // Shows the value before decrementing: with time = 3 the text reads 3, 2, 1,
                    // and the tick at 0 sends nothing more, so the chain ends with 1 still shown.
                    textTime.setText(time + "");
                    mHander.sendEmptyMessageDelayed(GOON,1000);
                    time--;
                    isReturn = false;
                }
            }
        }
    };

    /**
     * The Formatter appends into this builder, so stringForTime clears it before each use.
     */
    StringBuilder mFormatBuilder=new StringBuilder();
    Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_video);
        ButterKnife.bind(this);
        //获取底部栏高度
        tabHeight = SharedPreferencesUtils.getInt(WebVideoActivity.this, StringUtil.Tabler, 35);
        //获取token
        token = SharedPreferencesUtils.getString(WebVideoActivity.this, StringUtil.Token, "");

        StatusBarUtil.transparencyBar(this);    //设置状态栏
        StatusBarUtil.StatusBarLightMode(this); //黑色字体

        //初始化
        initView();
        //初始化请求广告数据
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // data is still null if the activity is stopped before the first response arrives or that
        // request fails, so nothing is replayed then.
        if (isAgainOpen && data != null) {
            // Rebinds every view and sets the video URI again, so playback and the countdown
            // restart from the beginning.
            addData(data);
        }
    }

    //网络请求-获取视频广告信息
    private void initData() {
        OkHttpUtils.post().url(UrlConstant.VIDEI_DATA)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("请求网络失败");
                        MyLogin.e(TAG, "onResponse: 获取视频广告信息 请求网络失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e(TAG, "onResponse: 获取视频广告信息" + response);
                        // Closed before the answer came: Glide refuses a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }

                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e(TAG, "onResponse: 获取视频广告信息 response为空");
                        } else {
                            VideoData adBean;
                            try {
                                adBean = new Gson().fromJson(response, VideoData.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                ToastUtils.show("数据解析失败");
                                return;
                            }
                            // Only code 200 counts as success; any other code shows the server's
                            // message and leaves data unchanged.
                            if (adBean.getCode() != 200) {
                                ToastUtils.show(adBean.getMsg());
                            } else {
                                //拿到广告数据
                                data = adBean.getData();
                                //广告点击
                                clickView(data);

                                //视频播放
                                addData(data);
                            }
                        }
                    }
                });
    }

    //添加数据
    private void addData(VideoData.DataBean data) {
        //广告背景
        GlideApp.with(this).load(data.getBackground_image()).into(imageBg);
        //获取视频封面图片
        GlideApp.with(this).load(data.getCover_image()).into(imageCover);
        //获取底部广告按钮图标
        GlideApp.with(this).load(data.getApp_logo()).into(sharedIcon);
        //设置广告标题
        sharedTitle.setText(data.getApp_name());
        //设置广告内容
        sharedContent.setText(data.getApp_desc());
        //设置广告按钮
        textShared.setText(data.getButton_text());

        dowm_url = data.getJump_url();

        //把视频链接转换成URi
        String videoPath = data.getVideo_url();
        videoView.setVideoURI(Uri.parse(videoPath));
        //加载视频控制条
        MediaController mc = new MediaController(this);
        // The controller is attached but hidden, so the user gets no seek or pause controls.
        mc.setVisibility(View.GONE);
        mc.setMediaPlayer(videoView);
        videoView.setMediaController(mc);

        videoView.start();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                textTime.setVisibility(View.VISIBLE);
                imageCha.setVisibility(View.GONE);
                // The duration is in milliseconds and integer division truncates: 15800 ms gives
                // 15 seconds.
                time = videoView.getDuration() / 1000;
                Log.e("播放时间总时长是------", stringForTime(time));
                // Drops any pending tick before starting a new chain, so a replay after resume
                // does not run two countdowns at once.
                mHander.removeMessages(GOON);
                mHander.sendEmptyMessage(GOON);//初始化
                isReturn = false;
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isReturn = true;
                textTime.setVisibility(View.GONE);
                imageCha.setVisibility(View.VISIBLE);
                imageCover.setVisibility(View.VISIBLE);
            }
        });
    }

    //网络请求-点击广告视频
    private void clickView(VideoData.DataBean data) {
        // Posts the ad's id with the token; the reply is only logged and checked for emptiness.
        OkHttpUtils.post().url(UrlConstant.Click_VIDEL)
                .addParams("token", token)
                .addParams("video_ad_id", data.getId() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("请求网络失败");
                        MyLogin.e(TAG, "onResponse: 点击广告视频 请求网络失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e(TAG, "onResponse: 点击广告视频" + response);

                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e(TAG, "onResponse: 点击广告视频 response为空");
                        }
                    }
                });
    }

    private void initView() {
        // Layout params height is in pixels, so the saved value (default 35) is used unscaled.
        lp = mTaber.getLayoutParams();
        lp.height = tabHeight;
        mTaber.setLayoutParams(lp);

        // The cover stays hidden until playback completes.
        imageCover.setVisibility(View.GONE);

    }

    @OnClick({R.id.image_cha, R.id.shared})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_cha:
                finish();
                break;
            case R.id.shared:
                Intent intent = new Intent(WebVideoActivity.this, WebShowActivity.class);
                //分享链接
                intent.putExtra("gem_cark_link", dowm_url);
                //设置名字
                intent.putExtra("web_name", sharedTitle.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the activity left the screen, so the next onResume replays the cached ad.
        isAgainOpen = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除消息
        mHander.removeMessages(GOON);
    }

    /**
     * 监听物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; it finishes the activity only while isReturn is true and
        // otherwise does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //是否可以继续返回
            if (isReturn) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Formats seconds as h:mm:ss when an hour or more, else mm:ss: 3725 gives 1:02:05 and 75 gives
     * 01:15.
     */
    private String stringForTime(int totalSeconds) {
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

}
