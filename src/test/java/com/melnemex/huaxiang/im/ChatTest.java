package com.melnemex.huaxiang.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.activity.login.YzmLoginActivity;
import com.melnemex.huaxiang.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import server.ImCloud;

public class ChatTest extends AppTest {

    private static final String ZHANG = "u0000000001";
    private static final String LI = "u0000000002";
    private static final String WANG = "u0000000003";

    private MainActivity main;

    /** Zhang Wei signs in and the main screen opens on the messages tab. */
    private void openMain() throws Exception {
        signIn("13800000001", "111111");
        main = start(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The main screen connects the IM client with the IM token that login stored. */
    @Test
    public void mainScreenConnectsToIm() throws Exception {
        openMain();
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        assertEquals(ZHANG, RongIMClient.getInstance().getCurrentUserId());
    }

    /** New private and group messages show as rows with the server's names, and the tab gets its dot. */
    @Test
    public void incomingMessagesShowWithNamesAndUnreadDot() throws Exception {
        openMain();
        ImCloud.deliver(LI, ZHANG, Conversation.ConversationType.PRIVATE, TextMessage.obtain("下午三点开会"));
        ImCloud.deliver(WANG, "g1", Conversation.ConversationType.GROUP, TextMessage.obtain("代码已合并"));
        View root = main.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "李娜") != null && find(root, TextView.class, "研发部群") != null);

        for (int i = 0; i < 10; i++) {
            waitFor(() -> true);
            Thread.sleep(50);
        }
        assertEquals(2, find(root, RecyclerView.class, null).getAdapter().getItemCount());
        assertNotNull(find(root, TextView.class, "下午三点开会"));
        assertNotNull(find(root, TextView.class, "代码已合并"));
        CommonTabLayout tabs = find(root, CommonTabLayout.class, null);
        assertEquals(View.VISIBLE, tabs.getMsgView(0).getVisibility());
    }

    /** A friend request made by another user reaches the app through the system conversation. */
    @Test
    public void friendRequestFromSystemConversationShowsTheBanner() throws Exception {
        openMain();
        serverPost("/user/friendApply", "{\"friendId\":\"" + ZHANG + "\",\"name\":\"\"}", bearer("13800000006", "666666"));
        waitFor(() -> "yes".equals(AppConfig.getFriendApply(context)));

        waitFor(() -> main.findViewById(R.id.friend_apply).getVisibility() == View.VISIBLE);
    }

    /** A group chat names the sender, shows the bar of a new group notice and sends a typed message. */
    @Test
    public void groupChatShowsNewNoticeAndSendsText() throws Exception {
        openMain();
        ImCloud.deliver(WANG, "g1", Conversation.ConversationType.GROUP, TextMessage.obtain("代码已合并"));
        Intent intent = new Intent(context, ConversationActivity.class)
                .putExtra("ConversationType", "group").putExtra("toUid", "g1").putExtra("title", "研发部群");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        waitFor(() -> find(chat.getWindow().getDecorView(), TextView.class, "王强") != null);
        // the group's info, loaded with the chat, would hide the bar again if it came after the notice
        finishRequests();
        serverPost("/im/PublishAnnouncement", "{\"groupId\":\"g1\",\"name\":\"周五团建\",\"content\":\"下午四点出发\"}",
                bearer("13800000002", "222222"));
        waitFor(() -> chat.findViewById(R.id.rl_notice).getVisibility() == View.VISIBLE);
        assertEquals("周五团建", ((TextView) chat.findViewById(R.id.notice_title)).getText().toString());

        View root = chat.getWindow().getDecorView();
        find(root, EditText.class, null).setText("收到");
        tap(find(root, TextView.class, "发送"));
        waitFor(() -> ImCloud.messages(LI, Conversation.ConversationType.GROUP, "g1").size() == 2);
        Message sent = ImCloud.messages(LI, Conversation.ConversationType.GROUP, "g1").get(1);
        assertEquals(ZHANG, sent.getSenderUserId());
        assertEquals("收到", ((TextMessage) sent.getContent()).getContent());
    }

    /** A login of the same account elsewhere signs this device out to the code login screen. */
    @Test
    public void loginElsewhereForcesLogout() throws Exception {
        openMain();
        serverLogin("13800000001", "111111");
        waitFor(() -> AppConfig.getToken(context).isEmpty());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YzmLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("该账号已在其他设备登录!", lastToast());
    }

