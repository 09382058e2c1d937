// Server stand-in: a team's invitations and join applications ("teamInvites"): type "1" a user
// applies to join a team, "3" applies through the team's settle-in entry, "2" a team invites a
// user; status "1" waiting, "2" agreed, "3" refused; inviteUserId is who invited the user.
// Applications are answered by the team's main administrator, an invitation by the invited user;
// an agreed one makes the user a member of the team (OrgApi's lists show them next).
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class InviteApi {

    private InviteApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/group/queryGroupInvite", InviteApi::toAnswer);
        routes.add("/admin/group/queryInviteRecord", InviteApi::invited);
        routes.add("/admin/group/updateInviteStatus", InviteApi::answerApplication);
        routes.add("/admin/group/updateInviteUser", InviteApi::answerInvitation);
    }

    /** A page of what the user answers: applications to the teams the user administers, invitations of the user. */
    static Object toAnswer(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject invite : req.store.all("teamInvites")) {
            boolean mine = isInvitation(invite) ? req.userId().equals(invite.getString("userId"))
                    : TeamAdminApi.isAdmin(req.store, invite.getString("teamId"), req.userId());
            if (mine && req.store.byId("teams", invite.getString("teamId")) != null) {
                rows.add(row(req.store, invite));
            }
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** A page of those the user invited, with their answers. */
    static Object invited(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject invite : req.store.find("teamInvites", "inviteUserId", req.userId())) {
            if (req.store.byId("teams", invite.getString("teamId")) != null) {
                rows.add(row(req.store, invite));
            }
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** The administrator of team {teamId} agrees to (status "2") or refuses ("3") application {id}. */
    static Object answerApplication(Request req) {
        JSONObject invite = req.store.byId("teamInvites", req.param("id"));
        if (invite == null || isInvitation(invite) || !invite.getString("teamId").equals(req.param("teamId"))) {
            return Reply.fail(500, "申请不存在");
        }
        if (!TeamAdminApi.isAdmin(req.store, req.param("teamId"), req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        return answer(req.store, invite, req.param("status"));
    }

    /** The invited user agrees to (status "2") or refuses ("3") invitation {id}. */
    static Object answerInvitation(Request req) {
        JSONObject invite = req.store.byId("teamInvites", req.param("id"));
        if (invite == null || !isInvitation(invite) || !invite.getString("userId").equals(req.userId())) {
            return Reply.fail(500, "邀请不存在");
        }
        return answer(req.store, invite, req.param("status"));
    }

    private static Object answer(Store store, JSONObject invite, String status) {
        if (!"1".equals(invite.getString("status"))) {
            return Reply.fail(500, "已处理");
        }
        if (!"2".equals(status) && !"3".equals(status)) {
            return Reply.fail(500, "状态错误");
        }
        invite.put("status", status);
        String teamId = invite.getString("teamId");
        JSONObject user = store.byId("users", invite.getString("userId"));
        if ("2".equals(status) && store.find("members", "teamId", teamId, "userId", user.getString("userId")).isEmpty()) {
            DeptApi.place(store, teamId, "0", user.getString("userId"), user.getString("nickName"), false);
        }
        return Reply.ok();
    }

    private static boolean isInvitation(JSONObject invite) {
        return "2".equals(invite.getString("type"));
    }

    private static JSONObject row(Store store, JSONObject invite) {
        JSONObject user = store.byId("users", invite.getString("userId"));
        JSONObject inviter = store.byId("users", invite.getString("inviteUserId"));
        JSONObject row = new JSONObject(true);
        row.put("id", invite.getString("id"));
        row.put("teamId", invite.getString("teamId"));
        row.put("teamName", store.byId("teams", invite.getString("teamId")).getString("teamName"));
        row.put("type", invite.getString("type"));
        row.put("status", invite.getString("status"));
        row.put("name", user.getString("nickName"));
        row.put("avatar", user.getString("avatar"));
        row.put("remark", invite.getString("remark"));
        row.put("inviteUserName", inviter == null ? "" : inviter.getString("nickName"));
        row.put("createTime", invite.getString("createTime"));
        return row;
    }
}
