package com.melnemex.huaxiang.activity.study.study_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.FileActivity;
import com.melnemex.huaxiang.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StudyTaskTest extends AppTest {

    private static JSONObject post(String path, String json, String token) throws Exception {
        return JSON.parseObject(serverPost("/study/" + path, json, token));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The intent as the system hands it to another screen: through a parcel, so its extras are copies. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Starts the screen the given one started last, with the intent as the system delivers it. */
    private static Activity open(Activity from) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        Activity opened = Robolectric.buildActivity(type, delivered(started)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** Hands the screen's result to the one that started it for a result, as the system does when it finishes. */
    private static void returnTo(Activity caller, Activity callee) {
        Intent result = shadowOf(callee).getResultIntent();
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), result == null ? null : delivered(result));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pushed study task opens on its detail; Li Na studies its attachment in the preview and
     * punches in on it with a comment, and her progress grows at the server.
     */
    @Test
    public void pushedTaskIsStudiedAndPunchedIn() throws Exception {
        mainScreen("13800000002", "222222");
        // what PushActivity opens for a pushed task (type 15) while the main screen runs
        Intent push = new Intent(context, MyStudyDetailActivity.class).putExtra("id", "st3").putExtra("from", "myStudy");
        Activity detail = Robolectric.buildActivity(MyStudyDetailActivity.class, push).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> "任务名称: 五月企业文化学习".equals(text(detail, R.id.curriculumName)));
        assertEquals("发布人: 星河科技-张伟", text(detail, R.id.curriculumSource));
        assertEquals("已学0%", text(detail, R.id.speed));
        assertEquals("未打卡", ((TextView) rowOf(root, "学习新时代企业文化建设").findViewById(R.id.punchState)).getText().toString());

        tapRow(root, "学习新时代企业文化建设");
        Intent article = shadowOf(detail).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("ta1", article.getStringExtra("id"));

        tapRow(root, "企业文化手册.pdf");
        Activity preview = open(detail);
        assertEquals(FileActivity.class, preview.getClass());
        waitFor(() -> shadowOf(preview).getResultCode() == 2);
        returnTo(detail, preview);
        waitFor(() -> "已学25%".equals(text(detail, R.id.speed)));
        assertEquals("已学习", ((TextView) rowOf(root, "企业文化手册.pdf").findViewById(R.id.enclosure_status)).getText().toString());

        tapText(root, "去打卡");
        Activity punch = open(detail);
        assertEquals("附件打卡", text(punch, R.id.title));
        waitFor(() -> ((RecyclerView) punch.findViewById(R.id.rv_punch)).getAdapter() != null);
        tap(punch.findViewById(R.id.float_button));
        waitFor(() -> ThinkTankTest.dialog(punch) != null);
        ((EditText) ThinkTankTest.dialog(punch).findViewById(R.id.edit_comment)).setText("手册第三章讲得好");
        tap(ThinkTankTest.dialog(punch).findViewById(R.id.send_comment));
        waitFor(() -> "已打卡".equals(lastToast()));
        RecyclerView comments = punch.findViewById(R.id.rv_punch);
        assertNotNull(find(comments, TextView.class, "手册第三章讲得好"));
        returnTo(detail, punch);
        waitFor(() -> "已学50%".equals(text(detail, R.id.speed)));
        assertEquals("查看打卡", ((TextView) rowOf(root, "企业文化手册.pdf").findViewById(R.id.enclosure_punch)).getText().toString());

        JSONObject file = post("getTaskDetail", "{\"id\":\"st3\"}", AppConfig.getToken(context)).getJSONObject("data")
                .getJSONArray("fileList").getJSONObject(0);
        assertEquals("1", file.getString("userFileReadStatus"));
        assertEquals("1", file.getString("userFilePunchInStatus"));
        JSONObject rank = post("getTaskRank", "{\"id\":\"st3\"}", bearer("13800000001", "111111")).getJSONObject("data");
        assertEquals(25.0, rank.getDoubleValue("totalSpeedOfProgress"), 0);
        assertEquals("李娜", rank.getJSONArray("userStudySpeedOfProgressVos").getJSONObject(0).getString("userName"));
        assertEquals("手册第三章讲得好", post("getCommentList", "{\"fileId\":\"st3-1\",\"commentType\":\"2\"}", AppConfig.getToken(context))
                .getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("content"));
    }

    /**
     * Zhang Wei makes a personal task of his collected article; publishing it with
     * nobody assigned, or confirming an empty pick, is refused with "请选择分配人员", while choosing
     * "public" publishes it for anyone, who then finds it in the study hall.
     */
    @Test
    public void taskWithNobodyAssignedIsPublishedOnlyAsPublic() throws Exception {
        Activity publish = publishScreen("企业文化自学");

        tap(publish.findViewById(R.id.publish));
        assertEquals("请选择分配人员", lastToast());
        tap(publish.findViewById(R.id.ll_distribution));
        Activity pick = open(publish);
        tap(pick.findViewById(R.id.ensure));
        assertEquals("请选择分配人员", lastToast());
        assertNull(taskNamed(post("getTaskList", "{\"state\":\"1\"}", AppConfig.getToken(context)), "企业文化自学"));

        tap(pick.findViewById(R.id.ll_open));
        tap(pick.findViewById(R.id.ensure));
        returnTo(publish, pick);
        assertEquals("已选择公开所有人可见", text(publish, R.id.select_num));
        tap(publish.findViewById(R.id.publish));
        waitFor(publish::isFinishing);
        JSONObject made = taskNamed(post("getTaskList", "{\"state\":\"1\"}", AppConfig.getToken(context)), "企业文化自学");
        assertEquals("1", made.getString("publicity"));
        assertEquals("[\"ta1\"]", made.getJSONArray("articleIdList").toJSONString());
        JSONObject inHall = post("getTaskHall", "{\"name\":\"企业文化自学\"}", bearer("13800000006", "666666"))
                .getJSONObject("data").getJSONArray("records").getJSONObject(0);
        assertEquals("0", inHall.getString("isMyStudyTask"));
        assertEquals("张伟", inHall.getString("createBy"));
    }

    /** A task whose end comes before its start is refused, and nothing is made. */
    @Test
    public void taskEndingBeforeItStartsIsRefused() throws Exception {
        Activity publish = publishScreen("年度复盘学习");
        tap(publish.findViewById(R.id.ll_distribution));
        Activity pick = open(publish);
        tap(pick.findViewById(R.id.ll_open));
        tap(pick.findViewById(R.id.ensure));
        returnTo(publish, pick);

        pickTime(publish, R.id.ll_startTime, 1);
        pickTime(publish, R.id.ll_endTime, 0);
        tap(publish.findViewById(R.id.publish));
        assertEquals("结束时间不能早于开始时间", lastToast());
        assertNull(taskNamed(post("getTaskList", "{\"state\":\"1\"}", AppConfig.getToken(context)), "年度复盘学习"));
    }

    /** Zhang Wei starts a personal task of that name on his one collected article and goes on to its publish screen. */
    private Activity publishScreen(String name) throws Exception {
        mainScreen("13800000001", "111111");
        // nothing in the program opens the team-task screen yet (its host, the think-tank home, is missing)
        Activity tasks = Robolectric.buildActivity(GroupTaskActivity.class).setup().get();
        tap(tasks.findViewById(R.id.ll_developTasks));
        Activity develop = open(tasks);
        type(develop, R.id.edit_name, name);
        tap(develop.findViewById(R.id.ll_personal));
        tap(develop.findViewById(R.id.rl_select));
        Activity select = open(develop);
        View collected = select.findViewById(R.id.rv_coll);
        waitFor(() -> find(collected, TextView.class, "学习新时代企业文化建设") != null);
        tap(select.findViewById(R.id.all_coll));
        waitFor(() -> shadowOf(((ImageView) rowOf(collected, "学习新时代企业文化建设").findViewById(R.id.iv_dot)).getDrawable())
                .getCreatedFromResId() == R.mipmap.dot_selected_icon);
        tap(select.findViewById(R.id.right_text));
        returnTo(develop, select);
        assertEquals("已选择1篇文章", text(develop, R.id.selectNum));
        tap(develop.findViewById(R.id.next));
        Activity publish = open(develop);
        assertEquals("1课时", text(publish, R.id.curriculum_num));
        return publish;
    }

    /** Opens the time picker of the row and confirms it that many years after the earliest time it offers. */
    private static void pickTime(Activity screen, int row, int years) {
        tap(screen.findViewById(row));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = find(picker, NumberPicker.class, null);
        year.setValue(year.getValue() + years);
        tapText(picker, "确定");
    }

    /** The task of that name among a task list reply's records, or null. */
    private static JSONObject taskNamed(JSONObject reply, String name) {
        JSONArray records = reply.getJSONObject("data").getJSONArray("records");
        for (int i = 0; i < records.size(); i++) {
            if (name.equals(records.getJSONObject(i).getString("name"))) {
                return records.getJSONObject(i);
            }
        }
        return null;
    }
}
