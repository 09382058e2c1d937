package com.melnemex.huaxiang.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.activity.PushActivity;
import com.melnemex.huaxiang.activity.RongPushActivity;
import com.melnemex.huaxiang.activity.announcement.AnnounceDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.MyStudyDetailActivity;
import com.melnemex.huaxiang.activity.team.AssociationResultActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.ConversationActivity;

import com.huawei.hms.push.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import server.ImCloud;

/** Pushes: notifications the server sends, offline chat messages, and what a tap on them opens. */
public class PushTest extends AppTest {

    private List<Notification> notifications() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps the notification: the screen its intent names opens. */
    private Activity tapNotification(Notification notification) throws Exception {
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return startIntent(shadowOf(notification.contentIntent).getSavedIntent());
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** Li Na's phone, after she signed in and her app went away: no main screen, the IM client not connected. */
    private void appAway() throws Exception {
        appAway("13800000002", "222222", "u0000000002");
    }

    /** The user's phone, after the user signed in and the app went away. */
    private void appAway(String phone, String password, String userId) throws Exception {
        signIn(phone, password);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> userId.equals(ImCloud.pushUser()));
        RongIMClient.getInstance().disconnect();
        controller.pause().stop().destroy();
    }

    /** Zhang publishes a notice to the team t1 (Li Na is a member); its id. */
    private static String publishNotice(String title) throws Exception {
        return JSON.parseObject(serverPost("/announcement/addAnnouncement", "{\"teamId\":\"t1\",\"title\":\"" + title
                + "\",\"content\":\"周三上午\"}", bearer("13800000001", "111111"))).getString("data");
    }

    /** A notice push tapped while the app is away opens the main screen, and on it the notice. */
    @Test
    public void tappedNoticePushOpensTheNotice() throws Exception {
        appAway();
        String id = publishNotice("消防演练");
        Activity push = tapNotification(notifications().get(0));
        assertEquals(PushActivity.class, push.getClass());
        Activity main = next(push);
        assertEquals(MainActivity.class, main.getClass());
        Activity notice = next(main);
        assertEquals(AnnounceDetailActivity.class, notice.getClass());
        assertEquals(id, notice.getIntent().getStringExtra("id"));
        assertEquals("push", notice.getIntent().getStringExtra("from"));
    }

    /** A notice published while Li Na's main screen runs: it shows, the notice feed reloads with it, a tap opens it. */
    @Test
    public void noticePushShowsAndRefreshesTheFeed() throws Exception {
        Activity main = mainScreen("13800000002", "222222");
        tapText(main.findViewById(R.id.tl), "通知");
        RecyclerView feed = main.findViewById(R.id.rv_announcement);
        waitFor(() -> feed.getChildCount() > 0);
        String id = publishNotice("消防演练");
        waitFor(() -> find(feed, TextView.class, "消防演练") != null);
        Notification push = notifications().get(0);
        assertEquals("消防演练", text(push));
        Activity notice = next(tapNotification(push));
        assertEquals(AnnounceDetailActivity.class, notice.getClass());
        assertEquals(id, notice.getIntent().getStringExtra("id"));
    }

    /** Li Na submits an approval to Zhang while his 待办 page shows: the to-do push reloads it with the new to-do. */
    @Test
    public void todoPushRefreshesTheBacklog() throws Exception {
        Activity main = mainScreen("13800000001", "111111");
        tapText(main.findViewById(R.id.tl), "待办");
        RecyclerView backlog = main.findViewById(R.id.rv_backlog);
        waitFor(() -> backlog.getChildCount() == 2);
        serverPost("/workflow/submit", "{\"title\":\"李娜的加班申请\",\"categoryName\":\"加班\",\"content\":\"周六\","
                + "\"approverId\":\"u0000000001\"}", bearer("13800000002", "222222"));
        assertEquals("李娜的加班申请", text(notifications().get(0)));
        waitFor(() -> find(backlog, TextView.class, "李娜的加班申请") != null);
    }

    /**
     * 星河科技 refuses the association of 青松工作室 while the app of 赵磊, its administrator, is
     * away: the tapped push opens the main screen, and on it the refused result of his team.
     */
    @Test
    public void tappedAssociationResultPushOpensTheResult() throws Exception {
        appAway("13800000006", "666666", "u0000000006");
        serverPost("/work/bindParentTeam", "{\"parentTeamId\":\"t1\",\"teamId\":\"t2\"}", AppConfig.getToken(context));
        String zhang = bearer("13800000001", "111111");
        String id = JSON.parseObject(serverPost("/work/getApplyList", "{\"teamId\":\"t1\"}", zhang))
                .getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("id");
        serverPost("/work/handleApply", "{\"id\":\"" + id + "\",\"teamId\":\"t1\",\"status\":\"3\"}", zhang);
        Activity main = next(tapNotification(notifications().get(0)));
        assertEquals(MainActivity.class, main.getClass());
        Activity result = next(main);
        assertEquals(AssociationResultActivity.class, result.getClass());
        assertEquals("t2", result.getIntent().getStringExtra("groupId"));
    }

    /** Wang writes to Li Na while her app is away; the push shows, and tapping it opens the chat with Wang. */
    @Test
    public void tappedChatPushOpensTheChat() throws Exception {
        appAway();
        ImCloud.deliver("u0000000003", "u0000000002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("下午三点开会"));
        Notification push = notifications().get(0);
        assertEquals("下午三点开会", text(push));

        Activity opened = tapNotification(push);
        assertEquals(RongPushActivity.class, opened.getClass());
        Activity main = next(opened);
        assertEquals(MainActivity.class, main.getClass());
        Activity chat = next(main);
        assertEquals(ConversationActivity.class, chat.getClass());
        assertEquals("u0000000003", chat.getIntent().getStringExtra("targetId"));
    }

    /**
     * A study task pushed through Huawei's channel reaches the app's HMS service, which hands it
     * to JPush: it shows, and a tap opens the task.
     */
    @Test
    public void vendorPushShowsAndOpensTheTask() throws Exception {
        mainScreen("13800000002", "222222");
        MyHWPushService service = Robolectric.buildService(MyHWPushService.class).create().get();
        service.onMessageReceived(new RemoteMessage("{\"n_title\":\"学习任务\",\"n_content\":\"五月企业文化学习\","
                + "\"n_extras\":{\"type\":\"15\",\"id\":\"st3\"},\"uri_activity\":\"" + PushActivity.class.getName() + "\"}"));
        Notification push = notifications().get(0);
        assertEquals("五月企业文化学习", text(push));
        Activity task = next(tapNotification(push));
        assertEquals(MyStudyDetailActivity.class, task.getClass());
        waitFor(() -> "任务名称: 五月企业文化学习".equals(((TextView) task.findViewById(R.id.curriculumName)).getText().toString()));
    }
}
