package com.norvavik.bsdh;

import static com.norvavik.bsdh.StandIns.click;
import static com.norvavik.bsdh.StandIns.idleUntil;
import static com.norvavik.bsdh.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norvavik.bsdh.activity.TaskHallPlanActivity;
import com.norvavik.bsdh.activity.TextShowActivity;
import com.norvavik.bsdh.adapter.NewTaskHallAdapter;
import com.norvavik.bsdh.adapter.TaskHallAdapter;
import com.norvavik.bsdh.bean.NewTask;
import com.norvavik.bsdh.bean.Task;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {
    /**
     * Restarted before each test; its state() holds the task gifts and their steps, which one test
     * edits directly.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = StandIns.backend();
    }

    /** The member's task home saves its token; the plan screen then opens for gift 5. */
    private ActivityController<TaskHallPlanActivity> plan(String member) {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class, new Intent().putExtra("user_id", member)).setup().get();
        // The plan is opened only after the home title appears, which happens once the member data
        // has arrived.
        idleUntil(() -> home.mTaskTitle.getText().length() > 0);
        ActivityController<TaskHallPlanActivity> plan = Robolectric.buildActivity(TaskHallPlanActivity.class,
                new Intent().putExtra("taskgift_id", 5)).setup();
        RecyclerView steps = plan.get().findViewById(R.id.task_hall_recycle);
        // The step list gets its adapter once the plan details arrive, so a non-null adapter marks
        // the first load.
        idleUntil(() -> steps.getAdapter() != null);
        return plan;
    }

    private static ViewGroup[] steps(TaskHallPlanActivity plan) {
        // StandIns.rows lays the list out 1080 by 4000 pixels, so every step row is bound before
        // it is read.
        return StandIns.rows(plan.findViewById(R.id.task_hall_recycle));
    }

    /** The user leaves for the other app and comes back after the given time. */
    private static void comeBack(ActivityController<TaskHallPlanActivity> plan, long seconds) throws InterruptedException {
        // Pause and stop put the screen in the background. The real sleep moves System time and
        // idleFor moves the looper's clock by the same number of seconds, so the absence lasts
        // that long on both clocks.
        plan.pause().stop();
        Thread.sleep(seconds * 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        plan.restart().start().resume();
    }

    /** Comes back after the given time and waits for the steps that this return reloads. */
    private static void comeBackAndReload(ActivityController<TaskHallPlanActivity> plan, long seconds) throws InterruptedException {
        RecyclerView steps = plan.get().findViewById(R.id.task_hall_recycle);
        // Each reload installs a new adapter, so the wait below ends when the instance changes
        // rather than on any content.
        RecyclerView.Adapter<?> before = steps.getAdapter();
        comeBack(plan, seconds);
        idleUntil(() -> steps.getAdapter() != before);
    }

    private int finishday(String member) {
        // Reads the first task gift's finishday map; a member absent from it counts as 0 finished
        // days.
        JsonObject progress = backend.state().getAsJsonArray("taskgifts").get(0).getAsJsonObject().getAsJsonObject("finishday");
        return progress.has(member) ? progress.get(member).getAsInt() : 0;
    }

    @Test
    public void planShowsProgressAndFinishesAnOpenStepInOrder() throws InterruptedException {
        ActivityController<TaskHallPlanActivity> controller = plan("7");
        TaskHallPlanActivity plan = controller.get();
        View screen = plan.getWindow().getDecorView();
        assertEquals("七日寻宝", text(screen, R.id.task_hall_title));
        // Member 7 has finished day 1 of 3: day one shows the selected image, day two the plain
        // one.
        assertEquals("1天/3天", text(screen, R.id.task_hall_title_bottom2));
        assertEquals(R.mipmap.complete_select, shadowOf(((ImageView) screen.findViewById(R.id.task_hall_image_day1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.complete, shadowOf(((ImageView) screen.findViewById(R.id.task_hall_image_day2)).getDrawable()).getCreatedFromResId());
        ViewGroup[] steps = steps(plan);
        assertEquals("已完成 去完成 去完成", text(steps[0], R.id.text_finish) + " " + text(steps[1], R.id.text_finish) + " " + text(steps[2], R.id.text_finish));
        // A finished step gets no click listener at all.
        assertFalse(steps[0].findViewById(R.id.text_finish).hasOnClickListeners());

        // Steps go in order: step 3 is refused while step 2 is open, and step 2 is refused until
        // its app is installed.
        click(steps[2].findViewById(R.id.text_finish));
        assertEquals("请按时间顺序完成任务哦", ShadowToast.getTextOfLatestToast());
        click(steps[1].findViewById(R.id.text_finish));
        assertEquals("请先安装,再尝试打开", ShadowToast.getTextOfLatestToast());

        // install registers the package with a launcher activity, so the step can start it.
        StandIns.install("com.example.treasure");
        click(steps[1].findViewById(R.id.text_finish));
        assertEquals("com.example.treasure", shadowOf(plan).getNextStartedActivity().getComponent().getPackageName());
        // Coming back at once is shorter than the step's required time, so a toast asks to start
        // over and finishday stays at 1.
        comeBackAndReload(controller, 0);
        assertEquals("你的观看时长不满足条件哦,请重新开始任务", ShadowToast.getTextOfLatestToast());
        assertEquals(1, finishday("7"));

        // Step 2's opentime is set to 0 in the backend and then reloaded, so the next return fails
        // only through the same-second case below.
        backend.state().getAsJsonArray("taskgifts").get(0).getAsJsonObject().getAsJsonArray("steps").get(1).getAsJsonObject().addProperty("opentime", 0);
        comeBackAndReload(controller, 0);
        // Opened early in a second and back within it: too soon even for no minutes. A later return
        // does not pass that failed check; the step is started again.
        Thread.sleep(1050 - System.currentTimeMillis() % 1000);
        // The sleep before this tap lands about 50 ms into a wall-clock second, e.g. at 300 ms
        // past a second it sleeps 750 ms. The immediate return therefore falls in that same
        // second.
        click(steps(plan)[1].findViewById(R.id.text_finish));
        int toasts = ShadowToast.shownToastCount();
        comeBackAndReload(controller, 0);
        // Exactly one more toast, so the failed check is reported once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("你的观看时长不满足条件哦,请重新开始任务", ShadowToast.getTextOfLatestToast());
        // Returning 2 s later does not complete the step, because the failed check started it
        // over; finishday stays 1 and the screen stays open.
        comeBackAndReload(controller, 2);
        StandIns.settle();
        assertFalse(plan.isFinishing());
        assertEquals(1, finishday("7"));
        // A fresh tap followed by a 2 s absence passes the check, so the plan finishes with today
        // done and finishday becomes 2.
        click(steps(plan)[1].findViewById(R.id.text_finish));
        comeBack(controller, 2);
        idleUntil(plan::isFinishing);
        assertEquals("今日任务已完成", ShadowToast.getTextOfLatestToast());
        assertEquals(2, finishday("7"));
    }

    @Test
    public void planDownloadStepFinishesOnceTheAppIsInstalled() throws InterruptedException {
        ActivityController<TaskHallPlanActivity> controller = plan("8");
        TaskHallPlanActivity plan = controller.get();
        // Member 8 has finished no days, and its first step is a download.
        assertEquals("0天/3天", text(plan.getWindow().getDecorView(), R.id.task_hall_title_bottom2));
        click(steps(plan)[0].findViewById(R.id.text_finish));
        // The step starts AppUpdater's download service with the APK link.
        assertTrue(StandIns.nextDownload().endsWith("/files/app.apk"));
        // Coming back before the app is installed leaves the step undone.
        comeBack(controller, 0);
        assertEquals("你还未完成下载安装任务哦", ShadowToast.getTextOfLatestToast());

        // Once the package is installed, the next return completes the step, finishes the screen
        // and records day 1.
        StandIns.install("com.example.treasure");
        comeBack(controller, 0);
        idleUntil(plan::isFinishing);
        assertEquals("今日任务已完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, finishday("8"));

        // The plan is destroyed while its taskdetails request is held, and the late answer must
        // not fail on the closed screen.
        StandIns.closedBeforeTheAnswer(Robolectric.buildActivity(TaskHallPlanActivity.class, new Intent().putExtra("taskgift_id", 5)),
                "POST /api/taskgift/taskdetails");
    }

    @Test
    public void taskGiftRowsContinueOnlyWhatIsNotDoneToday() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson accepts these unquoted keys and single-quoted strings because fromJson parses
        // leniently.
        List<NewTask.DataBean.TasklistBean> gifts = new Gson().fromJson("[" +
                "{id:5,image_url:'/g.png',taskname:'七日寻宝',totalday:7,finishday:2,todayfinish:'0'}," +
                "{id:6,image_url:'/h.png',taskname:'签到礼包',totalday:3,finishday:3,todayfinish:'1'}]",
                new TypeToken<List<NewTask.DataBean.TasklistBean>>() { }.getType());
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new NewTaskHallAdapter(gifts, host));
        host.setContentView(list);
        ViewGroup[] rows = StandIns.rows(list);

        // Row labels count from 1. The progress reads finishday over totalday, e.g. 2 and 7 give
        // 2天/7天, and todayfinish '0' offers 继续任务.
        assertEquals("任务1 七日寻宝 2天/7天 继续任务", text(rows[0], R.id.item_text1) + " " + text(rows[0], R.id.item_title) + " "
                + text(rows[0], R.id.task_hall_title_bottom) + " " + text(rows[0], R.id.text_finish));
        // todayfinish '1' shows 今已完成 and leaves the button without a click listener.
        assertEquals("任务2 今已完成", text(rows[1], R.id.item_text1) + " " + text(rows[1], R.id.text_finish));
        assertFalse(rows[1].findViewById(R.id.text_finish).hasOnClickListeners());
        // Continuing passes the gift's id, 5, as taskgift_id to the plan screen.
        rows[0].findViewById(R.id.text_finish).performClick();
        Intent plan = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskHallPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(5, plan.getIntExtra("taskgift_id", 0));
    }

    @Test
    public void welfareRowsToastWhenOpenElseAskToApply() {
        // The lists are hosted in the home of member 9, who has no task power. Its apply dialog is
        // dismissed first, so the latest dialog is known to be closed before each tap.
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class, new Intent().putExtra("user_id", "9")).setup().get();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        List<Task.DataBean> welfare = new Gson().fromJson("[{name:'签到'},{name:'抽奖'},{name:'兑换'},{name:'邀请'},{name:'更多'}]",
                new TypeToken<List<Task.DataBean>>() { }.getType());
        // Only the first four rows have fixed icons; the fifth row is checked by its title.
        int[] icons = {R.mipmap.fuli_icon1, R.mipmap.fuli_icon2, R.mipmap.fuli_icon3, R.mipmap.fuli_icon4};
        // The adapter's third argument switches between the open behaviour and the apply
        // behaviour; both runs use the same five entries.
        for (boolean open : new boolean[]{true, false}) {
            RecyclerView list = new RecyclerView(home);
            list.setLayoutManager(new LinearLayoutManager(home));
            list.setAdapter(new TaskHallAdapter(welfare, home, open));
            ((ViewGroup) home.findViewById(android.R.id.content)).addView(list);
            ViewGroup[] rows = StandIns.rows(list);
            assertEquals(5, rows.length);
            for (int i = 0; i < 4; i++) {
                assertEquals(icons[i], shadowOf(((ImageView) rows[i].findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
            }
            assertEquals("更多", text(rows[4], R.id.title));
            click(rows[4].findViewById(R.id.text_button));
            // When open, the last row's button only toasts, and the latest dialog is still the
            // dismissed one, so no new dialog appeared.
            if (open) {
                assertEquals("功能完善中,敬请期待", ShadowToast.getTextOfLatestToast());
                assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            } else {
                // When closed, the button shows the apply dialog, and confirming it toasts that
                // the application was sent.
                assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
                click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text_sure));
                assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void textPageShowsTheHtmlWithItsTags() {
        TextShowActivity page = Robolectric.buildActivity(TextShowActivity.class,
                new Intent().putExtra("content", "<b>提现须知</b>每笔1-3个工作日到账")).setup().get();
        TextView content = page.findViewById(R.id.text_content);
        // The HTML tags are dropped from the text but kept as spans, so the four characters inside
        // <b> carry a bold StyleSpan.
        assertEquals("提现须知每笔1-3个工作日到账", content.getText().toString());
        StyleSpan[] bold = ((Spanned) content.getText()).getSpans(0, 4, StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        // The back button finishes the page.
        click(page.findViewById(R.id.to_play_black));
        assertTrue(page.isFinishing());
    }
}
