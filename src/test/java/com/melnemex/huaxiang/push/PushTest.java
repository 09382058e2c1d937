package com.melnemex.huaxiang.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.activity.RongPushActivity;
import com.melnemex.huaxiang.activity.study.study_activity.MyStudyDetailActivity;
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

    /** P3: a notice published to Li Na's team arrives on her phone: it shows, and the notice feed reloads with it. */
    @Test
    public void noticePushShowsAndRefreshesTheFeed() throws Exception {
        Activity main = mainScreen("13800000002", "222222");
        tapText(main.findViewById(R.id.tl), "通知");
        RecyclerView feed = main.findViewById(R.id.rv_announcement);
        waitFor(() -> feed.getChildCount() > 0);
        serverPost("/announcement/addAnnouncement", "{\"teamId\":\"t1\",\"title\":\"消防演练\",\"content\":\"周三上午\"}",
                bearer("13800000001", "111111"));
        waitFor(() -> find(feed, TextView.class, "消防演练") != null);
        assertEquals("消防演练", text(notifications().get(0)));
    }

    /** P2: Wang writes to Li Na while her app is away; the push shows, and tapping it opens the chat with Wang. */
    @Test
    public void tappedChatPushOpensTheChat() throws Exception {
        signIn("13800000002", "222222");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "u0000000002".equals(ImCloud.pushUser()));
        RongIMClient.getInstance().disconnect();
        controller.pause().stop().destroy();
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

    /** P4: a message through Huawei's channel reaches the app's HMS service, which hands it to JPush: it shows. */
    @Test
    public void vendorPushShows() throws Exception {
        mainScreen("13800000002", "222222");
        MyHWPushService service = Robolectric.buildService(MyHWPushService.class).create().get();
        service.onMessageReceived(new RemoteMessage("{\"n_title\":\"学习任务\",\"n_content\":\"五月企业文化学习\","
                + "\"n_extras\":{\"type\":\"15\",\"id\":\"st3\"},\"uri_activity\":\"com.melnemex.huaxiang.activity.MainActivity\"}"));
        Notification push = notifications().get(0);
        assertEquals("五月企业文化学习", text(push));
        Intent tap = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals("st3", com.alibaba.fastjson.JSON.parseObject(tap.getData().toString()).getJSONObject("n_extras").getString("id"));
    }

    /** P1: a tapped push that finds no main screen starts it with the push's type; it opens that screen. */
    @Test
    public void mainScreenOpensWhatAPushNames() throws Exception {
        signIn("13800000002", "222222");
        Intent pushed = new Intent(context, MainActivity.class).putExtra("type", "学习任务").putExtra("id", "st3");
        Activity main = startIntent(pushed);
        Activity task = next(main);
        assertEquals(MyStudyDetailActivity.class, task.getClass());
        waitFor(() -> "任务名称: 五月企业文化学习".equals(((TextView) task.findViewById(R.id.curriculumName)).getText().toString()));
    }
}
