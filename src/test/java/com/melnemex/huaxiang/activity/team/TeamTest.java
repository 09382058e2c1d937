package com.melnemex.huaxiang.activity.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.ConversationActivity;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The team tree of the contacts tab and the department manager's changes to it. */
public class TeamTest extends AppTest {

    private Activity main;

    /** A member of 星河科技 opens the contacts tab; its list of the team's departments. */
    private RecyclerView teamTree(String phone, String password) throws Exception {
        main = mainTab(phone, password, "通讯录");
        RecyclerView depts = main.findViewById(R.id.rv_group);
        waitFor(() -> find(depts, TextView.class, "研发部(4)") != null);
        return depts;
    }

    /** The department manager that the team tree's "管理" opens to Zhang Wei, 星河科技's administrator. */
    private Activity manager() throws Exception {
        return manager("13800000001", "111111");
    }

    /** The department manager that the team tree's "管理" opens to a member whose role lets them manage the team. */
    private Activity manager(String phone, String password) throws Exception {
        teamTree(phone, password);
        tap(main.findViewById(R.id.manage));
        Activity manage = next(main);
        waitFor(() -> find(manage.findViewById(R.id.rvGroup), TextView.class, "研发部(4)") != null);
        return manage;
    }

    /** The page of a department (its row in the manager) that the manager opens. */
    private Activity department(Activity manage, String row) throws Exception {
        tapRow(manage.findViewById(R.id.rvGroup), row);
        return next(manage);
    }

    /** The settings of 市场部 (directly under the team) that its page opens, once they show its superior. */
    private static Activity marketSettings(Activity dept) throws Exception {
        tap(dept.findViewById(R.id.group_setting));
        Activity settings = next(dept);
        waitFor(() -> "星河科技".contentEquals(((TextView) settings.findViewById(R.id.up_department_dept)).getText()));
        return settings;
    }

    /** In the picker that the screen opened last, taps the row and confirms; the picker. */
    private static Activity pick(Activity opener, String row) throws Exception {
        Activity picker = next(opener);
        tapRow(picker.findViewById(R.id.rv), row);
        tap(picker.findViewById(R.id.ensure));
        return picker;
    }

    /** One level of team t1 as the server gives it ("0": the top level); asked without signing in, which would sign the app out. */
    private static JSONObject level(String deptId) throws Exception {
        return JSON.parseObject(serverPost("/group/getGroupTxl", "{\"groupId\":\"t1\",\"deptId\":\"" + deptId + "\"}", ""))
                .getJSONObject("data");
    }

