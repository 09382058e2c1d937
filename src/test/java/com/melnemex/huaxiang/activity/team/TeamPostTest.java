/*
 * Robolectric tests for a team's post (job title) screens, reached through team management as t1's
 * administrator: adding, editing, deleting and assigning posts, and the grade web page. Each
 * change is checked first against the server's post data and then on the list screen. handBack
 * carries the child screen's result to the parent screen that opened it before the list is
 * checked.
 */
package com.melnemex.huaxiang.activity.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.config.AppConfig;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeamPostTest extends AppTest {

    /**
     * Zhang Wei, the administrator of 星河科技, opens the contacts tab, manages the team, opens its
     * settings, the team management and there the post management.
     */
    private Activity openPostManagement() throws Exception {
        // The post row only becomes visible after the management screen has loaded, hence the wait
        // before tapping it.
        Activity management = openTeamManagement("13800000001", "111111", "已认证");
        View posts = management.findViewById(R.id.rl_label);
        waitFor(() -> posts.getVisibility() == View.VISIBLE);
        tap(posts);
        return next(management);
    }

    /**
     * Waiting for a known post means the list has loaded from the server before a test taps its
     * rows.
     */
    private Activity openPostSetting() throws Exception {
        Activity menu = openPostManagement();
        tap(menu.findViewById(R.id.rl_labelSetting));
        Activity posts = next(menu);
        waitFor(() -> find(posts.findViewById(R.id.rv_label), TextView.class, "工程师") != null);
        return posts;
    }

    /**
     * The result is space-separated post names in server order, as the assertions below expect.
     */
    private String postNames() throws Exception {
        return names("/group/getLabelData", "postName");
    }

    /** A new post needs a name; once saved with one, the post list and the server show it. */
    @Test
    public void addsAPost() throws Exception {
        Activity posts = openPostSetting();
        tap(posts.findViewById(R.id.rl_addLabel));
        Activity add = next(posts);
        // A new post has nothing to delete, so the delete button is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.delete).getVisibility());
        tap(add.findViewById(R.id.saveLabel));
        // Saving without a name shows a prompt and keeps the screen open.
        assertEquals("请输入职务名称", lastToast());
        assertFalse(add.isFinishing());

        type(add, R.id.edit_roleName, "产品经理");
        type(add, R.id.edit_level, "2");
        tap(add.findViewById(R.id.saveLabel));
        waitFor(add::isFinishing);
        // The new post comes after the two starting posts on the server.
        assertEquals("总经理 工程师 产品经理", postNames());
        // Without handing the result back, the post list would not reload and the new post would
        // not appear.
        handBack(posts, add);
        waitFor(() -> find(posts.findViewById(R.id.rv_label), TextView.class, "产品经理") != null);
    }

    /** A post opens with its values, is renamed, then deleted after confirming. */
    @Test
    public void editsAndDeletesAPost() throws Exception {
        Activity posts = openPostSetting();
        RecyclerView list = posts.findViewById(R.id.rv_label);
        tapRow(list, "总经理");
        Activity edit = next(posts);
        // The edit screen opens filled with the post's stored description and level.
        assertEquals("负责公司全面经营", ((TextView) edit.findViewById(R.id.edit_roleDescribe)).getText().toString());
        assertEquals("1", ((TextView) edit.findViewById(R.id.edit_level)).getText().toString());
        type(edit, R.id.edit_roleName, "董事长");
        tap(edit.findViewById(R.id.saveLabel));
        waitFor(edit::isFinishing);
        // The rename replaces the first post in place; the second is unchanged.
        assertEquals("董事长 工程师", postNames());
        handBack(posts, edit);
        waitFor(() -> find(list, TextView.class, "董事长") != null);

        tapRow(list, "工程师");
        Activity again = next(posts);
        tap(again.findViewById(R.id.delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该职务", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        tap(dialog.findViewById(R.id.ensure));
        waitFor(again::isFinishing);
        // After deletion only the renamed post remains on the server.
        assertEquals("董事长", postNames());
        handBack(posts, again);
        waitFor(() -> find(list, TextView.class, "工程师") == null);
    }

    /** A member is given a post; the server keeps it and the assignment list shows it. */
    @Test
    public void assignsAPostToAMember() throws Exception {
        Activity menu = openPostManagement();
        tap(menu.findViewById(R.id.rl_labelAssignment));
        Activity assignment = next(menu);
        RecyclerView users = assignment.findViewById(R.id.rv_roleUser);
        // Waiting for a post name in the user list means the members' current posts have loaded.
        waitFor(() -> find(users, TextView.class, "工程师") != null);
        tapRow(users, "刘洋");
        Activity choose = next(assignment);
        RecyclerView list = choose.findViewById(R.id.rv_role);
        waitFor(() -> find(list, TextView.class, "总经理") != null);
        tapRow(list, "工程师");
        tap(choose.findViewById(R.id.right_text));
        waitFor(choose::isFinishing);
        // Filtering by team t1 and the member's name makes that member the first record.
        JSONObject liu = server("/group/getLabelUser", "{\"teamId\":\"t1\",\"name\":\"刘洋\"}").getJSONObject("data")
                .getJSONArray("records").getJSONObject(0);
        assertEquals("工程师", liu.getJSONArray("postList").getJSONObject(0).getString("postName"));

        handBack(assignment, choose);
        // Unlike the other lists this one is checked without waiting, right after the result is
        // handed back.
        assertEquals("工程师", ((TextView) rowOf(users, "刘洋").findViewById(R.id.jurisdictionName)).getText().toString());
    }

    /** The grades row opens the grade page the server's config names. */
    @Test
    public void opensTheGradePage() throws Exception {
        Activity menu = openPostManagement();
        tap(menu.findViewById(R.id.rl_gradeSetting));
        Activity grades = next(menu);
        // The expected URL comes from the app's config and must end in the grade page path, so the
        // test does not hard-code the host.
        String page = AppConfig.getConfigInfo(context).getData().getGradeUrl();
        assertTrue(page.endsWith("/h5/gradeUrl"));
        // The grade screen uses the Tencent X5 WebView, so its URL is read from that view
        // directly.
        assertEquals(page, ((WebView) grades.findViewById(R.id.webView)).getUrl());
    }
}
