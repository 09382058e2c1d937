/*
 * Robolectric tests for linking team t2 to team t1 as its branch: scanning the parent's code and
 * applying, the parent refusing and approving, a refused branch applying again, unlinking, and
 * malformed codes. The branch side runs through the app as t2's administrator, with the scanner
 * fed a queued result through QrManager. The parent's actions can also be done straight through
 * the server API with the other account's token. Each test checks the outcome through
 * getParentDetail for t2, so its status strings are the common measure. In these tests that status
 * reads "1" after an application, "3" after a refusal, "2" after an approval and "4" after an
 * unlink or before any new application.
 */
package com.melnemex.huaxiang.activity.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.bertsir.zbar.QrManager;

/**
 * Linking 青松工作室 (t2, administered by 赵磊) to 星河科技 (t1, administered by 张伟) as its parent
 * team. The server keeps an earlier link of the two that was undone.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamAssociationTest extends AppTest {

    /**
     * Queued as the scanner's result, this payload names team t1 as the parent to apply to.
     */
    private static final String PARENT_CODE =
            "{\"type\":\"group_association\",\"groupId\":\"t1\",\"groupName\":\"星河科技\",\"groupHead\":\"\",\"real\":\"1\"}";

    /**
     * The queued scan result is static, so it is cleared after each test to keep it from leaking
     * into the next one.
     */
    @After
    public void noScanResult() {
        QrManager.setNextResult(null);
    }

    /** The user opens the contacts tab, manages the team, its settings, its management and there 团队关联. */
    private Activity openAssociation(String phone, String password, String certification) throws Exception {
        Activity management = openTeamManagement(phone, password, certification);
        tap(management.findViewById(R.id.rl_teamAssociation));
        return next(management);
    }

    /** 赵磊 taps 我是分支机构 and the screen that the team's state opens. */
    private Activity openBranch() throws Exception {
        // Camera and storage are granted up front so the branch row can go straight to scanning.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity association = openAssociation("13800000006", "666666", "未认证");
        tap(association.findViewById(R.id.rl_branch));
        // Which screen opens depends on the team's link state, which comes from the server, so the
        // test waits for the start.
        waitFor(() -> shadowOf(association).peekNextStartedActivity() != null);
        return next(association);
    }

    /** The record list of 星河科技, opened from its association code page by 张伟. */
    private Activity openRecords() throws Exception {
        Activity association = openAssociation("13800000001", "111111", "已认证");
        tap(association.findViewById(R.id.rl_master));
        Activity code = next(association);
        // The code page shows the parent's name and a rendered QR bitmap; a missing bitmap would
        // throw on the casts or fail the check.
        assertEquals("星河科技", text(code, R.id.groupName));
        assertNotNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.group_code)).getDrawable()).getBitmap());
        // right_icon on the code page leads to the list of applications made to this team.
        tap(code.findViewById(R.id.right_icon));
        return next(code);
    }

    /** What the server says of 青松工作室's link. */
    private JSONObject detail() throws Exception {
        // The link detail is read with t2's administrator token, as the branch would see it.
        return JSON.parseObject(serverPost("/work/getParentDetail", "{\"teamId\":\"t2\"}", bearer("13800000006", "666666")))
                .getJSONObject("data");
    }

    /**
     * The remark text is what later tests use to find this application's row in the parent's list.
     */
    private static void branchApplies() throws Exception {
        serverPost("/work/bindParentTeam", "{\"parentTeamId\":\"t1\",\"teamId\":\"t2\",\"remark\":\"加入品牌\"}", bearer("13800000006", "666666"));
    }

    /**
     * The first record of t1's application list is handled, and a refusal remark is always sent,
     * even when status is approval.
     */
    private static void parentHandles(String status) throws Exception {
        String id = JSON.parseObject(serverPost("/work/getApplyList", "{\"teamId\":\"t1\"}", bearer("13800000001", "111111")))
                .getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("id");
        serverPost("/work/handleApply", "{\"id\":\"" + id + "\",\"teamId\":\"t1\",\"status\":\"" + status + "\",\"refuseRemark\":\"资料不全\"}",
                bearer("13800000001", "111111"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The branch's administrator scans the parent's code, picks the team and applies; the server holds it. */
    @Test
    public void branchAppliesByTheParentsCode() throws Exception {
        // The result is queued before the branch row is tapped, so the scan inside openBranch
        // returns the parent's code.
        QrManager.setNextResult(PARENT_CODE);
        Activity apply = openBranch();
        assertEquals("星河科技", text(apply, R.id.groupName));
        // The branch's own team is filled in asynchronously, so committing before this would send
        // no team.
        waitFor(() -> "青松工作室".equals(text(apply, R.id.select_groupName)));
        type(apply, R.id.edit_remark, "申请成为分支");
        tap(apply.findViewById(R.id.commit));
        waitFor(apply::isFinishing);
        // Committing finishes the apply screen and starts one that shows the parent's name.
        assertEquals("星河科技", text(next(apply), R.id.groupName));
        assertEquals("1", detail().getString("status"));
        JSONObject record = JSON.parseObject(serverPost("/work/getApplyList", "{\"teamId\":\"t1\"}", bearer("13800000001", "111111")))
                .getJSONObject("data").getJSONArray("records").getJSONObject(0);
        // The stored record joins the branch's team name, the applicant and the remark typed
        // above.
        assertEquals("青松工作室 赵磊 申请成为分支", record.getString("teamName") + " " + record.getString("createBy") + " " + record.getString("remark"));
    }

    /** The parent's administrator refuses an application with a reason, then approves the next one. */
    @Test
    public void parentRefusesThenApproves() throws Exception {
        branchApplies();
        Activity records = openRecords();
        View list = records.findViewById(R.id.rv_association);
        waitFor(() -> find(list, TextView.class, "加入品牌") != null);
        // The earlier link that was undone is still listed, as an unbound row.
        assertNotNull(find(list, TextView.class, "已解绑"));
        assertEquals("青松工作室", ((TextView) rowOf(list, "加入品牌").findViewById(R.id.group_name)).getText().toString());
        tap(rowOf(list, "加入品牌").findViewById(R.id.refuse));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_refuse)).setText("请补充资料");
        // The text put into edit_refuse is sent as the refusal reason and shows up in the row
        // below.
        tap(dialog.findViewById(R.id.confirm));
        waitFor(() -> find(list, TextView.class, "已拒绝") != null);
        assertNotNull(find(list, TextView.class, "请补充资料"));
        // The server keeps both the refused status and the reason entered in the dialog.
        assertEquals("3 请补充资料", detail().getString("status") + " " + detail().getString("refuseRemark"));

        branchApplies();
        ((SmartRefreshLayout) records.findViewById(R.id.smart_association)).autoRefresh();
        // The pass button shows only on a pending row, so its visibility marks the reloaded
        // application.
        waitFor(() -> rowOf(list, "加入品牌").findViewById(R.id.pass).getVisibility() == View.VISIBLE);
        tap(rowOf(list, "加入品牌").findViewById(R.id.pass));
        waitFor(() -> find(list, TextView.class, "已同意") != null);
        assertEquals("2", detail().getString("status"));
    }

    /** A refused branch sees the reason and applies again to the same parent. */
    @Test
    public void refusedBranchAppliesAgain() throws Exception {
        branchApplies();
        parentHandles("3");
        Activity result = openBranch();
        // For a refused link the screen shows the parent, the refusal reason and a button to apply
        // again.
        waitFor(() -> "重新申请".equals(text(result, R.id.complete)));
        assertEquals("星河科技 拒绝理由: 资料不全", text(result, R.id.groupName) + " " + text(result, R.id.refuse_remark));
        tap(result.findViewById(R.id.complete));
        Activity apply = next(result);
        waitFor(() -> "青松工作室".equals(text(apply, R.id.select_groupName)));
        tap(apply.findViewById(R.id.commit));
        waitFor(apply::isFinishing);
        assertEquals("1", detail().getString("status"));
    }

    /** A linked branch sees its parent and, after confirming, unlinks; the link is gone. */
    @Test
    public void linkedBranchUnlinks() throws Exception {
        branchApplies();
        parentHandles("2");
        Activity linked = openBranch();
        waitFor(() -> "星河科技".equals(text(linked, R.id.groupName)));
        tap(linked.findViewById(R.id.disassociate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否取消关联该团队", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        tap(dialog.findViewById(R.id.ensure));
        waitFor(linked::isFinishing);
        assertEquals("已取消关联", lastToast());
        assertEquals("4", detail().getString("status"));
    }

    /** A scanned code that is no team's association code opens nothing; one naming no team is refused. */
    @Test
    public void scannedCodeMustNameATeam() throws Exception {
        // A plain URL is not an association code, so scanning it starts no screen.
        QrManager.setNextResult("https://example.com/group_association");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity association = openAssociation("13800000006", "666666", "未认证");
        tap(association.findViewById(R.id.rl_branch));
        // Pending work is finished first so that an empty start queue really means nothing was
        // opened.
        finishRequests();
        assertNull(shadowOf(association).peekNextStartedActivity());

        // This code has the right type but names no team: the apply screen still opens, with an
        // error toast.
        QrManager.setNextResult("{\"type\":\"group_association\"}");
        tap(association.findViewById(R.id.rl_branch));
        waitFor(() -> shadowOf(association).peekNextStartedActivity() != null);
        Activity apply = next(association);
        assertEquals("参数错误!", lastToast());
        tap(apply.findViewById(R.id.commit));
        // Committing from that screen leaves the link status as it was before, "4".
        assertEquals("4", detail().getString("status"));
    }
}
