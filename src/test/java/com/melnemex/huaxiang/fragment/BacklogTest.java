/*
 * Tests the pending to-do list in the home page's messages tab. The helpers read the titles the
 * list has laid out and query the server directly with the signed-in user's token. Each test signs
 * in, opens 待办 and waits for rows to load. It then checks the joined title string against what
 * pinning, opening, pushed submissions or handling should produce, and also checks the matching
 * server records.
 */
package com.melnemex.huaxiang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.EnterpriseAppActivity;
import com.melnemex.huaxiang.config.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home page's pending to-dos (待办, beside the chats in the messages tab). */
public class BacklogTest extends AppTest {

    private Activity main;

    /**
     * The view is looked up on each call, so it is null until the tab's layout exists; the waits
     * test for null before counting rows.
     */
    private RecyclerView list() {
        return main.findViewById(R.id.rv_backlog);
    }

    /**
     * Joins the title of each row currently laid out with a space and trims the trailing space,
     * for example "王强的报销申请 李娜的请假申请". Only child views count, not every item in the adapter.
     */
    private String titles() {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list().getChildCount(); i++) {
            titles.append(((TextView) list().getChildAt(i).findViewById(R.id.title_list)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    /**
     * Asks for the records with handleResult "1" as the signed-in user. The tests read record 0 as
     * the to-do they just pinned or opened, so they rely on the server putting it first.
     */
    private JSONArray serverTodos() throws Exception {
        String reply = serverPost("/workflow/getBacklogList", "{\"handleResult\":\"1\"}", AppConfig.getToken(context));
        return JSON.parseObject(reply).getJSONObject("data").getJSONArray("records");
    }

    /**
     * The pending to-dos show newest first; a pinned one moves to the top; an unread one is read
     * when opened, at the configured workflow address, and its page gets the user.
     */
    @Test
    public void listsPinsAndOpensPendingTodos() throws Exception {
        main = mainScreen("13800000001", "111111");
        tapText(main.findViewById(R.id.tl), "待办");
        waitFor(() -> list() != null && list().getChildCount() == 2);
        assertEquals("王强的报销申请 李娜的请假申请", titles());

        rowOf(list(), "李娜的请假申请").performLongClick();
        // The dialog may only show after queued work runs, so the test waits until it is both
        // created and showing before looking up its pin option.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_top));
        waitFor(() -> "李娜的请假申请 王强的报销申请".equals(titles()));
        // The server's first record has isTop "1", so the pin reached the server and not just the
        // list order.
        assertEquals("1", serverTodos().getJSONObject(0).getString("isTop"));

        tapRow(list(), "李娜的请假申请");
        // The page starts only after queued work runs, so the test peeks until an intent exists
        // and only then takes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterpriseAppActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the stored workflow address plus the detail path, with the to-do's
        // entityId and dataId as query values.
        assertEquals(AppConfig.getConfigInfo(context).getData().getWorkflow() + "/pages/workflow/approvalRecordDetail?entityId=etd1&dataId=dtd1",
                page.getStringExtra("url"));
        assertEquals("1", serverTodos().getJSONObject(0).getString("isRead"));
        assertEquals(AppConfig.getUserId(context), pageData(page).getString("userId"));
    }

    /** The to-do handled on its page leaves the list, also when a pushed new one came in meanwhile. */
    @Test
    public void handledTodoLeavesTheListAfterANewOneCameIn() throws Exception {
        main = mainScreen("13800000001", "111111");
        tapText(main.findViewById(R.id.tl), "待办");
        waitFor(() -> list() != null && list().getChildCount() == 2);
        // Another user submits a to-do for u0000000001, the signed-in user. The reply's data is
        // its id, which the later handle call uses.
        String todo = JSON.parseObject(serverPost("/workflow/submit", "{\"approverId\":\"u0000000001\",\"title\":\"陈静的加班申请\"}",
                bearer("13800000005", "555555"))).getString("data");
        tapRow(list(), "陈静的加班申请");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity page = next(main);

        serverPost("/workflow/submit", "{\"approverId\":\"u0000000001\",\"title\":\"李娜的采购申请\"}", bearer("13800000002", "222222"));
        // The pushed second submission brings the list to four rows without the tab being
        // reopened.
        waitFor(() -> list().getChildCount() == 4);
        // The to-do is handled through the server while its page is still open. After the page
        // finishes and hands back, the list must drop it and keep the newer pushed one, ending at
        // three rows.
        serverPost("/workflow/handle", "{\"todoId\":\"" + todo + "\",\"result\":\"2\"}", AppConfig.getToken(context));
        page.finish();
        handBack(main, page);
        waitFor(() -> list().getChildCount() == 3);
        assertEquals("李娜的采购申请 王强的报销申请 李娜的请假申请", titles());
    }
}
