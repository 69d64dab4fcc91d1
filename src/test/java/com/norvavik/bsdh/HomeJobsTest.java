package com.norvavik.bsdh;

import static com.norvavik.bsdh.StandIns.click;
import static com.norvavik.bsdh.StandIns.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

import com.king.app.updater.service.DownloadService;
import com.norvavik.bsdh.activity.TaskHallActivity;
import com.norvavik.bsdh.activity.WebShowActivity;
import com.norvavik.bsdh.activity.WebVideoActivity;
import com.norvavik.bsdh.util.SharedPreferencesUtils;
import com.norvavik.bsdh.util.StringUtil;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = StandIns.backend();
    }

    /**
     * Opens the task home for a member and waits for whichever outcome that member's data
     * produces: a filled title, a dialog asking to apply, or a toast such as the unknown-member
     * one. idleUntil fails the test if none appears within 10 s.
     */
    private Main2Activity home(String userId) {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class,
                new Intent().putExtra("user_id", userId)).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null || home.mTaskTitle.getText().length() > 0
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        return home;
    }

    @Test
    public void versionCheckDownloadsOnlyANewerVersion() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A one-slot array lets the lambda store the started service, since a lambda can only
        // assign into effectively final locals. getNextStartedService also takes the intent off
        // the queue, so later checks see only newer starts.
        Intent[] service = new Intent[1];
        idleUntil(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(DownloadService.class.getName(), service[0].getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service[0]).create().startCommand(0, 1);
        idleUntil(() -> backend.log().contains("GET /files/app.apk"));

        // With the backend's version lowered to 1.0.0, a second launch must ask again (request
        // count 2) and start no download.
        backend.state().addProperty("android_version", "1.0.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> StandIns.requests("GET /api/index/get_app_version") == 2);
        // settle gives the answer time to arrive and its callback time to run, so a late service
        // start would still show up in the check below.
        StandIns.settle();
        // The first start was already taken off the queue, so null here means this launch started
        // none.
        assertNull(StandIns.nextDownload());

        // 1.0.10 against 1.0.9 needs a part-by-part numeric comparison, because as plain strings
        // "1.0.9" sorts after "1.0.10" and would count as newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.norvavik.bsdh").versionName = "1.0.10";
        backend.state().addProperty("android_version", "1.0.9");
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> StandIns.requests("GET /api/index/get_app_version") == 3);
        StandIns.settle();
        assertNull(StandIns.nextDownload());
    }

    @Test
    public void taskHomeShowsTheMembersPowerAndOpensItsScreens() {
        Main2Activity home = home("7");
        assertEquals("黄金会员", home.mTaskTitle.getText().toString());
        assertEquals("你已成为宝石自媒体会员可免费办理宝石卡返现金", home.mTaskCon.getText().toString());
        assertEquals(View.VISIBLE, home.textBag.getVisibility());
        // The home saves a non-empty token on load; the logout at the end of the test checks that
        // it is emptied.
        String token = SharedPreferencesUtils.getString(home, StringUtil.Token, "");
        assertFalse(token.isEmpty());
        idleUntil(() -> home.mBanner.getChildCount() == 2 && home.mBanner2.getChildCount() == 1
                && backend.log().contains("GET /files/banner.png"));

        click(home.textBag);
        Intent hall = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskHallActivity.class.getName(), hall.getComponent().getClassName());
        // Only the end of the link is checked, because its start is the pic_url address that
        // StandIns sets from the backend's port.
        assertTrue(hall.getStringExtra("gem_cark_link").endsWith("/files/card.html"));
        click(home.mBanner2.getChildAt(0));
        assertEquals(WebVideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Tapping the find tab logs out: the home finishes and the token is emptied. The default
        // "x" differs from the expected empty string, so the check fails if getString falls back
        // to its default.
        click(home.findViewById(R.id.mainfragment_rbtn_find));
        assertTrue(home.isFinishing());
        assertEquals("", SharedPreferencesUtils.getString(home, StringUtil.Token, "x"));
    }

    @Test
    public void taskHomeRulesCardNoPowerUnknownMemberAndBack() {
        // Member 8 already has a gem card: the text shows its number and an invitation line, and
        // the card-binding entry is hidden.
        Main2Activity withCard = home("8");
        assertEquals("卡号6288880000000002\n 请去寻宝团多邀请好友.享更多福利", withCard.mTaskCon.getText().toString());
        assertEquals(View.GONE, withCard.textBag.getVisibility());
        // The back key logs out in the same way as the find tab, leaving an empty token.
        withCard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("", SharedPreferencesUtils.getString(withCard, StringUtil.Token, "x"));

        // Member 9 has no task power, so the home opens an apply dialog and leaves the title
        // empty.
        Main2Activity noPower = home("9");
        AlertDialog apply = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(apply.isShowing());
        assertEquals("", noPower.mTaskTitle.getText().toString());
        click(apply.findViewById(R.id.text_sure));
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> noPower.mBanner2.getChildCount() == 1);
        // Without power, a tap on the video banner starts no screen and shows the apply dialog
        // again.
        click(noPower.mBanner2.getChildAt(0));
        assertNull(shadowOf(noPower).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // An id that is not in the backend data ends in the unknown-member toast.
        Robolectric.buildActivity(Main2Activity.class, new Intent().putExtra("user_id", "42")).setup();
        idleUntil(() -> "会员不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Settling first lets earlier taskpower requests reach the log, so the count that
        // closedBeforeTheAnswer takes rises only for the new screen's request.
        StandIns.settle();
        StandIns.closedBeforeTheAnswer(Robolectric.buildActivity(Main2Activity.class, new Intent().putExtra("user_id", "7")), "POST /api/member/taskpower");
    }

    @Test
    public void gemCardBindingSendsACodeAndBindsWithIt() {
        ActivityController<Main2Activity> homeScreen = Robolectric.buildActivity(Main2Activity.class,
                new Intent().putExtra("user_id", "7")).setup();
        Main2Activity home = homeScreen.get();
        idleUntil(() -> home.textBag.getVisibility() == View.VISIBLE);
        click(home.textBag);
        // The home is paused while the hall is on top; resuming it at the end is what reloads the
        // card text.
        homeScreen.pause();
        ActivityController<TaskHallActivity> hallScreen = Robolectric.buildActivity(TaskHallActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TaskHallActivity hall = hallScreen.get();
        TextView send = hall.findViewById(R.id.text_send);
        EditText number = hall.findViewById(R.id.edit_number);
        EditText code = hall.findViewById(R.id.edit_auth_code);

        // An empty number is refused with a toast before any request. "123" goes to the backend,
        // which answers that no such card exists, and the button keeps its label instead of
        // counting down.
        click(send);
        assertEquals("请输入您的宝石卡号", ShadowToast.getTextOfLatestToast());
        number.setText("123");
        click(send);
        idleUntil(() -> "宝石卡号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送验证", send.getText().toString());

        number.setText("6288880000000001");
        click(send);
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // A valid number gets a code sent and starts the 60-second countdown on the button.
        assertEquals("60秒", send.getText().toString());
        // Stopping and restarting the hall does not put the countdown back to 60; after the looper
        // runs, it reads 59.
        hallScreen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59秒", send.getText().toString());
        click(hall.findViewById(R.id.text_to_verify));
        assertEquals("请输入您的验证码", ShadowToast.getTextOfLatestToast());
        String line = StandIns.log().stream().filter(l -> l.startsWith("code for gem card 6288880000000001")).findFirst().get();
        // A wrong code is whichever of 000000 and 111111 differs from the real one, e.g. a real
        // 000000 gives 111111.
        code.setText("000000".equals(line.substring(line.length() - 6)) ? "111111" : "000000");
        click(hall.findViewById(R.id.text_to_verify));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(hall.isFinishing());
        code.setText(line.substring(line.length() - 6));
        click(hall.findViewById(R.id.text_to_verify));
        idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(hall.isFinishing());

        // Resuming the home reloads the member, so the text now starts with the card number just
        // bound and the binding entry is hidden.
        homeScreen.resume();
        idleUntil(() -> home.mTaskCon.getText().toString().startsWith("卡号6288880000000001"));
        assertEquals(View.GONE, home.textBag.getVisibility());

        // The transaction link opens the web page even while the hall is finishing.
        click(hall.findViewById(R.id.text_to_transaction));
        assertEquals(WebShowActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageLoadsTheLinkUnderItsName() {
        // With a name given, the page loads the link, shows the name as its title, sets mixed
        // content to never allowed and shows linear_nodata1; the back button finishes it.
        WebShowActivity named = Robolectric.buildActivity(WebShowActivity.class, new Intent()
                .putExtra("gem_cark_link", "http://127.0.0.1/files/card.html").putExtra("web_name", "寻宝乐园")).setup().get();
        assertEquals("http://127.0.0.1/files/card.html", shadowOf((android.webkit.WebView) named.findViewById(R.id.progressWebview)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((android.webkit.WebView) named.findViewById(R.id.progressWebview)).getSettings().getMixedContentMode());
        assertEquals("寻宝乐园", ((TextView) named.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, named.findViewById(R.id.linear_nodata1).getVisibility());
        click(named.findViewById(R.id.black));
        assertTrue(named.isFinishing());

        // Without web_name, linear_nodata1 stays gone.
        WebShowActivity plain = Robolectric.buildActivity(WebShowActivity.class, new Intent()
                .putExtra("gem_cark_link", "http://127.0.0.1/files/card.html")).setup().get();
        assertEquals(View.GONE, plain.findViewById(R.id.linear_nodata1).getVisibility());
    }

    @Test
    public void videoAdPlaysToTheEndBeforeItCloses() {
        // The home opens first so that a member token is stored before the video screen asks for
        // its ad.
        home("7");
        WebVideoActivity video = Robolectric.buildActivity(WebVideoActivity.class).setup().get();
        TextView title = video.findViewById(R.id.shared_title);
        idleUntil(() -> title.getText().length() > 0);
        assertEquals("寻宝乐园", title.getText().toString());
        assertEquals("每天寻宝,好礼不停", ((TextView) video.findViewById(R.id.shared_content)).getText().toString());
        assertEquals("立即下载", ((TextView) video.findViewById(R.id.shared)).getText().toString());
        // The ad's click count is kept in the backend state; after settling it must be exactly 1,
        // so loading the ad records a single click.
        idleUntil(() -> backend.state().getAsJsonObject("video_ad").has("clicks"));
        StandIns.settle();
        assertEquals(1, backend.state().getAsJsonObject("video_ad").get("clicks").getAsInt());
        VideoView player = video.findViewById(R.id.videoView);
        assertTrue(shadowOf(player).getVideoURIString().endsWith("/files/ad.mp4"));

        // A 15800 ms duration shows as 15: the seconds are cut down, not rounded up to 16.
        shadowOf(player).setDuration(15800);
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        StandIns.settle();
        assertEquals("15", ((TextView) video.findViewById(R.id.text_time)).getText().toString());
        // Until playback ends, the close icon stays hidden and back leaves the screen open.
        assertEquals(View.GONE, video.findViewById(R.id.image_cha).getVisibility());
        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(video.isFinishing());

        // The download button opens the card page under the ad's name.
        click(video.findViewById(R.id.shared));
        Intent page = shadowOf(video).getNextStartedActivity();
        assertTrue(page.getStringExtra("gem_cark_link").endsWith("/files/card.html"));
        assertEquals("寻宝乐园", page.getStringExtra("web_name"));

        // Completion shows the close icon, and back now finishes the screen.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, video.findViewById(R.id.image_cha).getVisibility());
        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(video.isFinishing());

        // The video screen is destroyed while its ad request is held; its late answer must not
        // fail on the closed screen.
        StandIns.closedBeforeTheAnswer(Robolectric.buildActivity(WebVideoActivity.class), "POST /api/member/get_video_ad");
    }
}
