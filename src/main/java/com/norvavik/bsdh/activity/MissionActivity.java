/*
 * Shows the member's tasks under three tabs. onCreate binds the views and sizes the tab bar from a
 * stored height. initData then trades the user_id extra for a token, stores the token and loads
 * the list, while onResume also loads whenever a token is already stored. getData turns the
 * selected tab into a status parameter, clears the shared list, and fills it from the newest
 * response only, switching between the RecyclerView and the empty-state layout. Tab clicks restyle
 * the header and reload, unless the clicked tab is already selected.
 */
package com.norvavik.bsdh.activity;

import android.graphics.Color;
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
import com.norvavik.bsdh.adapter.MissionAbanonAdapter;
import com.norvavik.bsdh.bean.Mission;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MissionActivity extends AppCompatActivity {

    @BindView(R.id.mission_taber)
    LinearLayout mTaber;
    @BindView(R.id.mission_proceed_text)
    TextView mPText;
    @BindView(R.id.mission_proceed_image)
    ImageView mPImage;
    @BindView(R.id.mission_complete_text)
    TextView mCText;
    @BindView(R.id.mission_complete_image)
    ImageView mCImage;
    @BindView(R.id.mission_abandon_text)
    TextView mAText;
    @BindView(R.id.mission_abandon_image)
    ImageView mAImage;
    @BindView(R.id.mission_recycle)
    RecyclerView mRecycle;
    @BindView(R.id.linear_nodata1)
    LinearLayout mNoDat;

    /**
     * Layout params of the tab bar, reused so that only its height changes.
     */
    ViewGroup.LayoutParams lp;

    private MissionAbanonAdapter adapter;
    private String user_id;
    private String token;
    /**
     * Holds 1, 2 or 3 for the proceed, complete and abandon tabs; it starts at 2 to match
     * initView, which highlights the complete tab.
     */
    private int select = 2;
    /**
     * A single list instance that each getData clears and refills; each successful load builds a
     * new adapter over it.
     */
    private List<Mission.DataBean> list;
    /**
     * Read from preferences with a default of 35 and applied as the tab bar's pixel height.
     */
    private int tabberHeight;
    /**
     * Raised by every getData call; each callback compares it with the value it captured, so it
     * can ignore answers that a newer request has superseded.
     */
    private int request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission);
        ButterKnife.bind(this);
        // Read before initView, which applies it.
        tabberHeight = SharedPreferencesUtils.getInt(this, StringUtil.Tabler, 35);
        user_id = getIntent().getStringExtra("user_id");
        MyLogin.e("获得的id为" + user_id);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);

        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is read again on each resume. On first use it is empty, and initData's
        // exchange supplies it. When a token is already stored, both this call and initData reach
        // getData, and the request counter keeps only the later answer.
        token = SharedPreferencesUtils.getString(this, StringUtil.Token, "");
        if (!TextUtils.isEmpty(token)) {
            getData(token);
        }
    }

    private void initView() {
        lp = mTaber.getLayoutParams();
        lp.height = tabberHeight;
        mTaber.setLayoutParams(lp);

        mPText.setTextColor(Color.parseColor("#333333"));
        mCText.setTextColor(Color.parseColor("#E4627C"));
        mAText.setTextColor(Color.parseColor("#333333"));
        mPImage.setVisibility(View.INVISIBLE);
        mCImage.setVisibility(View.VISIBLE);
        mAImage.setVisibility(View.INVISIBLE);
        // Hidden until a load fails or returns no rows.
        mNoDat.setVisibility(View.GONE);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        // Sends the user_id extra as "mid" and expects a token under data in the response.
        OkHttpUtils.post()
                .url(UrlConstant.GET_ID2TOKEN)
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
                        // A non-200 code shows the server's msg and leaves the list and views as
                        // they were.
                        if (code != 200) {
                            ToastUtils.show(jsonObject.getString("msg"));
                        } else {
                            JSONObject data = jsonObject.getJSONObject("data");
                            token = data.getString("token");
                            // Stored so that later resumes can load the list without repeating
                            // this exchange.
                            SharedPreferencesUtils.savaString(MissionActivity.this, StringUtil.Token, token);
                            getData(token);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show("数据解析失败");
                        mNoDat.setVisibility(View.VISIBLE);
                        mRecycle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.to_play_black, R.id.mission_proceed, R.id.mission_complete, R.id.mission_abandon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_play_black:
                finish();
                break;
            case R.id.mission_proceed:
                // Clicking the tab that is already selected returns before any restyle or reload,
                // so no duplicate request is sent.
                if (select == 1) {
                    return;
                } else {
                    select = 1;
                }
                mPText.setTextColor(Color.parseColor("#E4627C"));
                mCText.setTextColor(Color.parseColor("#333333"));
                mAText.setTextColor(Color.parseColor("#333333"));
                mPImage.setVisibility(View.VISIBLE);
                mCImage.setVisibility(View.INVISIBLE);
                mAImage.setVisibility(View.INVISIBLE);
                getData(token);
                break;
            case R.id.mission_complete:
                if (select == 2) {
                    return;
                } else {
                    select = 2;
                }
                mPText.setTextColor(Color.parseColor("#333333"));
                mCText.setTextColor(Color.parseColor("#E4627C"));
                mAText.setTextColor(Color.parseColor("#333333"));
                mPImage.setVisibility(View.INVISIBLE);
                mCImage.setVisibility(View.VISIBLE);
                mAImage.setVisibility(View.INVISIBLE);
                getData(token);
                break;
            case R.id.mission_abandon:
                if (select == 3) {
                    return;
                } else {
                    select = 3;
                }
                mPText.setTextColor(Color.parseColor("#333333"));
                mCText.setTextColor(Color.parseColor("#333333"));
                mAText.setTextColor(Color.parseColor("#E4627C"));
                mPImage.setVisibility(View.INVISIBLE);
                mCImage.setVisibility(View.INVISIBLE);
                mAImage.setVisibility(View.VISIBLE);
                getData(token);
                break;
        }
    }

    private void getData(String token) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Cleared before the request is sent, so rows from the previous tab never mix with the new
        // answer.
        list.clear();
        String status = "";
        // Tab 1 sends "3,4", tab 2 sends "1", and any other value, which in practice is tab 3,
        // sends "2"; for example, after a click on abandon, select is 3 and the status is "2".
        if (select == 1) {
            status = "3,4";

        } else if (select == 2) {
            status = "1";
        } else {
            status = "2";
        }
        // Only the latest request's answer fills the list; an earlier one still in flight is dropped.
        final int current = ++request;
        OkHttpUtils.post()
                .url(UrlConstant.GET_My_Task)
                .addParams("token", token)
                .addParams("status", status)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // For example, if proceed is clicked (request becomes 5) and then complete (6), a
                // late answer to 5 sees 5 != 6 and returns without touching the views.
                if (current != request) {
                    return;
                }
                e.printStackTrace();
                ToastUtils.show("请求网络失败");
                MyLogin.e("onResponse: 我的任务 请求网络失败");
                mNoDat.setVisibility(View.VISIBLE);
                mRecycle.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                MyLogin.e("onResponse: 我的任务" + response);
                if (current != request) {
                    return;
                }
                if (TextUtils.isEmpty(response)) {
                    ToastUtils.show("response为空");
                    MyLogin.e("onResponse: 我的任务 response为空");
                    mNoDat.setVisibility(View.VISIBLE);
                    mRecycle.setVisibility(View.GONE);
                } else {
                    Mission mission;
                    try {
                        // A body that Gson cannot parse shows the empty state and returns before
                        // mission is used.
                        mission = new Gson().fromJson(response, Mission.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        ToastUtils.show("数据解析失败");
                        mNoDat.setVisibility(View.VISIBLE);
                        mRecycle.setVisibility(View.GONE);
                        return;
                    }
                    if (mission.getCode() != 200) {
                        ToastUtils.show(mission.getMsg());
                        mNoDat.setVisibility(View.VISIBLE);
                        mRecycle.setVisibility(View.GONE);
                    } else {
                        List<Mission.DataBean> missionList = mission.getData();
                        // A null or empty data list is shown as the empty state, the same as a
                        // failure.
                        if (missionList != null && missionList.size() > 0) {
                            list.addAll(missionList);
                            // A new adapter is built over the refilled list on each successful
                            // load.
                            mRecycle.setAdapter(adapter = new MissionAbanonAdapter(list, MissionActivity.this));
                            mRecycle.setVisibility(View.VISIBLE);
                            mNoDat.setVisibility(View.GONE);
                        } else {
                            mNoDat.setVisibility(View.VISIBLE);
                            mRecycle.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }
}