    /**
     * The departments, a department's sub-departments and members, and a colleague's
     * card, browsed by 王强, who leads 前端组 but holds no role: neither the team nor a department
     * offers him 管理, and the server refuses his changes to the tree.
     */
    @Test
    public void browseDepartmentsToAColleague() throws Exception {
        RecyclerView depts = teamTree("13800000003", "333333");
        assertEquals(View.GONE, main.findViewById(R.id.manage).getVisibility());
        assertEquals("市场部(1)", ((TextView) depts.getChildAt(1).findViewById(R.id.group_teamName)).getText().toString());
        tapRow(depts, "研发部(4)");
        Activity dept = next(main);
        waitFor(() -> find(dept.findViewById(R.id.rv_dept), TextView.class, "前端组(2)") != null);
        assertTrue(find(dept.findViewById(R.id.rv_user), TextView.class, "李娜") != null);
        assertEquals(View.GONE, dept.findViewById(R.id.right_text).getVisibility());
        String removal = serverPost("/group/deleteGroupStaff", "{\"id\":\"u0000000005\",\"teamId\":\"t1\"}", AppConfig.getToken(context));
        assertEquals("无权限", JSON.parseObject(removal).getString("msg"));

        tapRow(dept.findViewById(R.id.rv_dept), "前端组(2)");
        Activity sub = next(dept);
        RecyclerView users = sub.findViewById(R.id.rv_user);
        waitFor(() -> find(users, TextView.class, "刘洋") != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        tapRow(users, "刘洋");
        Activity card = card(sub, "刘洋");
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_addFriend).getVisibility());
        tap(card.findViewById(R.id.ll_phone));
        // the dialler opens only for a number that the device's contacts hold; these hold none
        assertEquals("无法获取对方的手机号码，请选择其他方式!", lastToast());
        tap(card.findViewById(R.id.ll_chat));
        Intent chat = shadowOf(card).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** A colleague who is in another of the viewer's teams too has it on the card, with the departments there. */
    @Test
    public void colleagueCardListsSharedTeams() throws Exception {
        serverPost("/group/addMembersByPhone", "{\"teamId\":\"t1\",\"phone\":\"13800000006\"}", bearer("13800000001", "111111"));
        main = mainTab("13800000006", "666666", "通讯录");
        tapRow(main.findViewById(R.id.rv_user), "李娜");
        Activity card = card(main, "李娜");
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_same).getVisibility());
        assertEquals("青松工作室", ((TextView) card.findViewById(R.id.company)).getText().toString());
        tap(card.findViewById(R.id.ll_same));
        RecyclerView teams = next(card).findViewById(R.id.rv_same);
        waitFor(() -> find(teams, TextView.class, "星河科技") != null);
        assertEquals("研发部", ((TextView) teams.getChildAt(0).findViewById(R.id.departmentName)).getText().toString());
    }

    /** A department needs a name; one added under the team with a leader shows in the tree. */
    @Test
    public void departmentAdded() throws Exception {
        Activity manage = manager();
        tap(manage.findViewById(R.id.add_subdivision));
        Activity add = next(manage);
        tap(add.findViewById(R.id.ensure));
        assertEquals("请输入部门名称", lastToast());
        type(add, R.id.editDepartmentName, "财务部");
        tap(add.findViewById(R.id.ensure));
        waitFor(add::isFinishing);
        JSONObject team = level("0");
        assertEquals("财务部", team.getJSONArray("deptList").getJSONObject(2).getString("name"));
    }

    /** A phone that is no user is refused; a user's phone joins them to the team. */
    @Test
    public void memberAddedByPhone() throws Exception {
        Activity manage = manager();
        tap(manage.findViewById(R.id.add_members));
        Activity add = next(manage);
        type(add, R.id.et_Name, "赵磊");
        type(add, R.id.et_Phone, "13900000000");
        tap(add.findViewById(R.id.ensure));
        waitFor(() -> "该手机号未注册".equals(lastToast()));
        assertFalse(add.isFinishing());
        type(add, R.id.et_Phone, "13800000006");
        tap(add.findViewById(R.id.ensure));
        waitFor(add::isFinishing);
        assertEquals("添加成功!", lastToast());
        assertEquals("赵磊", level("0").getJSONArray("userList").getJSONObject(0).getString("name"));
    }

    /** A department renamed in its settings, then deleted; its members go up to the team. */
    @Test
    public void departmentRenamedAndDeleted() throws Exception {
        Activity dept = department(manager(), "市场部(1)");
        Activity settings = marketSettings(dept);
        type(settings, R.id.editName, "");
        tap(settings.findViewById(R.id.save));
        assertEquals("部门名称不能为空!", lastToast());
        type(settings, R.id.editName, "销售部");
        tap(settings.findViewById(R.id.save));
        waitFor(settings::isFinishing);
        assertEquals("销售部", level("0").getJSONArray("deptList").getJSONObject(1).getString("name"));

        tap(dept.findViewById(R.id.group_setting));
        Activity again = next(dept);
        tap(again.findViewById(R.id.delete));
        waitFor(again::isFinishing);
        JSONObject team = level("0");
        assertEquals(1, team.getJSONArray("deptList").size());
        assertEquals("陈静", team.getJSONArray("userList").getJSONObject(0).getString("name"));
    }

    /** 李娜, whose role manages members, moves 市场部 under 研发部 through the picker of its superior department. */
    @Test
    public void departmentMovedUnderAnother() throws Exception {
        Activity settings = marketSettings(department(manager("13800000002", "222222"), "市场部(1)"));
        tap(settings.findViewById(R.id.rl_up));
        Activity top = next(settings);
        RecyclerView teams = top.findViewById(R.id.rv);
        waitFor(() -> find(teams, TextView.class, "星河科技") != null);
        tap(rowOf(teams, "星河科技").findViewById(R.id.ll_down));
        pick(top, "研发部");
        assertEquals("研发部", ((TextView) settings.findViewById(R.id.up_department_dept)).getText().toString());
        tap(settings.findViewById(R.id.save));
        waitFor(settings::isFinishing);
        assertEquals("市场部", level("d1").getJSONArray("deptList").getJSONObject(1).getString("name"));
    }

    /** A superior picked a level down and left with back shows as the superior; the department keeps its name. */
    @Test
    public void superiorPickedAndLeftWithBack() throws Exception {
        Activity settings = marketSettings(department(manager(), "市场部(1)"));
        tap(settings.findViewById(R.id.rl_up));
        Activity top = next(settings);
        RecyclerView teams = top.findViewById(R.id.rv);
        waitFor(() -> find(teams, TextView.class, "星河科技") != null);
        tap(rowOf(teams, "星河科技").findViewById(R.id.ll_down));
        Activity below = next(top);
        tapRow(below.findViewById(R.id.rv), "研发部");
        below.onBackPressed();
        handBack(top, below);
        top.onBackPressed();
        handBack(settings, top);
        assertEquals("市场部", ((TextView) settings.findViewById(R.id.editName)).getText().toString());
        assertEquals("研发部", ((TextView) settings.findViewById(R.id.up_department_dept)).getText().toString());
    }

    /** The settings opened again after a rename show the new name. */
    @Test
    public void settingsAfterRenameShowTheNewName() throws Exception {
        Activity dept = department(manager(), "市场部(1)");
        Activity settings = marketSettings(dept);
        type(settings, R.id.editName, "销售部");
        tap(settings.findViewById(R.id.save));
        waitFor(settings::isFinishing);
        handBack(dept, settings);
        Activity again = marketSettings(dept);
        assertEquals("销售部", ((TextView) again.findViewById(R.id.editName)).getText().toString());
    }

    /** A leader unticked in the picker stays unticked when the list is pulled up for more. */
    @Test
    public void leaderUntickedThenMoreLoaded() throws Exception {
        Activity settings = marketSettings(department(manager(), "市场部(1)"));
        tap(settings.findViewById(R.id.rl_charge));
        Activity picker = next(settings);
        tapRow(picker.findViewById(R.id.rv), "陈静");
        // a finger pulls the list up past its footer and lets go
        View smart = picker.findViewById(R.id.smart);
        long t = SystemClock.uptimeMillis();
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        for (int y = 500; y >= 0; y -= 100) {
            smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(picker.findViewById(R.id.ensure_charge));
        handBack(settings, picker);
        RecyclerView leaders = settings.findViewById(R.id.rv_charge);
        waitFor(() -> find(leaders, TextView.class, "陈静") == null);
    }

    /** A staff member renamed, then removed from the team. */
    @Test
    public void staffRenamedAndRemoved() throws Exception {
        Activity dept = department(manager(), "研发部(4)");
        RecyclerView users = dept.findViewById(R.id.rv_user);
        waitFor(() -> find(users, TextView.class, "李娜") != null);
        tapRow(users, "李娜");
        Activity staff = next(dept);
        waitFor(() -> "李娜".contentEquals(((TextView) staff.findViewById(R.id.staffName)).getText()));
        type(staff, R.id.staffName, "李娜娜");
        tap(staff.findViewById(R.id.ensure));
        waitFor(staff::isFinishing);
        assertEquals("李娜娜", level("d1").getJSONArray("userList").getJSONObject(1).getString("name"));

        tapRow(users, "李娜");
        Activity again = next(dept);
        assertEquals("1", AppConfig.getPermission(context));
        tap(again.findViewById(R.id.rl_delete));
        waitFor(again::isFinishing);
        assertEquals(1, level("d1").getJSONArray("userList").size());
    }

    /** Members of the team picked for a department are placed in it. */
    @Test
    public void membersAddedToADepartment() throws Exception {
        Activity dept = department(manager(), "市场部(1)");
        tap(dept.findViewById(R.id.add_members));
        Activity picker = pick(dept, "刘洋");
        waitFor(picker::isFinishing);
        assertEquals("刘洋", level("d2").getJSONArray("userList").getJSONObject(1).getString("name"));
    }

    /** One in no team creates one (a name is needed), which becomes their team to manage; their other teams are listed. */
    @Test
    public void teamCreatedAndOtherTeamsListed() throws Exception {
        serverPost("/group/deleteGroupStaff", "{\"id\":\"u0000000002\",\"teamId\":\"t1\"}", bearer("13800000001", "111111"));
        main = mainTab("13800000002", "222222", "通讯录");
        waitFor(() -> main.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.create_otherTeam));
        Activity create = next(main);
        tap(create.findViewById(R.id.ensure));
        assertEquals("请输入团队名称", lastToast());
        type(create, R.id.et_teamName, "新团队");
        tap(create.findViewById(R.id.ensure));
        waitFor(create::isFinishing);
        waitFor(() -> "新团队".contentEquals(((TextView) main.findViewById(R.id.group_name)).getText()));
        waitFor(() -> main.findViewById(R.id.manage).getVisibility() == View.VISIBLE);

        tap(main.findViewById(R.id.ll_otherTeam));
        Activity others = next(main);
        waitFor(() -> find(others.findViewById(R.id.rv), TextView.class, "青松工作室") != null);
    }

    /** A department dragged above another in the team settings' order keeps that order. */
    @Test
    public void departmentsReordered() throws Exception {
        Activity manage = manager();
        tap(manage.findViewById(R.id.rightText));
        Activity settings = next(manage);
        tapText(settings.getWindow().getDecorView(), "部门排序");
        Activity sort = next(settings);
        RecyclerView rows = sort.findViewById(R.id.rv_sort);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        // what the touch helper reports of a drag of the second row onto the first
        BaseItemDraggableAdapter<?, ?> drag = (BaseItemDraggableAdapter<?, ?>) rows.getAdapter();
        RecyclerView.ViewHolder second = rows.findViewHolderForAdapterPosition(1);
        drag.onItemDragStart(second);
        drag.onItemDragMoving(second, rows.findViewHolderForAdapterPosition(0));
        drag.onItemDragEnd(second);
        waitFor(() -> "已排序".equals(lastToast()));
        assertEquals("市场部", level("0").getJSONArray("deptList").getJSONObject(0).getString("name"));
    }
}
