package com.norvavik.bsdh;

import static com.norvavik.bsdh.StandIns.click;
import static com.norvavik.bsdh.StandIns.idleUntil;
import static com.norvavik.bsdh.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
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
import com.norvavik.bsdh.activity.MissionActivity;
import com.norvavik.bsdh.activity.TaskHallDetail2Activity;
import com.norvavik.bsdh.activity.TaskHallDetailActivity;
import com.norvavik.bsdh.adapter.MissionAbanonAdapter;
import com.norvavik.bsdh.bean.Mission;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    /**
     * Restarted before each test; its member_tasks entries are where the detail screens write
     * status and images.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = StandIns.backend();
    }

    /**
     * Opens my tasks for member 7 and waits until the first tab's list has an adapter, which it
     * gets once its data arrives.
     */
    private MissionActivity myTasks() {
        MissionActivity tasks = Robolectric.buildActivity(MissionActivity.class, new Intent().putExtra("user_id", "7")).setup().get();
        RecyclerView list = tasks.findViewById(R.id.mission_recycle);
        idleUntil(() -> list.getAdapter() != null);
        return tasks;
    }

    private JsonObject memberTask(int id) {
        // member_tasks is indexed by id minus 1, so ids must match their positions in the data:
        // task 2 is element 1.
        return backend.state().getAsJsonArray("member_tasks").get(id - 1).getAsJsonObject();
    }

    @Test
    public void myTasksListsEachTabsStatuses() throws IOException {
        MissionActivity tasks = myTasks();
        RecyclerView list = tasks.findViewById(R.id.mission_recycle);
        // The first tab lists one finished task with its name and price.
        ViewGroup[] done = StandIns.rows(list);
        assertEquals(1, done.length);
        assertEquals("寻宝乐园", text(done[0], R.id.item_title));
        assertEquals("2.00", text(done[0], R.id.item_money));

        // The proceed tab shows one task rejected in review; its state label opens
        // TaskHallDetail2Activity for task 2.
        click(tasks.findViewById(R.id.mission_proceed));
        idleUntil(() -> StandIns.rows(list).length == 1 && "审核驳回".equals(text(StandIns.rows(list)[0], R.id.item_text_state)));
        click(StandIns.rows(list)[0].findViewById(R.id.item_text_state));
        Intent detail = shadowOf(tasks).getNextStartedActivity();
        assertEquals(TaskHallDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));

        // The abandon tab is empty here, so the no-data view shows and the list is hidden.
        click(tasks.findViewById(R.id.mission_abandon));
        idleUntil(() -> tasks.findViewById(R.id.linear_nodata1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        click(tasks.findViewById(R.id.to_play_black));
        assertTrue(tasks.isFinishing());

        MissionActivity again = myTasks();
        // The wait for the fifth mytask request in the log, followed by settling, lets the new
        // screen's answer land before its rows are counted; it opens on the first tab again.
        idleUntil(() -> StandIns.requests("POST /api/member/mytask") == 5);
        StandIns.settle();
        assertEquals(1, StandIns.rows(again.findViewById(R.id.mission_recycle)).length);

        // The backend is replaced by a server that answers every request with an HTML 502 page
        // under status 200, and the new screen's two requests both get that page.
        AtomicInteger answered = StandIns.answerAllWith("<html><body>502 Bad Gateway</body></html>");
        MissionActivity unreadable = Robolectric.buildActivity(MissionActivity.class, new Intent().putExtra("user_id", "7")).setup().get();
        idleUntil(() -> answered.get() == 2);
        StandIns.settle();
        // A body that is not JSON gives the parse-failure toast and shows the no-data view.
        assertEquals("数据解析失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, unreadable.findViewById(R.id.linear_nodata1).getVisibility());
    }

    /** Picks a file for the screenshot slot, the storage permission granted. */
    private static void pick(Activity detail, int slot, String file) {
        click(detail.findViewById(slot));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.photo));
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file comes back as the result of the started intent, the way a gallery's
        // answer would.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file))));
    }

    /** A pause and resume without a stop reloads the details; the countdown still ticks once a second. */
    private static void pauseAndResumeTickOnce(ActivityController<? extends Activity> detail) {
        // Taking the count first lets the wait require exactly one more taskdetails request from
        // this pause and resume.
        long asked = StandIns.requests("POST /api/task/taskdetails");
        detail.pause().resume();
        idleUntil(() -> StandIns.requests("POST /api/task/taskdetails") == asked + 1);
        StandIns.settle();
        View screen = detail.get().getWindow().getDecorView();
        int shown = shownSeconds(screen);
        // If the reload had left a second countdown running beside the first, one second would
        // take two off the display; the assertion requires exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown - 1, shownSeconds(screen));
    }

    private static int shownSeconds(View screen) {
        // e.g. 00 29 59 gives 0*3600 + 29*60 + 59 = 1799 seconds.
        return Integer.parseInt(text(screen, R.id.text_detail_hour)) * 3600 + Integer.parseInt(text(screen, R.id.text_minute)) * 60
                + Integer.parseInt(text(screen, R.id.text_detail_second));
    }

    @Test
    public void taskDetailTakesTheTaskAgainAndSubmitsAScreenshot() {
        myTasks();
        // Task 2 is the one my tasks showed as rejected; its detail is opened directly by id.
        ActivityController<TaskHallDetail2Activity> controller = Robolectric.buildActivity(TaskHallDetail2Activity.class, new Intent().putExtra("id", 2)).setup();
        TaskHallDetail2Activity detail = controller.get();
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.text_detail_money).length() > 0);
        View screen = detail.getWindow().getDecorView();
        assertEquals("3.50", text(screen, R.id.text_detail_money));
        assertEquals("关键词:宝石消消乐", text(screen, R.id.detail_title));
        assertEquals("注册并截图", text(screen, R.id.text_two_content));
        // The countdown starts at 30 minutes, and one looper second later it reads 29 59.
        assertEquals("00 30 00", text(screen, R.id.text_detail_hour) + " " + text(screen, R.id.text_minute) + " " + text(screen, R.id.text_detail_second));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("29 59", text(screen, R.id.text_minute) + " " + text(screen, R.id.text_detail_second));
        pauseAndResumeTickOnce(controller);
        // Once its detail has been opened, the backend holds task 2 at status 0, where the list
        // had shown it as rejected.
        assertEquals(0, memberTask(2).get("status").getAsInt());

        // Step one downloads the app, and step two refuses to open it until it is installed. Once
        // the package exists, step one starts no download and step two launches the app.
        click(screen.findViewById(R.id.text_detail_first));
        assertTrue(StandIns.nextDownload().endsWith("/files/app.apk"));
        click(screen.findViewById(R.id.text_detail_two));
        assertEquals("请先安装,再尝试打开", ShadowToast.getTextOfLatestToast());
        StandIns.install("com.example.gems");
        click(screen.findViewById(R.id.text_detail_first));
        assertNull(StandIns.nextDownload());
        click(screen.findViewById(R.id.text_detail_two));
        assertEquals("com.example.gems", shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());

        click(screen.findViewById(R.id.iamge01));
        AlertDialog photo = ShadowAlertDialog.getLatestAlertDialog();
        click(photo.findViewById(R.id.photo));
        // The first photo tap asks for the storage permission. A denial is fed back through
        // onRequestPermissionsResult with request code 8 and gives the 权限拒绝 toast.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        detail.onRequestPermissionsResult(8, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限拒绝", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted, a path with no file behind it makes the upload fail with a
        // toast.
        pick(detail, R.id.iamge01, "src/test/resources/backend/missing.png");
        idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        pick(detail, R.id.iamge01, "src/main/res/mipmap-mdpi/check1.png");
        ImageView first = screen.findViewById(R.id.iamge01);
        // A real PNG reaches the upload endpoint and replaces the slot's check1 placeholder
        // drawable.
        idleUntil(() -> StandIns.log().stream().anyMatch(l -> l.contains("/api/upload/upimage")) && first.getDrawable() != null
                && shadowOf(first.getDrawable()).getCreatedFromResId() != R.mipmap.check1);
        pick(detail, R.id.iamge02, "src/main/res/mipmap-mdpi/check1.png");
        // The missing file never reached the upload endpoint, so two good picks make exactly two
        // upload requests.
        idleUntil(() -> StandIns.requests("POST /api/upload/upimage") == 2);
        StandIns.settle();

        // Submitting finishes the screen and stores status 3 with both image paths joined by a
        // comma in slot order.
        click(screen.findViewById(R.id.text_detail_tree));
        idleUntil(detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, memberTask(2).get("status").getAsInt());
        assertEquals("/uploads/1.jpg,/uploads/2.jpg", memberTask(2).get("images").getAsString());
    }

    @Test
    public void taskDetailTwinShowsANewTaskAndGivesItUp() {
        myTasks();
        ActivityController<TaskHallDetailActivity> controller = Robolectric.buildActivity(TaskHallDetailActivity.class, new Intent().putExtra("id", 3)).setup();
        TaskHallDetailActivity detail = controller.get();
        View screen = detail.getWindow().getDecorView();
        idleUntil(() -> text(screen, R.id.text_detail_money).length() > 0);
        assertEquals("关键词:每日签到", text(screen, R.id.detail_title));
        // The twin screen counts down from one hour for task 3, and a pause and resume again adds
        // exactly one reload.
        assertEquals("01 00 00", text(screen, R.id.text_detail_hour) + " " + text(screen, R.id.text_minute) + " " + text(screen, R.id.text_detail_second));
        pauseAndResumeTickOnce(controller);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(detail, R.id.iamge01, "src/test/resources/backend/missing.png");
        idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Slot 3 can be filled after slot 1 failed, and only that one upload is made.
        pick(detail, R.id.iamge03, "src/main/res/mipmap-mdpi/check1.png");
        idleUntil(() -> StandIns.requests("POST /api/upload/upimage") == 1);
        click(screen.findViewById(R.id.text_detail_first));
        assertTrue(StandIns.nextDownload().endsWith("/files/app.apk"));

        // Giving up goes through a confirm dialog; it finishes the screen and sets the task's
        // status to 2.
        click(screen.findViewById(R.id.text_detail_abandon));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text_sure));
        idleUntil(detail::isFinishing);
        assertEquals("该任务已取消,请完成其他任务吧", ShadowToast.getTextOfLatestToast());
        assertEquals(2, memberTask(3).get("status").getAsInt());
    }

    @Test
    public void countdownAtZeroGivesTheTaskUp() {
        myTasks();
        // On this screen task 2's countdown is already at zero, so opening it ends the task at
        // once. The result is a timeout toast, 00 seconds on display and status 2.
        TaskHallDetailActivity detail = Robolectric.buildActivity(TaskHallDetailActivity.class, new Intent().putExtra("id", 2)).setup().get();
        idleUntil(detail::isFinishing);
        assertEquals("该任务已超时无法完成,请完成其他任务吧", ShadowToast.getTextOfLatestToast());
        assertEquals("00", text(detail.getWindow().getDecorView(), R.id.text_detail_second));
        assertEquals(2, memberTask(2).get("status").getAsInt());
    }

    @Test
    public void missionRowsFollowTheirStatus() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Statuses 1 to 4 produce four kinds of row: finished, given up, in review and rejected.
        List<Mission.DataBean> missions = new Gson().fromJson("[" +
                "{task_id:11,image_url:'/a.png',task_name:'完成',status:1,price:'1.50'}," +
                "{task_id:12,image_url:'http://x/b.png',task_name:'放弃',status:2,price:'2'}," +
                "{task_id:13,image_url:'/c.png',task_name:'审核',status:3,price:'3'}," +
                "{task_id:14,image_url:'/d.png',task_name:'驳回',status:4,price:'4'}]",
                new TypeToken<List<Mission.DataBean>>() { }.getType());
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new MissionAbanonAdapter(missions, host));
        host.setContentView(list);
        ViewGroup[] rows = StandIns.rows(list);

        // A status 1 row shows the money block and hides the state label.
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.item_linear).getVisibility());
        assertEquals(View.GONE, rows[0].findViewById(R.id.item_text_state).getVisibility());
        assertEquals("1.50", text(rows[0], R.id.item_money));
        // Index 0 is never read, because the loop covers statuses 2 to 4 in rows 1 to 3.
        String[] states = {null, "重新再来", "审核中", "审核驳回"};
        for (int i = 1; i < 4; i++) {
            assertEquals(View.GONE, rows[i].findViewById(R.id.item_linear).getVisibility());
            assertEquals(states[i], text(rows[i], R.id.item_text_state));
            // text_show appears only on the rejected row.
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, rows[i].findViewById(R.id.text_show).getVisibility());
            rows[i].findViewById(R.id.item_text_state).performClick();
            Intent detail = shadowOf(host).getNextStartedActivity();
            // The in-review row opens nothing. The given-up and rejected rows open
            // TaskHallDetail2Activity with the row's task_id, e.g. row 1 gives 12.
            if (i == 2) {
                assertNull(detail);
            } else {
                assertEquals(TaskHallDetail2Activity.class.getName(), detail.getComponent().getClassName());
                assertEquals(11 + i, detail.getIntExtra("id", 0));
            }
        }
        // The in-review label has no click listener at all.
        assertFalse(rows[2].findViewById(R.id.item_text_state).hasOnClickListeners());
    }
}
