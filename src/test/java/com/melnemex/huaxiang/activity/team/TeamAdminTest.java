/*
 * Robolectric tests that drive the team administration screens against the test server: renaming,
 * dissolving, certification, what a plain member sees, roles, role assignment, main administrator
 * transfer and the team avatar. Each test signs in through the shared AppTest helpers and taps its
 * way to a screen. It then checks both the screen and the server's own answer, so a change that
 * only repaints the view still fails. Robolectric does not deliver a child screen's result by
 * itself. Tests that need the parent screen to react therefore peek the started intent before
 * opening the child, then replay the result with receiveResult once the child finishes.
 */
package com.melnemex.huaxiang.activity.team;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;

/**
 * Each test starts from the fresh app state that AppTest provides, so the team names, roles and
 * members that the assertions expect come from the server's starting data.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamAdminTest extends AppTest {

    /**
     * Zhang Wei, the administrator of 星河科技, opens the contacts tab, manages the team, opens its
     * settings and there the permission management.
     */
    private Activity openAuthority() throws Exception {
        // This account administers team t1; its settings row for permissions is only reached
        // through openTeamSettings.
        Activity settings = openTeamSettings("13800000001", "111111");
        tap(settings.findViewById(R.id.rl_authority));
        return next(settings);
    }

    /** The administrator of an uncertified team renames it; the team list shows the new name. */
    @Test
    public void renamesTheTeam() throws Exception {
        Activity management = openTeamManagement("13800000006", "666666", "未认证");
        assertEquals("青松工作室", text(management, R.id.groupName));
        assertEquals(View.VISIBLE, management.findViewById(R.id.dissolutionGroup).getVisibility());
        tap(management.findViewById(R.id.rl_GroupName));
        // The intent is peeked rather than taken so that next can still open the edit screen, and
        // so it can later be matched by receiveResult.
        Intent opened = shadowOf(management).peekNextStartedActivity();
        Activity edit = next(management);
        assertEquals("青松工作室", text(edit, R.id.edit_groupName));
        type(edit, R.id.edit_groupName, "青松设计");
        tap(edit.findViewById(R.id.updateName));
        waitFor(edit::isFinishing);
        // The edit screen's result is replayed by hand with result code 2 and the edit screen's
        // own result intent; only after that is the management screen expected to show the new
        // name.
        shadowOf(management).receiveResult(opened, 2, shadowOf(edit).getResultIntent());
        assertEquals("青松设计", text(management, R.id.groupName));
        // The team list is fetched from the server so the rename is shown to be stored, not just
        // displayed.
        assertTrue(server("/group/getJoinTeam", "{}").toString().contains("青松设计"));
    }

    /** A certified team's name stays; after confirming, dissolving removes the team. */
    @Test
    public void dissolvesTheTeam() throws Exception {
        Activity management = openTeamManagement("13800000001", "111111", "已认证");
        assertEquals(View.VISIBLE, management.findViewById(R.id.go2).getVisibility());
        tap(management.findViewById(R.id.rl_GroupName));
        // For a certified team, tapping the name row starts no screen at all, so the name cannot
        // be edited.
        assertNull(shadowOf(management).peekNextStartedActivity());
        tap(management.findViewById(R.id.dissolutionGroup));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否解散该企业", text(dialog, R.id.content));
        tap(dialog.findViewById(R.id.confirm));
        waitFor(management::isFinishing);
        assertEquals("已解散!", lastToast());
        // Once the team is dissolved, the joined-team list from the server no longer carries its
        // name.
        assertTrue(!server("/group/getJoinTeam", "{}").toString().contains("星河科技"));
    }

    /** A team manager's certification row opens the certification page the server's config names. */
    @Test
    public void opensTheCertificationPage() throws Exception {
        Activity management = openTeamManagement("13800000006", "666666", "未认证");
        tap(management.findViewById(R.id.rl_authentication));
        // The certification screen is started only after some asynchronous work, so the test waits
        // until an intent is queued.
        waitFor(() -> shadowOf(management).peekNextStartedActivity() != null);
        Activity certification = next(management);
        // The expected URL is read from the same config object the app uses, so the test does not
        // depend on its value.
        String page = AppConfig.getConfigInfo(context).getData().getRealApply();
        assertEquals(page, shadowOf((android.webkit.WebView) certification.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** A member whose role only manages members sees no rows of the team's administration. */
    @Test
    public void memberSeesNoAdministration() throws Exception {
        Activity management = openTeamManagement("13800000002", "222222", "已认证");
        // Both rows are GONE rather than INVISIBLE for this account, which is signed in as a
        // member and not as an administrator.
        assertEquals(View.GONE, management.findViewById(R.id.rl_authentication).getVisibility());
        assertEquals(View.GONE, management.findViewById(R.id.dissolutionGroup).getVisibility());
    }

    /**
     * Waiting until a known role row appears means every caller starts with the role list already
     * loaded from the server.
     */
    private Activity openRoleSetting() throws Exception {
        Activity authority = openAuthority();
        tap(authority.findViewById(R.id.rl_roleSetting));
        Activity roles = next(authority);
        waitFor(() -> find(roles.findViewById(R.id.rv_role), TextView.class, "人事") != null);
        return roles;
    }

    /**
     * The result is compared below with space-separated role names in the order the server lists
     * them.
     */
    private String roleNames() throws Exception {
        return names("/group/getRoleList", "roleName");
    }

    /**
     * Activity and Dialog share no common findViewById type, so two overloads do the same cast.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A new role needs a name and a permission; once saved with both, the role list shows it. */
    @Test
    public void createsARoleWithItsPermissions() throws Exception {
        Activity roles = openRoleSetting();
        assertTrue(find(roles.findViewById(R.id.rv_role), TextView.class, "主管理员") != null);
        tap(roles.findViewById(R.id.rl_addRole));
        Intent opened = shadowOf(roles).peekNextStartedActivity();
        FragmentActivity add = (FragmentActivity) next(roles);

        // Saving with nothing filled in shows the name prompt first, so the name check runs before
        // the permission check.
        tap(add.findViewById(R.id.savePermission));
        assertEquals("请输入角色名称", lastToast());
        type(add, R.id.edit_roleName, "财务");
        tap(add.findViewById(R.id.savePermission));
        assertEquals("请分配权限", lastToast());

        finishRequests(); // the sheet takes the permissions the screen has loaded when it first opens
        tap(add.findViewById(R.id.assign_permissions));
        // The permission sheet is a fragment found by its tag, and its rows are tapped inside its
        // own view.
        View sheet = add.getSupportFragmentManager().findFragmentByTag("AssignPermissionsDialog").getView();
        tapRow(sheet, "公告管理");
        tap(sheet.findViewById(R.id.close_dialog));
        // Closing the sheet copies the picked permission into the screen's list; the save below
        // would fail again without it.
        waitFor(() -> find(add.findViewById(R.id.rv_permission), TextView.class, "公告管理") != null);
        tap(add.findViewById(R.id.savePermission));
        waitFor(add::isFinishing);
        // The server now holds the two starting roles plus the new one, in that order.
        assertEquals("主管理员 人事 财务", roleNames());

        // An empty intent is enough here; the role list reloads on the result and the new role
        // appears.
        shadowOf(roles).receiveResult(opened, 2, new Intent());
        waitFor(() -> find(roles.findViewById(R.id.rv_role), TextView.class, "财务") != null);
    }

    /** A role is renamed in edit mode and deleted after confirming; the administrator's role opens nothing. */
    @Test
    public void editsAndDeletesARole() throws Exception {
        Activity roles = openRoleSetting();
        tapRow(roles.findViewById(R.id.rv_role), "主管理员");
        // getNextStartedActivity consumes the queue, which confirms that the main administrator's
        // row started nothing.
        assertNull(shadowOf(roles).getNextStartedActivity());

        tapRow(roles.findViewById(R.id.rv_role), "人事");
        Activity edit = next(roles);
        // The edit screen fills its fields asynchronously, so both the name and the permission
        // list are waited for.
        waitFor(() -> "人事".equals(text(edit, R.id.edit_roleName)));
        waitFor(() -> find(edit.findViewById(R.id.rv_permission), TextView.class, "成员管理") != null);
        // Delete stays hidden until right_text switches the screen into edit mode; a second tap on
        // right_text saves.
        assertEquals(View.GONE, edit.findViewById(R.id.delete).getVisibility());
        tap(edit.findViewById(R.id.right_text));
        type(edit, R.id.edit_roleName, "人事专员");
        tap(edit.findViewById(R.id.right_text));
        waitFor(edit::isFinishing);
        assertEquals("主管理员 人事专员", roleNames());

        // The role list was not reloaded after the edit, so the renamed role is still found by its
        // old text.
        tapRow(roles.findViewById(R.id.rv_role), "人事");
        Activity again = next(roles);
        waitFor(() -> "人事专员".equals(text(again, R.id.edit_roleName)));
        tap(again.findViewById(R.id.right_text));
        // Delete only becomes usable after right_text has switched this screen into edit mode.
        tap(again.findViewById(R.id.delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该角色", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        tap(dialog.findViewById(R.id.ensure));
        waitFor(again::isFinishing);
        // After deletion only the main administrator role remains on the server.
        assertEquals("主管理员", roleNames());
    }

    /** A member is given a role; the assignment list shows it and the server keeps it. */
    @Test
    public void assignsARoleToAMember() throws Exception {
        Activity authority = openAuthority();
        tap(authority.findViewById(R.id.rl_roleAssignment));
        Activity assignment = next(authority);
        RecyclerView users = assignment.findViewById(R.id.rv_roleUser);
        waitFor(() -> find(users, TextView.class, "人事") != null);
        tapRow(users, "刘洋");
        Intent opened = shadowOf(assignment).peekNextStartedActivity();
        Activity role = next(assignment);
        RecyclerView list = role.findViewById(R.id.rv_role);
        waitFor(() -> find(list, TextView.class, "人事") != null);
        // The main administrator role is not offered when assigning a role to a member.
        assertNull(find(list, TextView.class, "主管理员"));
        tapRow(list, "人事");
        tap(role.findViewById(R.id.right_text));
        waitFor(role::isFinishing);
        // The user list is filtered by team t1 and the member's name, so the first record is that
        // member.
        JSONObject liu = server("/group/getRoleUserList", "{\"teamId\":\"t1\",\"name\":\"刘洋\"}").getJSONObject("data")
                .getJSONArray("records").getJSONObject(0);
        assertEquals("人事", liu.getJSONArray("roleList").getJSONObject(0).getString("roleName"));

        shadowOf(assignment).receiveResult(opened, 2, shadowOf(role).getResultIntent());
        // contentEquals compares the CharSequence shown in the row without converting it to a
        // String first.
        waitFor(() -> "人事".contentEquals(((TextView) rowOf(users, "刘洋").findViewById(R.id.jurisdictionName)).getText()));
    }

    /** The main administrator hands the team to another member, after confirming. */
    @Test
    public void transfersTheMainAdministrator() throws Exception {
        Activity authority = openAuthority();
        tap(authority.findViewById(R.id.rl_transferAdministrator));
        Intent opened = shadowOf(authority).peekNextStartedActivity();
        Activity transfer = next(authority);
        RecyclerView members = transfer.findViewById(R.id.rv_GroupUser);
        waitFor(() -> find(members, TextView.class, "李娜") != null);
        // The signed-in main administrator is left out of the list of transfer candidates.
        assertNull(find(members, TextView.class, "张伟"));
        tapRow(members, "李娜");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否转让主管理员给此用户", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        tap(dialog.findViewById(R.id.ensure));
        waitFor(transfer::isFinishing);
        assertEquals("已转让", lastToast());
        // The server now names the second test account as the team's administrator.
        assertEquals("u0000000002", server("/group/getGroupAdmin", "{\"teamId\":\"t1\"}").getString("data"));

        shadowOf(authority).receiveResult(opened, 2, new Intent());
        // Once the transfer result comes back, the permission screen finishes itself, since its
        // user no longer administers the team.
        assertTrue(authority.isFinishing());
    }

    /** The administrator picks a picture for the team's head; the server keeps it as the team's avatar. */
    @Test
    public void changesTheTeamAvatar() throws Exception {
        Activity management = openTeamManagement("13800000001", "111111", "已认证");
        // Permissions are granted before the tap so the picker intent is started directly, with no
        // permission request in between.
        shadowOf(management.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(management.findViewById(R.id.rl_groupHead));
        Intent picker = shadowOf(management).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A five-byte file in the cache directory stands in for the chosen picture, and its file
        // URI is returned as the picker's result.
        File picture = new File(context.getCacheDir(), "logo.png");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(picture.toPath(), bytes);
        shadowOf(management).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "修改成功".equals(lastToast()));

        // The joined-team list holds every team of the user; t1 is picked out by its teamId.
        JSONObject team = (JSONObject) server("/group/getJoinTeam", "{}").getJSONArray("data").stream()
                .filter(row -> "t1".equals(((JSONObject) row).getString("teamId"))).findFirst().get();
        String avatar = team.getString("avatar");
        // The avatar must be a .png under LOGIN_BASEURL's /obs/ path; on failure the message shows
        // the actual URL.
        assertTrue(avatar, avatar.matches(AppConfig.LOGIN_BASEURL + "/obs/.+\\.png"));
        // Downloading the avatar and comparing it with the five written bytes proves the upload
        // kept the file unchanged.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new okhttp3.Request.Builder().url(avatar).build()).execute().body().bytes());
        tap(management.findViewById(R.id.rl_teamAssociation));
        // The association row passes the stored avatar URL on as the groupHead extra.
        assertEquals(avatar, shadowOf(management).getNextStartedActivity().getStringExtra("groupHead"));
    }
}
