/*
 * Robolectric tests of the My Gems screen and the gem log, run against the backend from
 * StandIns.backend(), whose JSON state the tests read and add rows to. Each test opens screens
 * with a member id, waits with idleUntil for the replies, drives views with click and reads them
 * with text. The withdraw tests check the amount tags, the order of the form checks and what the
 * backend records. The log tests check paging by 20, refresh, filters, the no-data view and a
 * failed request.
 */
package com.norvavik.bsdh;

import static com.norvavik.bsdh.StandIns.click;
import static com.norvavik.bsdh.StandIns.idleUntil;
import static com.norvavik.bsdh.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;

import com.google.gson.JsonObject;
import com.norvavik.bsdh.activity.MyGemActivity;
import com.norvavik.bsdh.activity.MyGemRecordActivity;
import com.norvavik.bsdh.util.SharedPreferencesUtils;
import com.norvavik.bsdh.util.StringUtil;
import com.norvavik.bsdh.util.UnixToTime;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GemJobsTest {
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = StandIns.backend();
    }

    /**
     * Holds the last controller from myGems so a test can destroy that screen.
     */
    private ActivityController<MyGemActivity> screen;

    private MyGemActivity myGems(String userId) {
        screen = Robolectric.buildActivity(MyGemActivity.class, new Intent().putExtra("user_id", userId)).setup();
        MyGemActivity gems = screen.get();
        // The amount tags are added only after the member's reply arrives, so their presence marks
        // the screen as loaded. A member whose reply adds no tags would never satisfy this wait,
        // which is why member 42 below is opened directly.
        idleUntil(() -> ((ViewGroup) gems.findViewById(R.id.find_hot_layout)).getChildCount() > 0);
        return gems;
    }

    private static String tags(MyGemActivity gems) {
        ViewGroup tags = gems.findViewById(R.id.find_hot_layout);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Texts are joined by single spaces with none after the last, which gives strings such
            // as 10元 50元 100元.
            all.append(((TextView) tags.getChildAt(i)).getText()).append(i == tags.getChildCount() - 1 ? "" : " ");
        }
        return all.toString();
    }

    @Test
    public void myGemsWithdrawsTheSelectedAmountToAValidCard() {
        MyGemActivity gems = myGems("7");
        // Member 7 starts with 120.00 gems and none frozen, and the fourth tag offers the whole
        // balance.
        assertEquals("120.00", text(gems.getWindow().getDecorView(), R.id.text_money));
        assertEquals("0.00", text(gems.getWindow().getDecorView(), R.id.text_money2));
        assertEquals("10元 50元 100元 全部(120.00元)", tags(gems));
        ViewGroup tags = gems.findViewById(R.id.find_hot_layout);
        click(tags.getChildAt(3));
        // Selecting a tag turns its text white, while unselected tags stay 0xFF696969.
        assertEquals(0xFFFFFFFF, ((TextView) tags.getChildAt(3)).getCurrentTextColor());
        assertEquals(0xFF696969, ((TextView) tags.getChildAt(0)).getCurrentTextColor());

        EditText name = gems.findViewById(R.id.text_name);
        EditText card = gems.findViewById(R.id.text_card_id);
        // The checks run in a fixed order: the name first, then the card number, then the card's
        // validity. Each click stops at the first check that fails.
        click(gems.findViewById(R.id.to_play_begin));
        assertEquals("请填写您的输入姓名", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        click(gems.findViewById(R.id.to_play_begin));
        assertEquals("请填写您的银行卡号", ShadowToast.getTextOfLatestToast());
        card.setText("6222021000000000008");
        // The bank name updates as the number is set and matches BankInfoBean's entry for the
        // prefix 622202.
        assertEquals("工商银行", text(gems.getWindow().getDecorView(), R.id.text_card_name));
        click(gems.findViewById(R.id.to_play_begin));
        assertEquals("卡号不合法,请重新输入", ShadowToast.getTextOfLatestToast());
        // This number differs from the refused one only in its last digit.
        card.setText("6222021000000000009");
        click(gems.findViewById(R.id.to_play_begin));
        idleUntil(gems::isFinishing);
        screen.destroy();
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The backend moves the whole 120.00 from gemstone to frozengemstone and records the
        // request with the card's bank name.
        JsonObject member = backend.state().getAsJsonArray("members").get(0).getAsJsonObject();
        assertEquals("0.00", member.get("gemstone").getAsString());
        assertEquals("120.00", member.get("frozengemstone").getAsString());
        JsonObject request = backend.state().getAsJsonArray("withdrawals").get(0).getAsJsonObject();
        assertEquals("120.00", request.get("gem").getAsString());
        assertEquals("工商银行", request.get("open_bank").getAsString());

        // Reopening fills in the name and card and relabels the name field. It also drops the
        // whole-balance tag, since the balance is now 0.00.
        MyGemActivity again = myGems("7");
        assertEquals("张三", text(again.getWindow().getDecorView(), R.id.text_name));
        assertEquals("持卡人姓名(点击修改)", text(again.getWindow().getDecorView(), R.id.text_name_left));
        assertEquals("6222021000000000009", text(again.getWindow().getDecorView(), R.id.text_card_id));
        assertEquals("10元 50元 100元", tags(again));
    }

    @Test
    public void myGemsRefusesAnAmountOverTheBalanceAndOpensItsOtherScreens() {
        MyGemActivity gems = myGems("8");
        // Member 8 gets only the three fixed tags, with no whole-balance tag.
        assertEquals("10元 50元 100元", tags(gems));
        ((EditText) gems.findViewById(R.id.text_name)).setText("李四");
        ((EditText) gems.findViewById(R.id.text_card_id)).setText("6222021000000000009");
        click(gems.findViewById(R.id.to_play_begin));
        // Here no tag is clicked: the test waits for the not-enough-gems toast, and the screen
        // stays open.
        idleUntil(() -> "可提现宝石不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(gems.isFinishing());

        click(gems.findViewById(R.id.linear_draw));
        assertEquals("提现须知:请填写本人的银行卡", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.text_content));
        click(gems.findViewById(R.id.text_top_record));
        assertEquals(MyGemRecordActivity.class.getName(), shadowOf(gems).getNextStartedActivity().getComponent().getClassName());
        click(gems.findViewById(R.id.to_play_black));
        assertTrue(gems.isFinishing());
        // With x as the default, the test expects the stored token to be empty after the back
        // button.
        assertEquals("", SharedPreferencesUtils.getString(gems, StringUtil.Token, "x"));

        // Member 42 is not found, so no tags appear; the screen is built without myGems' wait, and
        // the test waits for the not-found toast instead.
        MyGemActivity noAmounts = Robolectric.buildActivity(MyGemActivity.class, new Intent().putExtra("user_id", "42")).setup().get();
        idleUntil(() -> "会员不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) noAmounts.findViewById(R.id.text_name)).setText("李四");
        ((EditText) noAmounts.findViewById(R.id.text_card_id)).setText("6222021000000000009");
        click(noAmounts.findViewById(R.id.to_play_begin));
        // Once the name and card pass, the missing amount is what the click reports.
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gemRecordsPageRefreshAndFilterTheLog() {
        // These are 22 more rows for member 7; together with the rows already in the log, the
        // paging below expects 25 in all.
        gemstoneRows("7");
        // The record screen gets no extras, and the test relies on opening My Gems for member 7
        // first for it to show that member's log.
        myGems("7");
        MyGemRecordActivity records = Robolectric.buildActivity(MyGemRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycle);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // One page holds 20 rows, newest first.
        assertEquals(20, list.getAdapter().getItemCount());
        ViewGroup newest = StandIns.rows(list)[0];
        assertEquals("提现冻结", text(newest, R.id.text_title));
        assertEquals(UnixToTime.UtoT("1765172800"), text(newest, R.id.text_time));
        assertEquals("+10.00", text(newest, R.id.text_change));

        SmartRefreshLayout refresh = records.findViewById(R.id.smart_refersh);
        refresh.autoLoadMore();
        pull();
        // Loading more adds the remaining 5, for 25.
        idleUntil(() -> list.getAdapter().getItemCount() == 25);
        pull();
        // A further load finds nothing: the no-more-data toast shows and the count stays at 25.
        refresh.autoLoadMore();
        pull();
        idleUntil(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, list.getAdapter().getItemCount());
        pull();
        // Refresh reloads from the first page, so the list goes back to 20.
        refresh.autoRefresh();
        pull();
        idleUntil(() -> list.getAdapter().getItemCount() == 20);

        // Filters replace the list: select3 shows the single freeze row, and select2 a full page
        // led by a task reward.
        click(records.findViewById(R.id.linear_select3));
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("提现冻结", text(StandIns.rows(list)[0], R.id.text_title));
        click(records.findViewById(R.id.linear_select2));
        idleUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("任务奖励", text(StandIns.rows(list)[0], R.id.text_title));

        // A 1080 by 300 layout gives the list real room to hold rows before the backend stops.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        backend.stop();
        // With the backend stopped the filter request fails. The test expects the failure toast
        // and, even after scrolling 3000 px, no rows in the list.
        click(records.findViewById(R.id.linear_select3));
        idleUntil(() -> "请求网络失败".equals(ShadowToast.getTextOfLatestToast()));
        list.scrollBy(0, 3000);
        assertEquals(0, list.getChildCount());
    }

    /** 22 gem rewards in the member's log: a full page of 20 and two more. */
    private void gemstoneRows(String member) {
        // Each row's dateline is one second later than the previous one and its message is
        // numbered, so the rows' order is known.
        for (int i = 0; i < 22; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("mid", member);
            row.addProperty("type", "gemstone");
            row.addProperty("msg", "签到奖励" + i);
            row.addProperty("value", "+0.10");
            row.addProperty("dateline", 1700000000 + i);
            backend.state().getAsJsonArray("logs").add(row);
        }
    }

    /** The pull's animation and the layout's return to rest take their time on the main looper. */
    private static void pull() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void gemRecordsWithNoRowsShowTheNoDataView() {
        myGems("9");
        MyGemRecordActivity records = Robolectric.buildActivity(MyGemRecordActivity.class).setup().get();
        // Member 9 has an empty log, so the no-data view shows and the list is hidden.
        idleUntil(() -> records.findViewById(R.id.linear_nodata1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, records.findViewById(R.id.recycle).getVisibility());

        gemstoneRows("9");
        ((SmartRefreshLayout) records.findViewById(R.id.smart_refersh)).autoLoadMore();
        pull();
        RecyclerView list = records.findViewById(R.id.recycle);
        // Loading more asks for the second page, and 22 rows at 20 per page leave 2 there.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
    }
}
