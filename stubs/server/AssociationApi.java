// Server stand-in: linking a team (the branch) to a parent (brand) team. Each application is a
// record of "associations": the branch's teamId, the parentTeamId, who applied (createBy), a remark
// and its status: "1" waiting, "2" approved (the branch's team record then has the parent as its
// parentId), "3" refused (with refuseRemark), "4" unlinked. A team's latest record is its state.
// The branch's administrator applies and unlinks; the parent's administrator approves or refuses,
// and each side gets a push (type 9 to the parent, type 10 with the status to the branch).
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AssociationApi {

    private AssociationApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/work/getParentDetail", AssociationApi::parentDetail);
        routes.add("/admin/work/bindParentTeam", AssociationApi::apply);
        routes.add("/admin/work/getApplyList", AssociationApi::applications);
        routes.add("/admin/work/handleApply", AssociationApi::handle);
        routes.add("/admin/work/unbindParentTeam", AssociationApi::unlink);
    }

    /** The team's latest application with its parent team; no data when it never applied. */
    static Object parentDetail(Request req) {
        JSONObject latest = latest(req.store, req.param("teamId"));
        if (latest == null) {
            return Reply.ok();
        }
        JSONObject parent = req.store.byId("teams", latest.getString("parentTeamId"));
        JSONObject data = new JSONObject(true);
        data.put("id", latest.getString("id"));
        data.put("parentTeamId", latest.getString("parentTeamId"));
        data.put("parentTeamName", parent == null ? "" : parent.getString("teamName"));
        data.put("parentTeamAvatar", parent == null ? "" : parent.getString("avatar"));
        data.put("parentTeamIsReal", parent == null || parent.getString("isReal") == null ? "0" : parent.getString("isReal"));
        data.put("status", latest.getString("status"));
        data.put("refuseRemark", latest.getString("refuseRemark"));
        return Reply.ok(data);
    }

    /** The branch's administrator applies to the parent, unless an application waits or a link stands. */
    static Object apply(Request req) {
        String teamId = req.param("teamId");
        JSONObject parent = req.store.byId("teams", req.param("parentTeamId"));
        if (!TeamAdminApi.isAdmin(req.store, teamId, req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        if (parent == null || parent.getString("teamId").equals(teamId)) {
            return Reply.fail(500, "不能关联该团队");
        }
        JSONObject latest = latest(req.store, teamId);
        if (latest != null && ("1".equals(latest.getString("status")) || "2".equals(latest.getString("status")))) {
            return Reply.fail(500, "1".equals(latest.getString("status")) ? "已提交关联申请，请等待审核" : "该团队已关联品牌团队");
        }
        JSONObject record = new JSONObject(true);
        record.put("teamId", teamId);
        record.put("parentTeamId", parent.getString("teamId"));
        record.put("createBy", req.userId());
        record.put("remark", req.param("remark") == null ? "" : req.param("remark"));
        record.put("refuseRemark", "");
        record.put("status", "1");
        req.store.insert("associations", record);
        JSONObject extras = new JSONObject();
        extras.put("type", "9");
        extras.put("id", parent.getString("teamId"));
        PushCloud.send(Collections.singletonList(parent.getString("creator")), "团队关联", "有新的团队关联申请", extras);
        return Reply.ok();
    }

    /** The applications to the team as parent, newest first, paged. */
    static Object applications(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : req.store.find("associations", "parentTeamId", req.param("teamId"))) {
            JSONObject team = req.store.byId("teams", record.getString("teamId"));
            JSONObject user = req.store.byId("users", record.getString("createBy"));
            JSONObject row = new JSONObject(true);
            row.put("id", record.getString("id"));
            row.put("teamName", team == null ? "" : team.getString("teamName"));
            row.put("createBy", user == null ? "" : user.getString("nickName"));
            row.put("remark", record.getString("remark"));
            row.put("refuseRemark", record.getString("refuseRemark"));
            row.put("status", record.getString("status"));
            rows.add(0, row);
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** The parent's administrator approves ("2") or refuses ("3", with a reason) a waiting application. */
    static Object handle(Request req) {
        String teamId = req.param("teamId");
        String status = req.param("status");
        JSONObject record = req.store.first("associations", "id", req.param("id"), "parentTeamId", teamId);
        if (!TeamAdminApi.isAdmin(req.store, teamId, req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        if (record == null || !"1".equals(record.getString("status")) || !"2".equals(status) && !"3".equals(status)) {
            return Reply.fail(500, "该申请已处理");
        }
        record.put("status", status);
        JSONObject branch = req.store.byId("teams", record.getString("teamId"));
        if ("2".equals(status) && branch != null) {
            branch.put("parentId", teamId);
        } else if ("3".equals(status)) {
            record.put("refuseRemark", req.param("refuseRemark") == null ? "" : req.param("refuseRemark"));
        }
        if (branch != null) {
            JSONObject extras = new JSONObject();
            extras.put("type", "10");
            extras.put("id", branch.getString("teamId"));
            extras.put("status", status);
            PushCloud.send(Collections.singletonList(branch.getString("creator")), "团队关联", "2".equals(status) ? "关联申请已通过" : "关联申请被拒绝", extras);
        }
        return Reply.ok();
    }

    /** The branch's administrator removes the team's standing link. */
    static Object unlink(Request req) {
        String teamId = req.param("teamId");
        JSONObject record = req.store.first("associations", "id", req.param("id"), "teamId", teamId, "status", "2");
        if (!TeamAdminApi.isAdmin(req.store, teamId, req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        if (record == null) {
            return Reply.fail(500, "该团队未关联品牌团队");
        }
        record.put("status", "4");
        req.store.byId("teams", teamId).remove("parentId");
        return Reply.ok();
    }

    private static JSONObject latest(Store store, String teamId) {
        List<JSONObject> records = store.find("associations", "teamId", teamId);
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }
}
