/*
 * Screen where the user enters a card number, requests a verification code for it, and submits the
 * number with that code to be bound; a separate button opens a web page with a link passed in by
 * the starting intent. Pressing send starts a one-second countdown driven by the handler and posts
 * the code request. Any failure of that request stops the countdown early through an END message.
 * Binding uses the number captured at the last send press and closes the screen when the server
 * answers code 200.
 */
package com.norvavik.bsdh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.util.MonadUtils;
import com.norvavik.bsdh.util.MyLogin;
import com.norvavik.bsdh.util.SharedPreferencesUtils;
import com.norvavik.bsdh.util.StatusBarUtil;
import com.norvavik.bsdh.util.StringUtil;
import com.norvavik.bsdh.view.ShadowDrawable;
import com.norvavik.bsdh.util.UrlConstant;
import com.hjq.toast.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskHallActivity extends AppCompatActivity {


    @BindView(R.id.task_taber)
    LinearLayout mTaber;
    @BindView(R.id.text_hint1)
    TextView textHint1;
    @BindView(R.id.text_hint2)
    TextView textHint2;
    @BindView(R.id.text_to_transaction)
    TextView textToTransaction;
    @BindView(R.id.text_hint3)
    TextView textHint3;

    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_auth_code)
    EditText editAuthCode;
    @BindView(R.id.text_to_verify)
    TextView textToVerify;
    @BindView(R.id.text_send)
    TextView textSend;
    /**
     * Layout params of the top bar, whose height is replaced with the stored value in initView.
     */
    ViewGroup.LayoutParams lp;
    /**
     * select is the idle look of the send button and unSelect its look while the countdown runs.
     */
    private Drawable select, unSelect;
    private String TAG = "TaskHallActivity";
    /**
     * True while a countdown is active; send presses are ignored while it is set, so only one
     * request runs per countdown.
     */
    private boolean isSend = false;
    private static final int GOON = 4;
    private String gem_cark_link;
    private static final int END = 5;
    /**
     * Seconds still to show on the send button; reset to 60 each time a countdown ends.
     */
    private int time = 60;
    private String token;
    /**
     * number is read only when send is pressed, and code only when bind is pressed.
     */
    private String number, code;
    private int tabHeight;

    /**
     * Created during construction on the main thread, so messages run there and may touch views.
     * GOON ticks the countdown and END cancels it.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GOON:
                    // Shows the value and then decrements it, so a run shows 60 down to 1 and the
                    // tick that finds 0 restores the button, about 60 seconds in all.
                    if (time > 0) {
                        textSend.setText(time + "秒");
                        // Each tick schedules the next one, so removing pending GOON messages is
                        // enough to pause the chain.
                        sendEmptyMessageDelayed(GOON, 1000);
                        time--;
                        isSend = true;
                    } else {
                        time = 60;
                        textSend.setText("发送验证");
                        textSend.setBackgroundDrawable(select);
                        textSend.setTextColor(Color.parseColor("#FFFFFF"));
                        isSend = false;
                    }
                    break;
                case END:
                    // Drops the already scheduled tick so the chain cannot restart after the reset
                    // below.
                    mHander.removeMessages(GOON);
                    time = 60;
                    textSend.setText("发送验证");
                    textSend.setBackgroundDrawable(select);
                    textSend.setTextColor(Color.parseColor("#FFFFFF"));
                    isSend = false;
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_hall2);
        ButterKnife.bind(this);
        // Height in pixels, falling back to 35 when nothing has been stored.
        tabHeight = SharedPreferencesUtils.getInt(this, StringUtil.Tabler, 35);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        token = SharedPreferencesUtils.getString(this, StringUtil.Token, "");
        initView();
    }

    private void initView() {
        lp = mTaber.getLayoutParams();
        // LayoutParams.height is in pixels, so the stored value is applied without dp conversion.
        lp.height = tabHeight;
        mTaber.setLayoutParams(lp);
        // Stays null if the starting intent has no such extra; it is passed on unchanged to
        // WebShowActivity.
        gem_cark_link = getIntent().getStringExtra("gem_cark_link");
        select = getDrawable(R.drawable.bg_write_shap_10_f6a0ad);
        unSelect = getDrawable(R.drawable.bg_write_shap_10_eeeeee);
        textSend.setText("发送验证");
        textSend.setBackgroundDrawable(select);
        textSend.setTextColor(Color.parseColor("#FFFFFF"));
        textToTransaction.setText("马上办理");
        textToVerify.setText("绑定");
        // The same rounded shadow, 25dp corners and a 5dp blur with no offset, is applied to both
        // action buttons.
        ShadowDrawable.setShadowDrawable(textToTransaction, Color.parseColor("#E4627C"), MonadUtils.dp2px(this, 25.0F), Color.parseColor("#66E4627C"), MonadUtils.dp2px(this, 5.0F), 0, 0);
        ShadowDrawable.setShadowDrawable(textToVerify, Color.parseColor("#E4627C"), MonadUtils.dp2px(this, 25.0F), Color.parseColor("#66E4627C"), MonadUtils.dp2px(this, 5.0F), 0, 0);

    }


    @OnClick({R.id.text_to_transaction, R.id.text_send, R.id.text_to_verify, R.id.to_play_black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_to_transaction:
                Intent intent = new Intent(this, WebShowActivity.class);
                intent.putExtra("gem_cark_link", gem_cark_link);
                startActivity(intent);
                break;
            case R.id.text_send:
                // Captured here only; editing the field afterwards does not change the number that
                // binding sends.
                number = editNumber.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    if (!isSend) {
                        // The first tick runs at once, so the label changes before any network
                        // answer arrives.
                        mHander.sendEmptyMessage(GOON);
                        textSend.setBackgroundDrawable(unSelect);
                        textSend.setTextColor(Color.parseColor("#333333"));
                        // request the verification code for this gem card number
                        sendSMS();
                    }
                } else {
                    ToastUtils.show("请输入您的宝石卡号");
                }
                break;
            case R.id.text_to_verify:
                // Fails with a toast if no number has been captured yet, for example when send was
                // never pressed.
                if (isNotNull()) {
                    textToVerify();
                }
                break;
            case R.id.to_play_black:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Posts token, the captured number and the entered code. On any parsed reply the server's msg
     * is shown, and code 200 closes the screen. A network error only shows a toast, and a body
     * that is not valid JSON is only printed.
     */
    private void textToVerify() {
        OkHttpUtils
                .post()
                .url(UrlConstant.VERITYFY_MOBILE)
                .addParams("token", token)
                .addParams("mobile", number)
                .addParams("mobile_code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("联网失败,请检查你的网络设置");
                        MyLogin.e(TAG, "onResponse:验证宝石卡 数据请求网络失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e(TAG, "onResponse: 验证宝石卡" + response);

                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e(TAG, "onResponse: 验证宝石卡 response为空");
                        } else {
                            try {
                                JSONObject object = new JSONObject(response);
                                // getInt throws JSONException if "code" is absent, so such a reply
                                // leaves the screen open with no message.
                                int resultCode = object.getInt("code");
                                String msg = object.getString("msg");
                                ToastUtils.show(msg);

                                if (resultCode == 200) {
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
     * Requests a code for the captured number. Network failure, an empty or unreadable body or a
     * code other than 200 posts END, so the button can be used again at once.
     */
    private void sendSMS() {
        // The position parameter is sent as a fixed value.
        OkHttpUtils
                .post()
                .url(UrlConstant.POST_REQUEST_SMS)
                .addParams("token", token)
                .addParams("mobile", number)
                .addParams("position", "gem_card_check")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show("联网失败,请检查你的网络设置");
                        MyLogin.e(TAG, "onResponse:发送验证码 数据请求网络失败");
                        mHander.sendEmptyMessage(END);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyLogin.e(TAG, "onResponse: 发送验证码" + response);

                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("response为空");
                            MyLogin.e(TAG, "onResponse: 发送验证码 response为空");
                            mHander.sendEmptyMessage(END);
                        } else {
                            try {
                                JSONObject object = new JSONObject(response);
                                int resultCode = object.getInt("code");
                                String msg = object.getString("msg");

                                // On code 200 nothing is posted, so the countdown keeps running to
                                // its end and the button stays locked until then.
                                if (resultCode != 200) {
                                    mHander.sendEmptyMessage(END);
                                }
                                ToastUtils.show(msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.show("数据解析失败");
                                mHander.sendEmptyMessage(END);
                            }
                        }

                    }
                });
    }

    /**
     * Reads the code field each call but checks the number captured by the last send press, so a
     * number typed after that press does not count.
     */
    private boolean isNotNull() {
        code = editAuthCode.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show("请输入您的宝石卡号");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入您的验证码");
            return false;
        }
        return true;

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops further ticks while the screen is not visible. isSend, time and the label keep
        // their current values, and onRestart goes on from them.
        mHander.removeMessages(GOON);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the paused countdown from the stored time. If it had already ended, isSend is
        // false and nothing is posted.
        if (isSend) {
            mHander.sendEmptyMessage(GOON);
        }
    }
}
