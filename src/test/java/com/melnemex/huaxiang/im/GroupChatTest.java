package com.melnemex.huaxiang.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.ImCloud;

public class GroupChatTest extends AppTest {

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

    /** Opens the messages tab's top-right menu and taps the item with the text. */
    private Activity menu(String item) {
        tap(main.findViewById(R.id.iv_menu));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap((View) find(popup, TextView.class, item).getParent());
        return next(main);
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(View root, String text) throws Exception {
        waitFor(() -> find(root, TextView.class, text) != null);
        View row = find(root, TextView.class, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    /** A group's info as the server gives it to the user with that phone and password. */
    private JSONObject groupInfo(String groupId, String phone, String password) throws Exception {
        String token = "bearer " + serverLogin(phone, password).getString("access_token");
        return JSON.parseObject(serverPost("/im/getGroupInfo", "{\"id\":\"" + groupId + "\"}", token)).getJSONObject("data");
    }

    /** F1: a group made from two ticked friends opens as a chat named after its members, and the IM cloud knows them. */
    @Test
    public void groupFromFriendsOpensItsChat() throws Exception {
        openMain();
        Activity create = menu("创建群聊");
        View root = create.getWindow().getDecorView();
        tapRow(root, "李娜");
        tapRow(root, "小王");
        tap(create.findViewById(R.id.ensure));
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);

        Activity chat = next(create);
        assertEquals("李娜、王强、张伟", ((TextView) chat.findViewById(R.id.title_toolBar)).getText().toString());
        String groupId = chat.getIntent().getStringExtra("toUid");
        assertEquals(3, ImCloud.groupMembers(groupId).size());
        assertEquals(ZHANG, groupInfo(groupId, "13800000002", "222222").getString("groupLeaderId"));
        assertTrue(create.isFinishing());
    }

    /** F2: ticking a department of the main team picks its members and those below it; the group is the team's. */
    @Test
    public void groupFromDepartmentIsTheTeams() throws Exception {
        openMain();
        Activity create = menu("创建群聊");
        tap(create.findViewById(R.id.group_groupChat));
        View root = create.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "研发部(4)") != null);
        View dept = (View) find(root, TextView.class, "研发部(4)").getParent();
        tap(dept.findViewById(R.id.iv_select));
        waitFor(() -> find(root, TextView.class, "已选择: 4人") != null);
        tap(find(root, TextView.class, "确定(4/5)"));
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);

        String groupId = next(create).getIntent().getStringExtra("toUid");
        JSONObject info = groupInfo(groupId, "13800000004", "444444");
        assertEquals("t1", info.getString("teamId"));
        assertEquals(4, info.getJSONArray("userVos").size());
    }
}
