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
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.custom_message.BusinessCard_Message;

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

/** A business card sent into a chat from the "+" panel's 名片 picker; the card opens the profile. */
public class BusinessCardTest extends AppTest {

    private static final String ZHANG = "u0000000001";
    private static final String LI = "u0000000002";

    private Activity chat;
    private Intent pick;

    /** Zhang Wei opens his chat with Li Na from the messages tab and taps 名片; the picker opens. */
    private Activity openPicker() throws Exception {
        // 刘洋 is no friend of Zhang Wei: no remark renames him in the recent chats
        ImCloud.deliver("u0000000004", ZHANG, Conversation.ConversationType.PRIVATE, TextMessage.obtain("周报发你了"));
        ImCloud.deliver(LI, ZHANG, Conversation.ConversationType.PRIVATE, TextMessage.obtain("把王强的联系方式给我"));
        chat = openChat("13800000001", "111111", "李娜");
        View root = chat.getWindow().getDecorView();
        tapText(root, "+");
        tapText(root, "名片");
        pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        return started(pick);
    }

    private static Activity started(Intent intent) {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row showing the name once it shows, then 确定 in the dialog that asks. */
    private static void pickAndConfirm(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, name) != null);
        tapText(root, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否将该名片发送至本聊天", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        tapText(dialog.getWindow().getDecorView(), "确定");
    }

    /** The card Li Na received last, once it arrived. */
    private static JSONObject cardAtLi() throws Exception {
        waitFor(() -> last(ImCloud.messages(LI, Conversation.ConversationType.PRIVATE, ZHANG)).getContent() instanceof BusinessCard_Message);
        Message m = last(ImCloud.messages(LI, Conversation.ConversationType.PRIVATE, ZHANG));
        return JSON.parseObject(((BusinessCard_Message) m.getContent()).getContent());
    }

    private static Message last(List<Message> messages) {
        return messages.get(messages.size() - 1);
    }

    /** A card from recent chats: it shows in the chat and opens the person's profile with their department. */
    @Test
    public void cardFromRecentChatsOpensTheProfile() throws Exception {
        Activity picker = openPicker();
        pickAndConfirm(picker, "刘洋");
        assertEquals("u0000000004", cardAtLi().getString("id"));
        assertEquals(true, picker.isFinishing());

        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "刘洋") != null);
        tapText(root, "刘洋");
        Activity profile = card(chat, "刘洋");
        assertEquals("前端组", ((TextView) profile.findViewById(R.id.department)).getText().toString());
    }

    /** A card from the friends list, under the name the user gave the friend. */
    @Test
    public void cardFromFriends() throws Exception {
        Activity picker = openPicker();
        tapText(picker.getWindow().getDecorView(), "好友");
        pickAndConfirm(picker, "小王");
        JSONObject card = cardAtLi();
        assertEquals("小王", card.getString("name"));
        assertEquals("u0000000003", card.getString("id"));
    }

    /** A card from the organisation: team, department, sub-department, member. */
    @Test
    public void cardFromTheOrganisation() throws Exception {
        Activity picker = openPicker();
        View root = picker.getWindow().getDecorView();
        tapText(root, "组织架构");
        waitFor(() -> find(root, TextView.class, "星河科技") != null);
        tapText(root, "星河科技");
        Activity team = started(shadowOf(picker).getNextStartedActivity());
        waitFor(() -> find(team.getWindow().getDecorView(), TextView.class, "研发部(4)") != null);
        tapText(team.getWindow().getDecorView(), "研发部(4)");
        Activity dept = started(shadowOf(team).getNextStartedActivityForResult().intent);
        waitFor(() -> find(dept.getWindow().getDecorView(), TextView.class, "前端组(2)") != null);
        tapText(dept.getWindow().getDecorView(), "前端组(2)");
        Activity group = started(shadowOf(dept).getNextStartedActivityForResult().intent);
        pickAndConfirm(group, "刘洋");
        assertEquals("u0000000004", cardAtLi().getString("id"));
    }

    /** A card from a search by name: the pick travels back through the picker to the "+" panel entry, which sends it. */
    @Test
    public void cardFromSearch() throws Exception {
        Activity picker = openPicker();
        picker.findViewById(R.id.iv_search).performClick();
        Intent searchIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity search = started(searchIntent);
        type(search, R.id.edit_searchHome, "刘");
        tapText(search.getWindow().getDecorView(), "搜索");
        pickAndConfirm(search, "刘洋");
        shadowOf(picker).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("u0000000004", cardAtLi().getString("id"));
    }

    /** A new search answers while the dialog asks: the card is still the person tapped. */
    @Test
    public void cardFromSearchWhileANewSearchAnswers() throws Exception {
        Activity picker = openPicker();
        picker.findViewById(R.id.iv_search).performClick();
        Intent searchIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity search = started(searchIntent);
        View root = search.getWindow().getDecorView();
        type(search, R.id.edit_searchHome, "刘");
        tapText(root, "搜索");
        waitFor(() -> find(root, TextView.class, "刘洋") != null);
        type(search, R.id.edit_searchHome, "王");
        search.findViewById(R.id.searchHome).performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        View row = find(root, TextView.class, "刘洋");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> find(root, TextView.class, "刘洋") == null);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        shadowOf(picker).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("u0000000004", cardAtLi().getString("id"));
    }
}
