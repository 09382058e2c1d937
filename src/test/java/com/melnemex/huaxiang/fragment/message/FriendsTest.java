package com.melnemex.huaxiang.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.ConversationActivity;
import com.melnemex.huaxiang.im.FriendDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The contacts tab's friends and group chats, and the friend card of the messages side. */
public class FriendsTest extends AppTest {

    private Activity main;

    /** Zhang Wei opens the contacts tab and its page with that title; the page's list, once it has rows. */
    private RecyclerView page(String title, int list) throws Exception {
        main = mainTab("13800000001", "111111", "通讯录");
        tapText(main.findViewById(R.id.tl_txl), title);
        RecyclerView rows = main.findViewById(R.id.vp_txl).findViewById(list);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        return rows;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Long-presses the friend's row and taps the item of the menu that opens. */
    private static Dialog menu(RecyclerView list, String name, String item) {
        rowOf(list, name).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        tapText(menu.getWindow().getDecorView(), item);
        return menu;
    }

    /** A user's friend list as the server gives it, asked with the user's token. */
    private static JSONArray friendsOf(String token) throws Exception {
        return JSON.parseObject(serverPost("/user/getMyFriendData", "{\"size\":\"50\"}", token))
                .getJSONObject("data").getJSONArray("records");
    }

    /** The friends show A to Z by the letter of their names (a remark stands for the name); a call dials, a row opens the card. */
    @Test
    public void friendsByLetterCallAndOpen() throws Exception {
        RecyclerView list = page("好友", R.id.rv_friend);
        assertEquals(Arrays.asList("李娜", "小王", "赵磊"), names(list));

        menu(list, "小王", "拨打电话");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        tapRow(list, "李娜");
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("u0000000002", card.getStringExtra("userId"));
    }

    /** A friend renamed from the list keeps the remark; a deleted friend leaves both lists. */
    @Test
    public void friendRenamedAndDeleted() throws Exception {
        RecyclerView list = page("好友", R.id.rv_friend);
        menu(list, "小王", "修改备注");
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editReName)).setText("王工程师");
        tapText(edit.getWindow().getDecorView(), "保存");
        waitFor(() -> names(list).contains("王工程师"));
        assertEquals("王工程师", friendsOf(AppConfig.getToken(context)).getJSONObject(1).getString("name"));

        menu(list, "赵磊", "删除好友");
        waitFor(() -> !names(list).contains("赵磊"));
        assertEquals(2, friendsOf(AppConfig.getToken(context)).size());
        assertEquals(0, friendsOf(bearer("13800000006", "666666")).size());
    }

    /** On the messages side, the friend's card chats, dials, renames and deletes. */
    @Test
    public void friendCardChatsRenamesAndDeletes() throws Exception {
        RecyclerView list = page("好友", R.id.rv_friend);
        tapRow(list, "赵磊");
        Activity card = next(main);
        waitFor(() -> "赵磊".contentEquals(((TextView) card.findViewById(R.id.name)).getText()));

        tap(card.findViewById(R.id.ll_chat));
        Intent chat = shadowOf(card).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u0000000006", chat.getStringExtra("toUid"));
        tap(card.findViewById(R.id.ll_phone));
        assertEquals("tel:13800000006", shadowOf(card).getNextStartedActivity().getDataString());

        tap(card.findViewById(R.id.rl_remark));
        Activity rename = next(card);
        type(rename, R.id.edit_FriendName, "磊哥");
        tap(rename.findViewById(R.id.right_text));
        waitFor(rename::isFinishing);
        handBack(card, rename);
        assertEquals("磊哥", ((TextView) card.findViewById(R.id.name)).getText().toString());
        assertEquals("磊哥", friendsOf(AppConfig.getToken(context)).getJSONObject(2).getString("name"));

        tap(card.findViewById(R.id.delete_friends));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(card::isFinishing);
        handBack(main, card);
        waitFor(() -> !names(list).contains("磊哥"));
        assertEquals(0, friendsOf(bearer("13800000006", "666666")).size());
    }

    /** The group chats list; a row opens its chat, and the list is empty of groups one is not in. */
    @Test
    public void groupChatsOpen() throws Exception {
        RecyclerView list = page("群组", R.id.rv);
        assertEquals("研发部群", ((TextView) list.getChildAt(0).findViewById(R.id.name_groupChat)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(find(list, TextView.class, "周末羽毛球"));

        tapRow(list, "研发部群");
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g1", chat.getStringExtra("toUid"));
        assertFalse(chat.getStringExtra("title").isEmpty());
    }
}
