// Server stand-in: the signed-in user's teams. /group/getAllGroup lists the teams the user is a
// member of, in the shape AllGroupBean reads (current "1" for the user's main team);
// /group/getGroupByMyManage those the user administers; /group/setDefault makes one of them the
// main team; /group/getGroupAdmin names a team's creator, who administers it;
// /user/getGroupUserInfo is a member's card (GroupUserInfoBean) in a team, or by the user alone in a
// team the viewer shares with them (else their main team), listing the viewer's other teams that
// the user is in too. hasParentOrChild: the team has a parent or a child team (associations). A
// team's organisation is OrgApi's.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TeamApi {

    private TeamApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/group/getAllGroup", TeamApi::allGroups);
        routes.add("/admin/group/getGroupByMyManage", TeamApi::managedGroups);
        routes.add("/admin/group/setDefault", TeamApi::setDefault);
        routes.add("/admin/group/getGroupAdmin", TeamApi::admin);
        routes.add("/admin/user/getGroupUserInfo", TeamApi::memberCard);
    }

    static Object allGroups(Request req) {
        return req.user == null ? Reply.notLoggedIn() : Reply.ok(teams(req, false));
    }

    /** The user's teams that the user administers (the teams the user created). */
    static Object managedGroups(Request req) {
        return req.user == null ? Reply.notLoggedIn() : Reply.ok(teams(req, true));
    }

    private static List<JSONObject> teams(Request req, boolean managed) {
        Set<String> seen = new LinkedHashSet<>();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : req.store.find("members", "userId", req.userId())) {
            JSONObject team = req.store.byId("teams", member.getString("teamId"));
            if (team == null || !seen.add(team.getString("teamId")) || managed && !req.userId().equals(team.getString("creator"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("teamId", team.getString("teamId"));
            row.put("teamName", team.getString("teamName"));
            row.put("avatar", team.getString("avatar"));
            row.put("userName", member.getString("name"));
            row.put("parentId", team.getString("parentId") == null ? "0" : team.getString("parentId"));
            row.put("creator", req.userId().equals(team.getString("creator")) ? "1" : "0");
            row.put("current", team.getString("teamId").equals(req.user.getString("mainTeamId")) ? "1" : "0");
            row.put("isReal", team.getString("isReal") == null ? "0" : team.getString("isReal"));
            row.put("hasParentOrChild", team.getString("parentId") != null || req.store.first("teams", "parentId", team.getString("teamId")) != null);
            rows.add(row);
        }
        return rows;
    }

    static Object setDefault(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        if (req.store.first("members", "userId", req.userId(), "teamId", req.param("teamId")) == null) {
            return Reply.fail(500, "你不是该团队的成员");
        }
        req.user.put("mainTeamId", req.param("teamId"));
        return Reply.ok();
    }

    /** The user id of the team's creator, who administers it. */
    static Object admin(Request req) {
        JSONObject team = req.store.byId("teams", req.param("teamId"));
        return team == null ? Reply.fail(500, "团队不存在") : Reply.ok(team.getString("creator"));
    }

    static Object memberCard(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String userId = req.param("userId");
        JSONObject user = req.store.byId("users", userId);
        Set<String> shared = new LinkedHashSet<>();
        for (JSONObject mine : req.store.find("members", "userId", req.userId())) {
            String id = mine.getString("teamId");
            if (req.store.byId("teams", id) != null && req.store.first("members", "teamId", id, "userId", userId) != null) {
                shared.add(id);
            }
        }
        boolean alone = GroupChatApi.blank(req.param("teamId"));
        String teamId = !alone ? req.param("teamId")
                : !shared.isEmpty() ? shared.iterator().next() : user == null ? null : user.getString("mainTeamId");
        List<JSONObject> places = req.store.find("members", "teamId", teamId, "userId", userId);
        if (user == null || !alone && (req.store.byId("teams", teamId) == null || places.isEmpty())) {
            return Reply.fail(500, "该用户不是团队成员");
        }
        JSONObject data = new JSONObject(true);
        data.put("userId", userId);
        data.put("name", places.isEmpty() ? user.getString("nickName") : places.get(0).getString("name"));
        data.put("nickName", user.getString("nickName"));
        data.put("avatar", user.getString("avatar"));
        data.put("phone", user.getString("phone"));
        data.put("teamName", places.isEmpty() ? "" : StudyApi.teamName(req.store, teamId));
        boolean friend = req.store.first("friends", "userId", req.userId(), "friendId", userId, "state", "1") != null;
        data.put("isFriend", friend ? "1" : "0");
        data.put("deptList", depts(req.store, places));
        JSONArray others = new JSONArray();
        shared.remove(teamId);
        for (String id : shared) {
            List<JSONObject> there = req.store.find("members", "teamId", id, "userId", userId);
            JSONObject row = new JSONObject(true);
            row.put("teamId", id);
            row.put("teamName", StudyApi.teamName(req.store, id));
            row.put("name", there.get(0).getString("name"));
            row.put("joinDeptList", depts(req.store, there));
            others.add(row);
        }
        data.put("otherTeamList", others);
        return Reply.ok(data);
    }

    /** The departments (deptId, name) of a member's places in a team; the team's top level is none. */
    static JSONArray depts(Store store, List<JSONObject> places) {
        JSONArray depts = new JSONArray();
        for (JSONObject place : places) {
            JSONObject dept = store.byId("depts", place.getString("deptId"));
            if (dept != null) {
                depts.add(StudyApi.pick(dept, "deptId", "name"));
            }
        }
        return depts;
    }
}
