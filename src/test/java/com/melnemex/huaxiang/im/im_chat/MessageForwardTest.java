/*
 * Drives the cloud-disk forward flow from end to end. Messages delivered to the IM cloud give the
 * signed-in user chats to forward to. The user then opens the cloud disk from a private chat's "+"
 * panel, and the disk screen's bridge method is called with a JSON array holding one file, which
 * starts the forward screen. Each pick is checked by reading the newest message the IM cloud holds
 * for a recipient. The second test picks through the search screen while a newer query is still
 * answering.
 */
package com.melnemex.huaxiang.im.im_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.study_activity.CloudDiskActivity;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import server.ImCloud;

/** Forwarding cloud-disk files to several chats at once, through the server. */
public class MessageForwardTest extends AppTest {

    private static final String ZHANG = "u0000000001";

    /**
     * Newest message of the list; an empty list makes get(-1) throw, which is why the second test
     * checks isEmpty first.
     */
    private static Message last(List<Message> messages) {
        return messages.get(messages.size() - 1);
    }

    @Test
    public void cloudFilesAreForwardedToTheChosenChats() throws Exception {
        // One group message and one private message from LI give ZHANG two recent chats, so both
        // names can appear in the forward screen's list.
        ImCloud.deliver("u0000000003", "g1", Conversation.ConversationType.GROUP, TextMessage.obtain("方案发群里"));
        ImCloud.deliver("u0000000002", ZHANG, Conversation.ConversationType.PRIVATE, TextMessage.obtain("文件呢"));
        Activity chat = openChat("13800000001", "111111", "李娜");
        tapText(chat.getWindow().getDecorView(), "+");
        tapText(chat.getWindow().getDecorView(), "云盘文件");
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        // Robolectric only records a started intent, so the disk screen is built from that intent
        // by hand; setup() runs it through create, start and resume.
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // The bridge call must start the forward screen, because the next lines read its intent as
        // the disk screen's next started activity.
        disk.h5SelectMessageForward("[{\"name\":\"年度预算.xlsx\",\"type\":\"file\",\"fileSizeWitUnit\":\"36KB\",\"fileDownloadUrl\":\"http://127.0.0.1/disk/7\"}]");

        Intent intent = shadowOf(disk).getNextStartedActivity();
        assertEquals(MessageForwardActivity.class.getName(), intent.getComponent().getClassName());
        Activity forward = Robolectric.buildActivity(MessageForwardActivity.class, intent).setup().get();
        // Runs a second of queued main-thread work so the chat list can load before rows are
        // searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = forward.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "李娜") != null && find(root, TextView.class, "研发部群") != null);
        tapText(root, "李娜");
        tapText(root, "研发部群");
        tapText(root, "确定");
        waitFor(forward::isFinishing);
        assertEquals("转发成功", lastToast());

        // The message is read from LI's side of the private chat with ZHANG; the file name must
        // appear in the notice's content.
        Message atLi = last(ImCloud.messages("u0000000002", Conversation.ConversationType.PRIVATE, ZHANG));
        assertTrue(((CloudDiskNoticeMessage) atLi.getContent()).getContent().contains("年度预算.xlsx"));
        // The group is read from another member's side, so this checks delivery to the group
        // rather than only the sender's copy.
        Message inGroup = last(ImCloud.messages("u0000000004", Conversation.ConversationType.GROUP, "g1"));
        assertEquals(ZHANG, inGroup.getSenderUserId());
        assertTrue(inGroup.getContent() instanceof CloudDiskNoticeMessage);
    }

    /** A new search answers while the dialog asks: the files still go to the person tapped. */
    @Test
    public void searchPickWhileANewSearchAnswers() throws Exception {
        // Only the private chat is seeded here; the recipient is found through search instead.
        ImCloud.deliver("u0000000002", ZHANG, Conversation.ConversationType.PRIVATE, TextMessage.obtain("文件呢"));
        Activity chat = openChat("13800000001", "111111", "李娜");
        tapText(chat.getWindow().getDecorView(), "+");
        tapText(chat.getWindow().getDecorView(), "云盘文件");
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        disk.h5SelectMessageForward("[{\"name\":\"年度预算.xlsx\",\"type\":\"file\",\"fileSizeWitUnit\":\"36KB\",\"fileDownloadUrl\":\"http://127.0.0.1/disk/7\"}]");
        Activity forward = Robolectric.buildActivity(MessageForwardActivity.class, shadowOf(disk).getNextStartedActivity()).setup().get();
        tap(forward.findViewById(R.id.tv_search));
        Activity search = next(forward);
        View root = search.getWindow().getDecorView();
        type(search, R.id.edit_searchHome, "刘");
        waitFor(() -> find(root, TextView.class, "刘洋") != null);
        // The second query replaces the first while the first query's row is still shown; the
        // clock then moves 1100 ms on.
        type(search, R.id.edit_searchHome, "王");
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        View row = find(root, TextView.class, "刘洋");
        // Climbs from the name's text view up to the nearest ancestor with a click listener, which
        // is the row itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The newer query's answer removes the tapped row while the dialog is still open;
        // confirming must still send to the person tapped.
        waitFor(() -> find(root, TextView.class, "刘洋") == null);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(search::isFinishing);

        // Read from u0000000004's private chat with ZHANG.
        List<Message> atLiu = ImCloud.messages("u0000000004", Conversation.ConversationType.PRIVATE, ZHANG);
        assertTrue(!atLiu.isEmpty() && ((CloudDiskNoticeMessage) last(atLiu).getContent()).getContent().contains("年度预算.xlsx"));
    }
}
