/*
 * Covers the "+" panel's 云盘文件 entry in a private chat, for a certified and an uncertified team.
 * tapCloudDisk first delivers a text message from the peer so the conversation exists, opens the
 * chat, taps the entry and leaves the chat in the shared field for the test to inspect. In the
 * certified case the test builds the disk page from the started intent and hands it a one-file
 * JSON selection. It then checks the message stored on the peer's side and the size shown in the
 * chat. In the uncertified case it follows the dialog's button to the administrator's profile.
 */
package com.melnemex.huaxiang.imkit.business_card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.study_activity.CloudDiskActivity;
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import server.ImCloud;

/** Cloud-disk files sent into a chat from the "+" panel's 云盘文件 entry. */
public class CloudDiskPluginTest extends AppTest {

    private Activity chat;

    private void tapCloudDisk(String phone, String password, String peer, String peerName) throws Exception {
        // The receiver id is built from the phone's last digit: "13800000001" gives "u0000000001"
        // and "13800000006" gives "u0000000006", so this only fits phones whose user ids follow
        // that pattern.
        ImCloud.deliver(peer, "u000000000" + phone.charAt(phone.length() - 1), Conversation.ConversationType.PRIVATE, TextMessage.obtain("资料在云盘里"));
        chat = openChat(phone, password, peerName);
        tapText(chat.getWindow().getDecorView(), "+");
        tapText(chat.getWindow().getDecorView(), "云盘文件");
        // Waits for either outcome, because the entry either starts an activity or shows a dialog;
        // each caller then asserts the one it expects.
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
    }

    /** The user's team is certified: the disk opens for this chat, and the files picked on its page are sent here. */
    @Test
    public void pickedCloudFilesAreSentToTheChat() throws Exception {
        tapCloudDisk("13800000001", "111111", "u0000000002", "李娜");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(CloudDiskActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("fromWhere"));
        assertEquals("t1", intent.getStringExtra("teamId"));
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, intent).setup().get();
        // Idles the main looper so work posted while the page was set up has run before the send
        // is triggered.
        shadowOf(Looper.getMainLooper()).idle();

        // The selection is passed as a JSON array of one file; its fileSizeWitUnit value "2.1MB"
        // is the text the chat is later expected to show.
        disk.confirmSendFileToIM("[{\"name\":\"产品手册.pdf\",\"type\":\"file\",\"fileSizeWitUnit\":\"2.1MB\",\"fileDownloadUrl\":\""
                + "http://127.0.0.1/disk/1\"}]");
        waitFor(disk::isFinishing);
        List<Message> atLi = ImCloud.messages("u0000000002", Conversation.ConversationType.PRIVATE, "u0000000001");
        // The newest message in Li Na's copy of the conversation is the card; its content string
        // is JSON, parsed here to check fileName and messageType.
        Map<?, ?> file = JSON.parseObject(((CloudDiskNoticeMessage) atLi.get(atLi.size() - 1).getContent()).getContent(), Map.class);
        assertEquals("产品手册.pdf", file.get("fileName"));
        assertEquals("2", file.get("messageType"));
        waitFor(() -> find(chat.getWindow().getDecorView(), TextView.class, "2.1MB") != null);
    }

    /** Rule: a team that is not certified gets no disk, but a dialog that leads to the team's administrator. */
    @Test
    public void uncertifiedTeamLeadsToItsAdministrator() throws Exception {
        tapCloudDisk("13800000006", "666666", "u0000000001", "张伟");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该团队未认证，请先认证开通后再使用云盘", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        tapText(dialog.getWindow().getDecorView(), "联系管理员");
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent admin = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupUserInfoActivity.class.getName(), admin.getComponent().getClassName());
        // The expected administrator and team are the fixture values for the uncertified user:
        // user "u0000000006" and team "t2".
        assertEquals("u0000000006", admin.getStringExtra("userId"));
        assertEquals("t2", admin.getStringExtra("group"));
    }
}