    /** A conversation whose other side the server does not know is dropped from the list and the store. */
    @Test
    public void conversationWithUnknownUserIsDropped() throws Exception {
        openMain();
        ImCloud.deliver("u0999999999", ZHANG, Conversation.ConversationType.PRIVATE, TextMessage.obtain("我是谁"));
        ImCloud.deliver(LI, ZHANG, Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗"));
        View root = main.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "在吗") != null
                && ImCloud.conversation(ZHANG, Conversation.ConversationType.PRIVATE, "u0999999999") == null);

        assertEquals(null, find(root, TextView.class, "我是谁"));
    }

    /** A private chat opens from its row without a group-notice bar; once read, the row keeps its last message and loses its badge. */
    @Test
    public void privateChatOpensAndItsReadRowKeepsLastMessage() throws Exception {
        openMain();
        ImCloud.deliver(LI, ZHANG, Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗"));
        View root = main.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "在吗") != null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_bottom).getVisibility());

        tap((View) find(root, TextView.class, "李娜").getParent());
        ConversationActivity chat = (ConversationActivity) next(main);
        waitFor(() -> find(chat.getWindow().getDecorView(), TextView.class, "在吗") != null);
        assertEquals(View.GONE, chat.findViewById(R.id.rl_notice).getVisibility());
        assertTrue(!chat.findViewById(R.id.notice_title).isShown());

        chat.onBackPressed();
        waitFor(() -> root.findViewById(R.id.rl_bottom).getVisibility() == View.GONE);
        assertTrue(find(root, TextView.class, "在吗").isShown());
    }

    /** A row tapped while the list reloads on the way back from its chat opens the chat again. */
    @Test
    public void rowTappedWhileTheListReloadsOpensItsChat() throws Exception {
        openMain();
        ImCloud.deliver(LI, ZHANG, Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗"));
        View root = main.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "在吗") != null);
        View row = (View) find(root, TextView.class, "李娜").getParent();
        tap(row);
        ConversationActivity chat = (ConversationActivity) next(main);
        finishRequests();

        chat.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // tapped before the server has named the reloaded rows
        row.performClick();
        assertEquals(ConversationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** In 李娜's chat with 赵磊, his avatar opens his card in the team they share. */
    @Test
    public void avatarOpensTheCard() throws Exception {
        ImCloud.deliver("u0000000006", LI, Conversation.ConversationType.PRIVATE, TextMessage.obtain("周末打球吗"));
        Activity chat = openChat("13800000002", "222222", "赵磊");
        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "周末打球吗") != null);
        tap(find(rowOf(root, "周末打球吗"), ImageView.class, null));
        assertEquals("青松工作室", ((TextView) card(chat, "赵磊").findViewById(R.id.company)).getText().toString());
    }

    /** Once the new group notice was read, its bar and its title leave the chat. */
    @Test
    public void readNoticeLeavesTheChat() throws Exception {
        openMain();
        Intent intent = new Intent(context, ConversationActivity.class)
                .putExtra("ConversationType", "group").putExtra("toUid", "g1").putExtra("title", "研发部群");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        ImCloud.deliver(WANG, "g1", Conversation.ConversationType.GROUP, TextMessage.obtain("代码已合并"));
        waitFor(() -> find(chat.getWindow().getDecorView(), TextView.class, "王强") != null);
        // the group's info, loaded with the chat, would hide the bar again if it came after the notice
        finishRequests();
        serverPost("/im/PublishAnnouncement", "{\"groupId\":\"g1\",\"name\":\"周五团建\",\"content\":\"下午四点出发\"}",
                bearer("13800000002", "222222"));
        waitFor(() -> chat.findViewById(R.id.notice_title).isShown());

        tap(chat.findViewById(R.id.rl_notice));
        Activity notice = next(chat);
        waitFor(() -> find(notice.getWindow().getDecorView(), TextView.class, "下午四点出发") != null);
        assertEquals(View.GONE, chat.findViewById(R.id.rl_notice).getVisibility());
        assertTrue(!chat.findViewById(R.id.notice_title).isShown());
    }

    /** The new-request strip goes once the requests were seen, even while a chat is unread. */
    @Test
    public void friendRequestStripGoesOnceSeenWhileChatsAreUnread() throws Exception {
        openMain();
        ImCloud.deliver(LI, ZHANG, Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗"));
        serverPost("/user/friendApply", "{\"friendId\":\"" + ZHANG + "\",\"name\":\"\"}", bearer("13800000006", "666666"));
        View strip = main.findViewById(R.id.friend_apply);
        waitFor(() -> strip.getVisibility() == View.VISIBLE);

        tap(strip);
        next(main);
        waitFor(() -> strip.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, find(main.getWindow().getDecorView(), CommonTabLayout.class, null).getMsgView(0).getVisibility());
    }
}
