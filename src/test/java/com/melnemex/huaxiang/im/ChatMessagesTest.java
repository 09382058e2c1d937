/*
 * Robolectric tests that drive chat screens as Zhang Wei and check both the screen and the message
 * store that ImCloud keeps for each user. The open helper seeds two incoming private messages,
 * signs in, opens the named chat and sets main, chat and root. The pick, menu and holdToTalk
 * helpers then act on root and idle the main looper so queued work runs. Results are read with at
 * and last, mostly from the receiver's side, so at(LI, ZHANG) is what Li's store holds for his
 * chat with Zhang.
 */
package com.melnemex.huaxiang.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.application_center.task.TaskManagementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import io.rong.imkit.activity.RongWebviewActivity;
import io.rong.imkit.feature.forward.CombineMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import server.ImCloud;

/** What a chat opened from the messages tab sends and does with its messages. */
public class ChatMessagesTest extends AppTest {

    private static final String ZHANG = "u0000000001";
    private static final String LI = "u0000000002";
    private static final String WANG = "u0000000003";
    /** Not a friend of Zhang Wei: no remark of his renames 刘洋 in the chat screens. */
    private static final String LIU = "u0000000004";
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;

    /**
     * Set by open, or by a test's own setup; root must stay the decor view of the chat now in use,
     * so a test that reopens a chat reassigns both chat and root.
     */
    private Activity main;
    private Activity chat;
    private View root;

    /** Zhang Wei opens his chat with Li Na from the messages tab. */
    private void open(String name) throws Exception {
        // Liu's message gives Zhang a chat with 刘洋, which the forward tests pick as a target. Li's
        // "明天见" is the message the menu tests act on, and it is already last in Li's store before
        // anything is sent.
        ImCloud.deliver(LIU, ZHANG, PRIVATE, TextMessage.obtain("收到"));
        ImCloud.deliver(LI, ZHANG, PRIVATE, TextMessage.obtain("明天见"));
        main = mainScreen("13800000001", "111111");
        chat = openChat(main, name);
        root = chat.getWindow().getDecorView();
    }

    private static List<Message> at(String user, String peer) {
        return ImCloud.messages(user, PRIVATE, peer);
    }

    /**
     * An empty list makes get(-1) throw. After open, at(LI, ZHANG) already holds "明天见", so a wait
     * on the type of the last message waits for a new message and never hits an empty list.
     */
    private static Message last(List<Message> messages) {
        return messages.get(messages.size() - 1);
    }

