package com.melnemex.huaxiang.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.zxing.client.android.MNScanManager;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.QrUserInfoActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.CreateGroupChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.model.Conversation;
import server.ImCloud;

/** Finding users and asking them to be friends, and answering such requests. */
public class FriendRequestTest extends AppTest {

    private static final String ZHANG = "u0000000001";
    private static final String LIU = "u0000000004";

    private Activity main;

    /** Zhang Wei opens the contacts tab, taps its "+" and the item of the menu. */
    private Activity menu(String item) throws Exception {
        main = mainTab("13800000001", "111111", "通讯录");
        // the contacts tab's own "+" (the messages tab has one too)
        View contacts = (View) main.findViewById(R.id.vp_txl).getParent();
        tap(contacts.findViewById(R.id.iv_menu));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        return main;
    }

    private static JSONArray list(String path, String token) throws Exception {
        return JSON.parseObject(serverPost(path, "{\"size\":\"50\"}", token)).getJSONObject("data").getJSONArray("records");
    }

    /** A user found by phone is asked with a remark; the row says so and the user is told. An unknown phone finds no one. */
    @Test
    public void userFoundByPhoneIsAsked() throws Exception {
        Activity add = next(menu("添加好友"));
        tap(add.findViewById(R.id.search_phone));
        Activity search = next(add);
        RecyclerView rows = search.findViewById(R.id.rv_searchPhone);
        type(search, R.id.editPhone, "13900000000");
        tap(search.findViewById(R.id.search));
        // the answer must come before the next search's, or it would empty the list after it
        finishRequests();
        assertEquals(0, rows.getAdapter().getItemCount());

        type(search, R.id.editPhone, "13800000004");
        tap(search.findViewById(R.id.search));
        waitFor(() -> find(rows, TextView.class, "刘洋") != null);
        tap(rowOf(rows, "刘洋").findViewById(R.id.apply));
        Activity remark = next(search);
        waitFor(() -> "刘洋".contentEquals(((TextView) remark.findViewById(R.id.name)).getText()));
        type(remark, R.id.edit_remark, "刘工");
        tap(remark.findViewById(R.id.add_friend));
        waitFor(remark::isFinishing);
        handBack(search, remark);
        assertEquals("已申请", ((TextView) rowOf(rows, "刘洋").findViewById(R.id.apply)).getText().toString());

        JSONArray asked = list("/user/getFriendRequestsList", bearer("13800000004", "444444"));
        assertEquals("张伟", asked.getJSONObject(0).getString("nickName"));
        assertEquals("2", asked.getJSONObject(0).getString("handleResult"));
        assertEquals(1, ImCloud.messages(LIU, Conversation.ConversationType.SYSTEM, ZHANG).size());
    }

    /** The scanned card of a user opens with the user's name; asking them adds a request. */
    @Test
    public void scannedCardAsksTheUser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MNScanManager.setNextResult("{\"type\":\"user_addFriend\",\"userId\":\"" + LIU + "\",\"name\":\"刘洋\",\"head\":\"\"}");
        Activity card = next(menu("扫一扫"));
        assertEquals(QrUserInfoActivity.class, card.getClass());
        assertEquals("刘洋", ((TextView) card.findViewById(R.id.name)).getText().toString());
        waitFor(() -> card.findViewById(R.id.add_friend).getVisibility() == View.VISIBLE);
        tap(card.findViewById(R.id.add_friend));
        waitFor(card::isFinishing);
        assertEquals("已申请好友!", lastToast());
        assertEquals(1, list("/user/getFriendRequestsList", bearer("13800000004", "444444")).size());
    }

    /** The menu's first item starts a group chat. */
    @Test
    public void menuCreatesAGroupChat() throws Exception {
        Intent started = shadowOf(menu("创建群聊")).getNextStartedActivity();
        assertEquals(CreateGroupChatActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Requests sent while the user was signed out show on the friends page once the main screen
     * connects; one accepted with a remark makes both friends, each under the remark given; a refused one does not.
     */
    @Test
    public void requestsAcceptedWithRemarkOrRefused() throws Exception {
        serverPost("/user/friendApply", "{\"friendId\":\"" + ZHANG + "\",\"name\":\"张总\"}", bearer("13800000004", "444444"));
        serverPost("/user/friendApply", "{\"friendId\":\"" + ZHANG + "\"}", bearer("13800000005", "555555"));
        main = mainTab("13800000001", "111111", "通讯录");
        tapText(main.findViewById(R.id.tl_txl), "好友");
        View page = main.findViewById(R.id.vp_txl);
        waitFor(() -> page.findViewById(R.id.iv_dot).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.ll_addFriend));
        Activity requests = next(main);
        RecyclerView rows = requests.findViewById(R.id.rv_newFriend);
        waitFor(() -> rows.getAdapter() != null && find(rows, TextView.class, "陈静") != null);
        assertEquals("刘洋", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());

        tap(rowOf(rows, "陈静").findViewById(R.id.refuse));
        waitFor(() -> "已拒绝".contentEquals(((TextView) rowOf(rows, "陈静").findViewById(R.id.apply)).getText()));

        tap(rowOf(rows, "刘洋").findViewById(R.id.apply));
        Activity accept = next(requests);
        waitFor(() -> "刘洋".contentEquals(((TextView) accept.findViewById(R.id.name)).getText()));
        type(accept, R.id.edit_remarks, "小刘");
        tap(accept.findViewById(R.id.add_friend));
        waitFor(accept::isFinishing);
        handBack(requests, accept);
        assertEquals("已同意", ((TextView) rowOf(rows, "刘洋").findViewById(R.id.apply)).getText().toString());

        assertTrue(list("/user/getMyFriendData", AppConfig.getToken(context)).toJSONString().contains("小刘"));
        assertEquals("张总", list("/user/getMyFriendData", bearer("13800000004", "444444")).getJSONObject(0).getString("name"));
        assertFalse(list("/user/getMyFriendData", bearer("13800000005", "555555")).toJSONString().contains("张伟"));
    }

    /** The banner of the messages tab opens the new requests. */
    @Test
    public void bannerOpensTheRequests() throws Exception {
        main = mainScreen("13800000001", "111111");
        serverPost("/user/friendApply", "{\"friendId\":\"" + ZHANG + "\"}", bearer("13800000004", "444444"));
        waitFor(() -> main.findViewById(R.id.friend_apply).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.friend_apply));
        Activity requests = next(main);
        RecyclerView rows = requests.findViewById(R.id.rv_newFriend);
        waitFor(() -> rows.getAdapter() != null && find(rows, TextView.class, "刘洋") != null);
        assertEquals("同意", ((TextView) rowOf(rows, "刘洋").findViewById(R.id.apply)).getText().toString());
    }
}
