/*
 * Shows the user's gem balance and lets them request a bank-card withdrawal of a chosen amount.
 * onCreate binds views, initView wires the amount tags and card-number watcher and prefills saved
 * payee details, and initData trades the user_id extra for a token, stores it and calls getData;
 * onResume also calls getData whenever a stored token exists. getData refills hotData, the list
 * shared by the tag adapter, isNotNull and drawHint, and selectP indexes it. The withdraw button
 * validates the form, then drawHint posts the chosen amount and saves name and card on success;
 * the stored token is cleared on back and in onDestroy.
 */
package com.norvavik.bsdh.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.app.MyApplication;
import com.norvavik.bsdh.bean.Gemway;
import com.norvavik.bsdh.util.BankCardInformationUtil;
import com.norvavik.bsdh.util.BankInfoBean;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.LinkedList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的小宝石
 */
public class MyGemActivity extends AppCompatActivity {

    @BindView(R.id.to_play_taber)
    LinearLayout mTaber;
    /**
     * Layout params of mTaber, reused in initView to force its height to tabHeight.
     */
    ViewGroup.LayoutParams lp;
    /**
     * Read from preferences in onCreate (default 35) and assigned straight to lp.height, so it is
     * in pixels.
     */
    private int tabHeight;
    @BindView(R.id.text_hint)
    TextView textHint;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_hint3)
    TextView textHint3;
    @BindView(R.id.text_money2)
    TextView textMoney2;
    @BindView(R.id.find_hot_layout)
    TagFlowLayout findHotLayout;
    @BindView(R.id.to_play_begin)
    TextView toPlayBegin;
    @BindView(R.id.text_mind2)
    TextView textRemind2;
    @BindView(R.id.text_name)
    EditText textName;
    @BindView(R.id.text_card_id)
    EditText textCard;
    @BindView(R.id.text_card_name)
    TextView textCardName;
    @BindView(R.id.text_name_left)
    TextView textNameLeft;
    @BindView(R.id.text_card_id_left)
    TextView textCardLeft;

    /**
     * Pixel sizes read from dimension resources in initView; getView pads and spaces each amount
     * tag with pad8, pad6 and pad20.
     */
    private int pad13, pad11, pad8, pad20, pad6;
    private Drawable select;
    private Drawable unSelect;
    private int selectiocn = 1;
    /**
     * Amount strings behind the tag adapter: the server's preset amounts, plus the whole balance
     * as the last entry when isShow is true.
     */
    private LinkedList<String> hotData = new LinkedList<>();
    /**
     * Index into hotData of the highlighted tag; starts at 0 and is not reset when getData reloads
     * the list.
     */
    private int selectP = 0;
    private boolean isSend = false;
    private int time = 60;

    /**
     * Set by initData's response or read from preferences in onResume; sent with every gem
     * request.
     */
    private String token;
    private String user_id;
    private String TAG = "TaskHallActivity";
    private String card_id;
    private String name;
    /**
     * Notice text from the last successful getData, shown in the dialog from showDialog.
     */
    private String withdrawNotice;
    /**
     * True when the last hotData entry is the full balance, which getView then labels as the "all"
     * option.
     */
    private boolean isShow = false;
    /**
     * Counts getData calls so each callback can tell whether a newer request has replaced it.
     */
    private int request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gem);
        ButterKnife.bind(this);
        // Read before initView, which applies it to the tab bar.
        tabHeight = SharedPreferencesUtils.getInt(this, StringUtil.Tabler, 35);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarNotLightMode(this);
        // Only used as the mid parameter in initData.
        user_id = getIntent().getStringExtra("user_id");
        MyLogin.e("获得的id为"+user_id);

        // onResume runs after onCreate, so with a token already stored getData fires twice on
        // first open; the request counter keeps only the later answer.
        initView();
        initData();

    }

    private void initView() {
        // The tab bar height comes from a stored pixel value rather than the layout file.
        lp = mTaber.getLayoutParams();
        lp.height = tabHeight;
        mTaber.setLayoutParams(lp);
        toPlayBegin.setText("立即提现");

        select = getDrawable(R.drawable.bg_gray_border_18_e4627c);
        unSelect = getDrawable(R.drawable.bg_gray_border_18_eeeeee);

        pad13 = MyApplication.context.getResources().getDimensionPixelSize(R.dimen.dp13);
        pad11 = MyApplication.context.getResources().getDimensionPixelSize(R.dimen.dp11);
        pad8 = MyApplication.context.getResources().getDimensionPixelSize(R.dimen.dp8);
        pad6 = MyApplication.context.getResources().getDimensionPixelSize(R.dimen.dp6);
        pad20 = MyApplication.context.getResources().getDimensionPixelSize(R.dimen.dp20);
        ShadowDrawable.setShadowDrawable(toPlayBegin, Color.parseColor("#E4627C"), MonadUtils.dp2px(this, 25), Color.parseColor("#66E4627C"), MonadUtils.dp2px(this, 5), 0, 0);
        // Both values are saved only after a successful withdrawal in drawHint, so they prefill
        // the form on the next visit.
        String WithDrawName = SharedPreferencesUtils.getString(this, StringUtil.WithDrawName, "");
        String WithDrawBankCard = SharedPreferencesUtils.getString(this, StringUtil.WithDrawBankCard, "");

        /**
         * 设置标签
         */
        findHotLayout.setAdapter(myadapter2);
        // Clicking a tag records its position and asks the adapter to redraw; getView then
        // highlights by comparing each position with selectP.
        findHotLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                selectP = position;
                myadapter2.notifyDataChanged();
                return true;
            }
        });
        // Marks the first tag in the library's own selection state, matching selectP's starting
        // value of 0.
        myadapter2.setSelectedList(0);

        textCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the prefill at setText below, so the bank name is
                // looked up from the trimmed number each time; that name is later sent as
                // open_bank.
                String text = s.toString().trim();
                BankInfoBean bankInfoBean = new BankInfoBean(text);
                String bankName = bankInfoBean.getBankName();
                MyLogin.e(bankName);
                textCardName.setText(bankName);
            }
        });
        // When a saved value is filled in, the label says it can be tapped to change.
        if (!TextUtils.isEmpty(WithDrawName)) {
            textName.setText(WithDrawName);
            textNameLeft.setText("持卡人姓名(点击修改)");
        } else {
            textNameLeft.setText("持卡人姓名");
        }
        if (!TextUtils.isEmpty(WithDrawBankCard)) {
            textCard.setText(WithDrawBankCard);
            textCardLeft.setText("银行卡号(点击修改)");
        } else {
            textCardLeft.setText("银行卡号");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read each time the screen returns; an empty value means initData has not answered yet
        // and will call getData itself.
        token = SharedPreferencesUtils.getString(this, StringUtil.Token, "");
        if (!TextUtils.isEmpty(token)) {
            getData(token);
        }
    }

    private void initData() {
        // Posts user_id as mid; on code 200 reads data.token, saves it to preferences and loads
        // the gem data with it. Other codes show the server's msg.
        OkHttpUtils.post().url(UrlConstant.GET_ID2TOKEN)
                .addParams("mid", user_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.show("请求网络失败");
                MyLogin.e("onResponse: 获取会员token 请求网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                MyLogin.e("onResponse: 获取会员token");
                if (TextUtils.isEmpty(response)) {
                    ToastUtils.show("response为空");
                    MyLogin.e("onResponse: 获取会员token response为空");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        if (code != 200) {
                            ToastUtils.show(jsonObject.getString("msg"));
                        } else {
                            JSONObject data = jsonObject.getJSONObject("data");
                            token = data.getString("token");
                            SharedPreferencesUtils.savaString(MyGemActivity.this, StringUtil.Token, token);
                            getData(token);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show("数据解析失败");
                    }
                }
            }
        });

    }

    private void getData(String token) {
        MyLogin.e("token == " + (TextUtils.isEmpty(token) ? "" : "***"));
        // Clearing first leaves no amounts to pick while loading; isNotNull rejects a withdrawal
        // until the response refills the list.
        hotData.clear();
        isShow = false;
        // Only the latest request's answer fills the tags; an earlier one still in flight is dropped.
        final int current = ++request;
        OkHttpUtils.post().url(UrlConstant.GET_MY_GEM)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A newer getData has started, so this failure is no longer relevant.
                if (current != request) {
                    return;
                }
                e.printStackTrace();
                ToastUtils.show("请求网络失败");
                MyLogin.e("onResponse: 我的小宝石 请求网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Logged before the stale check, so dropped answers still appear in the log.
                MyLogin.e("onResponse: 我的小宝石" + response);
                if (current != request) {
                    return;
                }
                if (TextUtils.isEmpty(response)) {
                    ToastUtils.show("response为空");
                    MyLogin.e("onResponse: 我的小宝石 response为空");
                } else {
                    Gson gson = new Gson();
                    Gemway gemway;
                    try {
                        gemway = gson.fromJson(response, Gemway.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        ToastUtils.show("数据解析失败");
                        return;
                    }
                    int code = gemway.getCode();
                    if (code != 200) {
                        ToastUtils.show(gemway.getMsg());
                    } else {
                        Gemway.DataBean data = gemway.getData();
                        // Balance and frozen balance are shown as the server's strings, without
                        // formatting.
                        textMoney.setText(data.getMember().getGemstone());
                        textMoney2.setText(data.getMember().getFrozengemstone());
                        textRemind2.setText(data.getWithdnote());
                        withdrawNotice = data.getWithdnotice();
                        hotData.addAll(data.getGemwithds());
                        // The balance string becomes the "all" entry only when it parses to more
                        // than zero. Example: balance "12.5" with presets ["10","50"] gives
                        // hotData ["10","50","12.5"]; balance "0" leaves just the presets.
                        if (Double.parseDouble(data.getMember().getGemstone()) > 0) {
                            isShow = true;
                            hotData.add(data.getMember().getGemstone());
                        }
                        // Redraws the tags only now; the earlier clear was not announced to the
                        // adapter.
                        myadapter2.notifyDataChanged();
                    }
                }
            }
        });
    }

    /**
     * 设置标签
     */
    TagAdapter<String> myadapter2 = new TagAdapter<String>(hotData) {

        // Builds a fresh TextView per tag. With presets ["10","50"] and isShow true, the labels
        // read "10元", "50元" and "全部(12.5元)" for the last entry; without isShow every entry gets
        // the plain "元" suffix.
        @Override
        public View getView(FlowLayout parent, int position, String tag) {
            TextView tv = new TextView(MyGemActivity.this);

            if (isShow) {
                if (position < hotData.size() - 1) {
                    tv.setText(tag + "元");
                } else {
                    tv.setText("全部(" + tag + "元)");
                }
            } else {
                tv.setText(tag + "元");
            }

            tv.setTextSize(18);
            tv.setPadding(pad8, pad20, pad8, pad20);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );


            mLayoutParams.setMargins(pad8, pad6, pad8, pad6);

            tv.setLayoutParams(mLayoutParams);
            tv.setBackgroundResource(R.drawable.bg_cornor_gray_home);
            // Selection is drawn from selectP alone, so the highlight follows onTagClick's redraw.
            if (position == selectP) {
                tv.setBackgroundResource(R.drawable.bg_cornor_gray_home_e4627c);
                tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            } else {
                tv.setBackgroundResource(R.drawable.bg_cornor_gray_home);
                tv.setTextColor(Color.parseColor("#FF696969"));
            }
            return tv;
        }

    };

    @OnClick({R.id.to_play_begin, R.id.text_top_record, R.id.linear_draw,
            R.id.to_play_black
    })
    public void onViewClicked(View view) {
        // Called from the debouncing listeners set up in MyGemActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.to_play_begin:
                // The withdrawal request is sent only when name, card number and amount pass
                // validation.
                if (isNotNull()) {
                    drawHint();
                }
                break;
            case R.id.text_top_record:
                startActivity(new Intent(this, MyGemRecordActivity.class));
                break;
            case R.id.linear_draw:
                showDialog();
                break;
            case R.id.to_play_black:
                // Clearing the token makes the next opening fetch a new one through initData.
                SharedPreferencesUtils.savaString(this, StringUtil.Token, "");
                finish();
                break;
        }
    }

    private boolean isNotNull() {
        // Stored in fields because drawHint sends these exact, untrimmed values and saves them on
        // success.
        name = textName.getText().toString();
        card_id = textCard.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写您的输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(card_id)) {
            ToastUtils.show("请填写您的银行卡号");
            return false;
        }
        // Rejects numbers that BankCardInformationUtil.checkBankCard does not accept.
        if (!BankCardInformationUtil.checkBankCard(card_id)) {
            ToastUtils.show("卡号不合法,请重新输入");
            return false;
        }
        // No amounts until they load, or after their request failed.
        if (selectP >= hotData.size()) {
            ToastUtils.show("请选择提现金额");
            return false;
        }
        return true;
    }

    private void drawHint() {
        // The gem parameter is the raw amount string from hotData, not the tag's label, so the
        // "all" entry sends the plain balance.
        OkHttpUtils.post().url(UrlConstant.GET_GEM_WITHDRAW)
                .addParams("token", token)
                .addParams("gem", hotData.get(selectP))
                .addParams("type", "bank")//默认bank银行卡
                .addParams("real_name", name)
                .addParams("account", card_id)
                .addParams("open_bank", textCardName.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.show("请求网络失败");
                MyLogin.e("onResponse: 小宝石提现申请 请求网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                MyLogin.e("onResponse: 小宝石提现申请" + response);
                if (TextUtils.isEmpty(response)) {
                    ToastUtils.show("response为空");
                    MyLogin.e("onResponse: 小宝石提现申请 response为空");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        // The server's msg is shown whatever the code is, so failures explain
                        // themselves.
                        ToastUtils.show(jsonObject.getString("msg"));
                        // On success the payee details are saved for prefilling and the screen
                        // closes; otherwise it stays open for another try.
                        if (code == 200) {
                            SharedPreferencesUtils.savaString(MyGemActivity.this, StringUtil.WithDrawName, name);
                            SharedPreferencesUtils.savaString(MyGemActivity.this, StringUtil.WithDrawBankCard, card_id);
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

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final View view = getLayoutInflater().inflate(R.layout.dialog_with_draw_hint, null);
        builder.setView(view);
        final AlertDialog dlg = builder.create();
        // The dialog is shown before its window attributes are changed, and the width and
        // background below are applied to that shown window.
        dlg.show();
        Window window = dlg.getWindow();
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高

        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();  //获取对话框当前的参数值
        // Stretches the dialog to the full display width.
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        dlg.getWindow().setAttributes(p);     //设置生效
        // A transparent window background lets the inflated layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textContent = view.findViewById(R.id.text_content);
        TextView textSure = view.findViewById(R.id.text_sure);
        // If getData has not answered yet, the layout's own text stays.
        if (!TextUtils.isEmpty(withdrawNotice)) {
            textContent.setText(withdrawNotice);
        }
        textSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stored token lasts only while this screen exists; reopening triggers initData again.
        SharedPreferencesUtils.savaString(this, StringUtil.Token, "");
    }
}