    /** A file of the app's cache with some bytes, as a picker would hand it over. */
    private Uri file(String name) throws Exception {
        // The content is "内容 " plus the name in UTF-8, so the file is never empty and its length
        // depends on the name. Writing the same name again overwrites the file.
        File f = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("内容 " + name).getBytes("UTF-8"));
        }
        return Uri.fromFile(f);
    }

    /** Taps the "+" panel's entry and answers the picker it opens with the uri. */
    private void pick(String entry, Uri uri) {
        tapText(root, "+");
        tapText(root, entry);
        // The entry must start an activity for result; its intent is replayed with RESULT_OK and
        // the uri as data. The idle lets the chat handle the result before the caller checks the
        // store.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses the message showing the text and picks the item from its menu. */
    private void menu(String text, String item) {
        View view = find(root, TextView.class, text);
        // The TextView is often not the view that owns the message menu, so the loop climbs to the
        // nearest long-clickable ancestor and long-presses that view instead.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose(item);
    }

    private static void choose(String item) {
        // Works for both the message menu and the forward dialog's chat list. It matches the item
        // by exact text and fails with the missing item's name, so a renamed entry shows up
        // clearly.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (item.contentEquals(items[i])) {
                shadowOf(dialog).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + item + " in the menu");
    }

    /** In the forward dialog, checks the chat and sends. */
    private static void forwardTo(String chatName) {
        choose(chatName);
        // The positive button sends to the chat that choose just checked; without it nothing is
        // forwarded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void holdToTalk(long millis) {
        View talk = find(root, TextView.class, "按住 说话");
        // Both events share one down time, and the up event's time is down plus millis, so the
        // button sees a press of that length without real waiting.
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A held voice button records and sends a voice message of that length. */
    @Test
    public void heldVoiceButtonSendsAVoiceMessage() throws Exception {
        open("李娜");
        tapText(root, "语音");
        holdToTalk(3400);
        waitFor(() -> last(at(LI, ZHANG)).getContent() instanceof HQVoiceMessage);
        // A 3400 ms hold is expected to give a duration of 3 and a 3" label on the bubble.
        assertEquals(3, ((HQVoiceMessage) last(at(LI, ZHANG)).getContent()).getDuration());
        waitFor(() -> find(root, TextView.class, "3\"") != null);
    }

    /** A press shorter than a second sends nothing. */
    @Test
    public void tooShortVoiceIsNotSent() throws Exception {
        open("李娜");
        tapText(root, "语音");
        holdToTalk(600);
        assertEquals("说话时间太短", lastToast());
        // The last message in Li's store is still the seeded text, so no voice message reached
        // him.
        assertTrue(last(at(LI, ZHANG)).getContent() instanceof TextMessage);
    }

    /** A picture and a video picked from the album are sent. */
    @Test
    public void pictureAndVideoFromTheAlbumAreSent() throws Exception {
        open("李娜");
        pick("图片", file("合影.jpg"));
        waitFor(() -> last(at(LI, ZHANG)).getContent() instanceof ImageMessage);
        pick("小视频", file("演示.mp4"));
        waitFor(() -> last(at(LI, ZHANG)).getContent() instanceof SightMessage);
    }

    /** A picked file is sent and shows by its name. */
    @Test
    public void pickedFileIsSent() throws Exception {
        open("李娜");
        pick("文件", file("报价单.pdf"));
        waitFor(() -> last(at(LI, ZHANG)).getContent() instanceof FileMessage);
        assertEquals("报价单.pdf", ((FileMessage) last(at(LI, ZHANG)).getContent()).getName());
        // The bubble is expected to show the name, a newline, then the file's length formatted by
        // Android's Formatter. The length comes from the same cache file that file() wrote.
        String shown = "报价单.pdf\n" + Formatter.formatFileSize(context, new File(context.getCacheDir(), "报价单.pdf").length());
        waitFor(() -> find(root, TextView.class, shown) != null);
    }

    /** A file sent in a group chat is archived in the group's files. */
    @Test
    public void fileSentInAGroupIsArchived() throws Exception {
        // The group test skips open; Wang's message creates the group conversation, and root is
        // reset here so pick can find the "+" panel.
        ImCloud.deliver(WANG, "g1", Conversation.ConversationType.GROUP, TextMessage.obtain("周报放群文件"));
        chat = openChat("13800000001", "111111", "研发部群");
        root = chat.getWindow().getDecorView();
        pick("文件", file("周报.docx"));
        String token = bearer("13800000002", "222222");
        // Another member's token lists folder gf1 of g1, filtered by "周报". The wait holds until
        // exactly one entry exists, and the list is then read again for the asserts.
        waitFor(() -> JSON.parseObject(serverPost("/file/getGroupChatList", "{\"groupId\":\"g1\",\"folderId\":\"gf1\",\"fileName\":\"周报\"}", token))
                .getJSONObject("data").getJSONArray("fileList").size() == 1);
        JSONArray files = JSON.parseObject(serverPost("/file/getGroupChatList", "{\"groupId\":\"g1\",\"folderId\":\"gf1\",\"fileName\":\"周报\"}", token))
                .getJSONObject("data").getJSONArray("fileList");
        assertEquals("周报.docx", files.getJSONObject(0).getString("fileName"));
        assertEquals("docx", files.getJSONObject(0).getString("type"));
    }

    /** A message is copied, deleted, and one's own recalled. */
    @Test
    public void copyDeleteAndRecall() throws Exception {
        open("李娜");
        waitFor(() -> find(root, TextView.class, "明天见") != null);
        menu("明天见", "复制");
        assertEquals("明天见", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        // The first EditText under root is taken as the chat's input box.
        find(root, EditText.class, null).setText("好的");
        tapText(root, "发送");
        waitFor(() -> find(root, TextView.class, "好的") != null);
        menu("好的", "撤回");
        // After the recall, the last message in Li's store is a recall notice.
        waitFor(() -> last(at(LI, ZHANG)).getContent() instanceof RecallNotificationMessage);

        // The delete is checked on Zhang's own store: no text message "明天见" may remain among his
        // messages with Li.
        menu("明天见", "删除");
        waitFor(() -> find(root, TextView.class, "明天见") == null);
        for (Message m : at(ZHANG, LI)) {
            assertFalse(m.getContent() instanceof TextMessage && "明天见".equals(((TextMessage) m.getContent()).getContent()));
        }
    }

    /** A message is forwarded to another chat. */
    @Test
    public void messageIsForwarded() throws Exception {
        open("李娜");
        waitFor(() -> find(root, TextView.class, "明天见") != null);
        menu("明天见", "转发");
        forwardTo("刘洋");
        // The forward is checked in Liu's store, where it must arrive as a text message that keeps
        // the original words.
        waitFor(() -> last(at(LIU, ZHANG)).getContent() instanceof TextMessage
                && "明天见".equals(((TextMessage) last(at(LIU, ZHANG)).getContent()).getContent()));
    }

    /** Several messages chosen by multi-select are forwarded as one record, which opens. */
    @Test
    public void chosenMessagesAreForwardedCombined() throws Exception {
        open("李娜");
        find(root, EditText.class, null).setText("几点");
        tapText(root, "发送");
        waitFor(() -> find(root, TextView.class, "几点") != null);
        // 多选 starts selection with "明天见" checked, and tapping "几点" adds it. The record's summaries
        // list Li's line first, then Zhang's.
        menu("明天见", "多选");
        tapText(root, "几点");
        tapText(root, "合并转发");
        forwardTo("刘洋");
        waitFor(() -> last(at(LIU, ZHANG)).getContent() instanceof CombineMessage);
        CombineMessage record = (CombineMessage) last(at(LIU, ZHANG)).getContent();
        assertEquals("李娜：明天见", record.getSummaryList().get(0));
        assertEquals("张伟：几点", record.getSummaryList().get(1));

        // The record is opened from the receiving chat, where it shows with the two names as its
        // title. Tapping it starts the web page activity with an .html url.
        chat.finish();
        chat = openChat(main, "刘洋");
        root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "张伟 和 李娜的聊天记录") != null);
        tapText(root, "张伟 和 李娜的聊天记录");
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(RongWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith(".html"));
    }

    /** A quoted message travels with the reply. */
    @Test
    public void replyQuotesTheMessage() throws Exception {
        open("李娜");
        waitFor(() -> find(root, TextView.class, "明天见") != null);
        // 引用 marks "明天见" for quoting, so the next send becomes a reference message. It carries the
        // typed text and the quoted text message, and the quote preview stays on screen.
        menu("明天见", "引用");
        find(root, EditText.class, null).setText("几点？");
        tapText(root, "发送");
        waitFor(() -> last(at(LI, ZHANG)).getContent() instanceof ReferenceMessage);
        ReferenceMessage reply = (ReferenceMessage) last(at(LI, ZHANG)).getContent();
        assertEquals("几点？", reply.getEditSendText());
        assertEquals("明天见", ((TextMessage) reply.getReferenceContent()).getContent());
        assertNotNull(find(root, TextView.class, "李娜：明天见"));
    }

    /** A task page attaches a file received in a chat, picked from the chats' files. */
    @Test
    public void taskPageAttachesAFileFromTheChats() throws Exception {
        // Li's file message is what the chats' files screen later lists. The task is published
        // from another account with Zhang as executor, so its card reaches the task assistant
        // chat.
        ImCloud.deliver(LI, ZHANG, PRIVATE, FileMessage.obtain(file("验收报告.pdf")));
        serverPost("/task/publish", "{\"taskTitle\":\"项目验收\",\"title\":\"请上传报告\",\"executorIds\":[\"" + ZHANG + "\"]}",
                bearer("13800000002", "222222"));
        open("任务助手");
        waitFor(() -> find(root, TextView.class, "项目验收") != null);
        tapText(root, "项目验收");
        Intent pageIntent = shadowOf(chat).getNextStartedActivity();
        // The started intent is only recorded, so the task page is built from it by hand and set
        // up.
        Activity page = Robolectric.buildActivity(TaskManagementActivity.class, pageIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The one-element array lets the lambda store the uri that the file chooser hands back.
        Uri[] attached = new Uri[1];
        com.tencent.smtt.sdk.WebView web = (com.tencent.smtt.sdk.WebView) field(page, "mWebView");
        // Calls the page's file chooser as the web page would; it shows a dialog of sources, and
        // "聊天中的文件" is picked from it.
        web.getWebChromeClient().openFileChooser(uri -> attached[0] = uri, "", "");
        shadowOf(Looper.getMainLooper()).idle();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "聊天中的文件");
        Intent pickIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        Activity files = Robolectric.buildActivity(ChatFileActivity.class, pickIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> find(files.getWindow().getDecorView(), TextView.class, "验收报告.pdf") != null);
        tapText(files.getWindow().getDecorView(), "验收报告.pdf");
        // The files screen's result code and intent, set when the file was tapped, are passed back
        // to the task page. The attached uri must then point at the cache file.
        shadowOf(page).receiveResult(pickIntent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        assertEquals(new File(context.getCacheDir(), "验收报告.pdf").getPath(), attached[0].getPath());
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses.
        // setAccessible lets the test read the field even when it is private.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
