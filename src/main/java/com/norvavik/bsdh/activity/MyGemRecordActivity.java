/*
 * Shows a paged list of gem records from the server, filtered by one of three tabs, each sending
 * its own value in the request's "type" parameter. onCreate binds the views, reads the token and
 * title bar height from shared preferences and calls initView. initView styles the tabs, creates
 * the one list and adapter that every request fills, and registers the pull-to-refresh and
 * load-more listener; onResume then loads page 1 through initData. The fields select and Loadpage
 * are shared by every path: select picks the type each request sends, and Loadpage tracks the last
 * page asked for. Tab clicks, pull-down and onResume all reload page 1 into a cleared list, while
 * pull-up appends the next page to it.
 */
package com.norvavik.bsdh.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.adapter.DemRecordAdapter;
import com.norvavik.bsdh.bean.DemRecord;
import com.norvavik.bsdh.util.MyLogin;
import com.norvavik.bsdh.util.SharedPreferencesUtils;
import com.norvavik.bsdh.util.StatusBarUtil;
import com.norvavik.bsdh.util.StringUtil;
import com.norvavik.bsdh.util.UrlConstant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyGemRecordActivity extends AppCompatActivity {

    @BindView(R.id.to_play_taber)
    LinearLayout mTaber;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart_refersh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.text_select1)
    TextView mTextSelect1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.text_select2)
    TextView mTextSelect2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.text_select3)
    TextView mTextSelect3;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.linear_nodata1)
    LinearLayout mNoDat;

    /**
     * Title bar height read from preferences in onCreate, with 35 when nothing is stored; initView
     * writes it straight into the title bar's layout height.
     */
    private int tabHeight;
    /**
     * Read once in onCreate and sent as the "token" parameter of every request; it is the empty
     * string when nothing was saved.
     */
    private String token;
    /**
     * Number of the last page requested. initData resets it to 1, onLoadMore raises it before each
     * request, and onLoadMore's network-error callbacks lower it again so the next pull asks for
     * the same page.
     */
    private int Loadpage = 1;
    /**
     * Backing list shared by every adapter this activity creates. initData clears it and both
     * page-1 and load-more callbacks append to it, so rows from later pages follow page 1 in
     * order.
     */
    private List<DemRecord.DataBean> list;
    private DemRecordAdapter adapter;
    /**
     * Active tab, 1 to 3; it starts at 1 to match the styling in initView. Any value other than 1
     * or 2 takes the "frozengemstone" branch in both request methods.
     */
    private int select = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gem_record);
        ButterKnife.bind(this);
        //状态栏透明和间距处理
        tabHeight = SharedPreferencesUtils.getInt(this,StringUtil.Tabler,35);
        // The token is read here, before onResume first calls initData, so the first request
        // already carries it.
        token =SharedPreferencesUtils.getString(MyGemRecordActivity.this,StringUtil.Token,"");
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarNotLightMode(this);
        // initView must run before onResume, because initData calls clear() on list and notifies
        // adapter, both of which are created only in initView.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is requested again each time the activity comes to the foreground, which also
        // clears whatever pages were loaded before.
        initData();
    }

    /**
     * Sizes the title bar, marks tab 1 as selected, creates the shared list and adapter and wires
     * the refresh gestures; called once from onCreate.
     */
    private void initView(){
        //标题栏高度适配
        tabLayoutParams = mTaber.getLayoutParams();
        // The stored value is used as the layout height with no unit conversion.
        tabLayoutParams.height = tabHeight;
        mTaber.setLayoutParams(tabLayoutParams);
        // The selected tab gets the first color and a visible underline view; the other two get
        // the second color with their underline INVISIBLE, which keeps their space in the layout.
        mTextSelect1.setTextColor(Color.parseColor("#FFE4627C"));
        mTextSelect2.setTextColor(Color.parseColor("#FF373737"));
        mTextSelect3.setTextColor(Color.parseColor("#FF373737"));
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.INVISIBLE);
        // Hidden until a page-1 response decides whether there is anything to show.
        mNoDat.setVisibility(View.GONE);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        // The list has its adapter from the start, so loading more after an empty or failed first
        // page has one to tell.
        list = new ArrayList<>();
        adapter = new DemRecordAdapter(list, this);
        recycle.setAdapter(adapter);
        // One listener serves both gestures: pull-down calls initData to reload page 1, pull-up
        // requests page Loadpage + 1 for the current tab and appends it.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request so the request asks for the next one;
                // after page 1 has loaded, the first pull-up sends page 2.
                Loadpage = Loadpage + 1;
                // The three branches differ only in the "type" value; the page size is fixed at 20
                // in each.
                if(select == 1){
                    OkHttpUtils.post()
                            .url(UrlConstant.GET_GEM_DETAIL)
                            .addParams("token",token)
                            .addParams("limit","20")
                            .addParams("page",Loadpage+"")
                            .addParams("type","all")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    ToastUtils.show("请求网络失败");
                                    MyLogin.e("onResponse: 小宝石记录 请求网络失败");
                                    // Rolls back the page raised before the request; if page 3
                                    // fails, Loadpage returns to 2 and the next pull asks for 3
                                    // again.
                                    Loadpage = Loadpage - 1;
                                    mRefresh.finishLoadMore(1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    MyLogin.e("onResponse: 小宝石记录" + response);
                                    if (TextUtils.isEmpty(response)){
                                        ToastUtils.show("response为空");
                                        MyLogin.e("onResponse: 小宝石记录 response为空");
                                    }else {
                                        List<DemRecord.DataBean> data;
                                        try {
                                            // Only the record list is taken from the parsed
                                            // response here; code and msg are not read on this
                                            // path.
                                            data = new Gson().fromJson(response,DemRecord.class).getData();
                                        } catch (JsonSyntaxException e) {
                                            e.printStackTrace();
                                            ToastUtils.show("数据解析失败");
                                            // The return below skips the finishLoadMore at the end
                                            // of the callback, so the indicator is closed here
                                            // instead.
                                            mRefresh.finishLoadMore(1000);
                                            return;
                                        }
                                        // A null or empty page adds nothing and only shows a
                                        // toast, leaving the rows already loaded in place.
                                        if (data != null && data.size() > 0){
                                            list.addAll(data);
                                            // The adapter wraps the same list object, so notifying
                                            // it is enough to show the appended rows.
                                            adapter.notifyDataSetChanged();
                                        }else {
                                            ToastUtils.show("无更多数据");
                                        }
                                    }
                                    // Reached after an empty response and after a parsed page, so
                                    // the load-more indicator is closed on every path that does
                                    // not throw.
                                    mRefresh.finishLoadMore(1000);
                                }
                            });
                }else if(select == 2){
                    // Same as the first branch, but asks for "gemstone" records.
                    OkHttpUtils.post()
                            .url(UrlConstant.GET_GEM_DETAIL)
                            .addParams("token",token)
                            .addParams("limit","20")
                            .addParams("page",Loadpage+"")
                            .addParams("type","gemstone")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    ToastUtils.show("请求网络失败");
                                    MyLogin.e("onResponse: 小宝石记录 请求网络失败");
                                    // Same rollback of the page number as in the first branch.
                                    Loadpage = Loadpage - 1;
                                    mRefresh.finishLoadMore(1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    MyLogin.e("onResponse: 小宝石记录" + response);
                                    if (TextUtils.isEmpty(response)){
                                        ToastUtils.show("response为空");
                                        MyLogin.e("onResponse: 小宝石记录 response为空");
                                    }else {
                                        List<DemRecord.DataBean> data;
                                        try {
                                            data = new Gson().fromJson(response,DemRecord.class).getData();
                                        } catch (JsonSyntaxException e) {
                                            e.printStackTrace();
                                            ToastUtils.show("数据解析失败");
                                            mRefresh.finishLoadMore(1000);
                                            return;
                                        }
                                        if (data != null && data.size() > 0){
                                            list.addAll(data);
                                            adapter.notifyDataSetChanged();
                                        }else {
                                            ToastUtils.show("无更多数据");
                                        }
                                    }
                                    mRefresh.finishLoadMore(1000);
                                }
                            });
                }else {
                    // Same as the first branch, but asks for "frozengemstone" records; this branch
                    // serves select 3.
                    OkHttpUtils.post()
                            .url(UrlConstant.GET_GEM_DETAIL)
                            .addParams("token",token)
                            .addParams("limit","20")
                            .addParams("page",Loadpage+"")
                            .addParams("type","frozengemstone")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    ToastUtils.show("请求网络失败");
                                    MyLogin.e("onResponse: 小宝石记录 请求网络失败");
                                    // Same rollback of the page number as in the first branch.
                                    Loadpage = Loadpage - 1;
                                    mRefresh.finishLoadMore(1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    MyLogin.e("onResponse: 小宝石记录" + response);
                                    if (TextUtils.isEmpty(response)){
                                        ToastUtils.show("response为空");
                                        MyLogin.e("onResponse: 小宝石记录 response为空");
                                    }else {
                                        List<DemRecord.DataBean> data;
                                        try {
                                            data = new Gson().fromJson(response,DemRecord.class).getData();
                                        } catch (JsonSyntaxException e) {
                                            e.printStackTrace();
                                            ToastUtils.show("数据解析失败");
                                            mRefresh.finishLoadMore(1000);
                                            return;
                                        }
                                        if (data != null && data.size() > 0){
                                            list.addAll(data);
                                            adapter.notifyDataSetChanged();
                                        }else {
                                            ToastUtils.show("无更多数据");
                                        }
                                    }
                                    mRefresh.finishLoadMore(1000);
                                }
                            });
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Delegates to initData, which resets the page, clears the list and ends the
                // refresh indicator when its request completes.
                initData();
            }
        });
    }

    /**
     * Reloads the current tab from page 1. It resets Loadpage, empties the shared list and
     * notifies the adapter so old rows disappear before the response arrives, then posts a page-1
     * request for the type chosen by select. On a response with code 200 and at least one record,
     * the records fill the list and the list view replaces the no-data view; with no records, the
     * no-data view replaces the list.
     */
    private void initData(){
        Loadpage = 1;
        list.clear();
        // Notifying right after clear() keeps the adapter's item count in step with the now-empty
        // list.
        adapter.notifyDataSetChanged();
        if(select == 1){
            OkHttpUtils.post()
                    .url(UrlConstant.GET_GEM_DETAIL)
                    .addParams("token",token)
                    .addParams("limit","20")
                    .addParams("page","1")
                    .addParams("type","all")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtils.show("请求网络失败");
                            MyLogin.e("onResponse: 小宝石记录 请求网络失败");
                            mRefresh.finishRefresh(1000);
                            // In this branch a network error also swaps the list for the no-data
                            // view.
                            mNoDat.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            MyLogin.e("onResponse: 小宝石记录" + response);
                            if (TextUtils.isEmpty(response)){
                                ToastUtils.show("response为空");
                                MyLogin.e("onResponse: 小宝石记录 response为空");
                                // In this branch an empty response body also shows the no-data
                                // view.
                                mNoDat.setVisibility(View.VISIBLE);
                                recycle.setVisibility(View.GONE);
                            }else {
                                DemRecord demRecord;
                                try {
                                    // The whole response is kept here, because its code and msg
                                    // are checked before the records are used.
                                    demRecord = new Gson().fromJson(response,DemRecord.class);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    ToastUtils.show("数据解析失败");
                                    // The return below skips the finishRefresh at the end of the
                                    // callback, so the indicator is closed here instead.
                                    mRefresh.finishRefresh(1000);
                                    return;
                                }
                                // Any code other than 200 shows the server's msg as a toast and
                                // leaves the list and no-data views as they were.
                                if(demRecord.getCode() != 200){
                                    ToastUtils.show(demRecord.getMsg());
                                }else {
                                    List<DemRecord.DataBean> dataBeans = demRecord.getData();
                                    if(dataBeans != null && dataBeans.size()>0){
                                        list.addAll(dataBeans);
                                        // A new adapter over the same list is built and set, which
                                        // redraws every row.
                                        adapter =  new DemRecordAdapter(list,MyGemRecordActivity.this);
                                        recycle.setAdapter(adapter);
                                        mNoDat.setVisibility(View.GONE);
                                        recycle.setVisibility(View.VISIBLE);
                                    }else {
                                        mNoDat.setVisibility(View.VISIBLE);
                                        recycle.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // Closes the refresh indicator on every path except the parse failure,
                            // which has already closed it and returned.
                            mRefresh.finishRefresh(1000);
                        }
                    });
        }else if(select == 2){
            // Same as the first branch but for "gemstone"; here a network error or an empty body
            // only closes the refresh indicator and leaves view visibility unchanged.
            OkHttpUtils.post()
                    .url(UrlConstant.GET_GEM_DETAIL)
                    .addParams("token",token)
                    .addParams("limit","20")
                    .addParams("page","1")
                    .addParams("type","gemstone")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtils.show("请求网络失败");
                            MyLogin.e("onResponse: 小宝石记录 请求网络失败");
                            mRefresh.finishRefresh(1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            MyLogin.e("onResponse: 小宝石记录" + response);
                            if (TextUtils.isEmpty(response)){
                                ToastUtils.show("response为空");
                                MyLogin.e("onResponse: 小宝石记录 response为空");
                            }else {
                                DemRecord demRecord;
                                try {
                                    demRecord = new Gson().fromJson(response,DemRecord.class);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    ToastUtils.show("数据解析失败");
                                    mRefresh.finishRefresh(1000);
                                    return;
                                }
                                if(demRecord.getCode() != 200){
                                    ToastUtils.show(demRecord.getMsg());
                                }else {
                                    List<DemRecord.DataBean> dataBeans = demRecord.getData();
                                    if(dataBeans != null && dataBeans.size()>0){
                                        list.addAll(dataBeans);
                                        adapter =  new DemRecordAdapter(list,MyGemRecordActivity.this);
                                        recycle.setAdapter(adapter);
                                        mNoDat.setVisibility(View.GONE);
                                        recycle.setVisibility(View.VISIBLE);
                                    }else {
                                        mNoDat.setVisibility(View.VISIBLE);
                                        recycle.setVisibility(View.GONE);
                                    }
                                }
                            }
                            mRefresh.finishRefresh(1000);
                        }
                    });
        }else {
            // Same as the second branch but for "frozengemstone", serving select 3.
            OkHttpUtils.post()
                    .url(UrlConstant.GET_GEM_DETAIL)
                    .addParams("token",token)
                    .addParams("limit","20")
                    .addParams("page","1")
                    .addParams("type","frozengemstone")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtils.show("请求网络失败");
                            MyLogin.e("onResponse: 小宝石记录 请求网络失败");
                            mRefresh.finishRefresh(1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            MyLogin.e("onResponse: 小宝石记录" + response);
                            if (TextUtils.isEmpty(response)){
                                ToastUtils.show("response为空");
                                MyLogin.e("onResponse: 小宝石记录 response为空");
                            }else {
                                DemRecord demRecord;
                                try {
                                    demRecord = new Gson().fromJson(response,DemRecord.class);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    ToastUtils.show("数据解析失败");
                                    mRefresh.finishRefresh(1000);
                                    return;
                                }
                                if(demRecord.getCode() != 200){
                                    ToastUtils.show(demRecord.getMsg());
                                }else {
                                    List<DemRecord.DataBean> dataBeans = demRecord.getData();
                                    if(dataBeans != null && dataBeans.size()>0){
                                        list.addAll(dataBeans);
                                        adapter =  new DemRecordAdapter(list,MyGemRecordActivity.this);
                                        recycle.setAdapter(adapter);
                                        mNoDat.setVisibility(View.GONE);
                                        recycle.setVisibility(View.VISIBLE);
                                    }else {
                                        mNoDat.setVisibility(View.VISIBLE);
                                        recycle.setVisibility(View.GONE);
                                    }
                                }
                            }
                            mRefresh.finishRefresh(1000);
                        }
                    });
        }
    }

    /**
     * Title bar layout parameters, set and used only in initView.
     */
    ViewGroup.LayoutParams tabLayoutParams;
    /**
     * Handles the back button and the three tab containers.
     */
    @OnClick({R.id.to_play_black, R.id.linear_select1, R.id.linear_select2, R.id.linear_select3,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_play_black:
                finish();
                break;
            case R.id.linear_select1:
                // Clicking the tab that is already active does nothing, so it never triggers a
                // reload.
                if (select != 1) {
                    // select is set before initData so the new request sends this tab's type.
                    select = 1;
                    mTextSelect1.setTextColor(Color.parseColor("#FFE4627C"));
                    mTextSelect2.setTextColor(Color.parseColor("#FF373737"));
                    mTextSelect3.setTextColor(Color.parseColor("#FF373737"));
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                    view3.setVisibility(View.INVISIBLE);
                    initData();
                }
                break;
            case R.id.linear_select2:
                // Same as tab 1: restyles the tabs so only tab 2 is highlighted, then reloads page
                // 1 for "gemstone".
                if (select != 2) {
                    select = 2;
                    mTextSelect1.setTextColor(Color.parseColor("#FF373737"));
                    mTextSelect2.setTextColor(Color.parseColor("#FFE4627C"));
                    mTextSelect3.setTextColor(Color.parseColor("#FF373737"));
                    view1.setVisibility(View.INVISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.INVISIBLE);
                    initData();
                }
                break;
            case R.id.linear_select3:
                // Same again for tab 3, which reloads page 1 for "frozengemstone".
                if (select != 3) {
                    select = 3;
                    mTextSelect1.setTextColor(Color.parseColor("#FF373737"));
                    mTextSelect2.setTextColor(Color.parseColor("#FF373737"));
                    mTextSelect3.setTextColor(Color.parseColor("#FFE4627C"));
                    view1.setVisibility(View.INVISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                    view3.setVisibility(View.VISIBLE);
                    initData();
                }
                break;
        }
    }
}
