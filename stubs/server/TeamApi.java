// Server stand-in: the signed-in user's teams and a team's organisation. /group/getAllGroup lists
// the teams the user is a member of, in the shape AllGroupBean reads (current "1" for the user's
// main team); /group/setDefault makes one of them the main team; getGroupTxl and getGroupAdmin give
// a team's organisation as the chat's card and cloud-disk pickers read it.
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
        routes.add("/admin/group/setDefault", TeamApi::setDefault);
        routes.add("/admin/group/getGroupTxl", TeamApi::organisation);
        routes.add("/admin/group/getGroupAdmin", TeamApi::admin);
    }

    static Object allGroups(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        Set<String> seen = new LinkedHashSet<>();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : req.store.find("members", "userId", req.userId())) {
            JSONObject team = req.store.byId("teams", member.getString("teamId"));
            if (team == null || !seen.add(team.getString("teamId"))) {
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
            row.put("hasParentOrChild", false);
            rows.add(row);
        }
        return Reply.ok(rows);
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

    /**
     * One level of a team (groupId): deptId "0" is the team itself, else that department. mainDept
     * is the level shown, deptList its sub-departments, userList the members placed right in it.
     */
    static Object organisation(Request req) {
        String teamId = req.param("groupId");
        String deptId = req.param("deptId") == null ? "0" : req.param("deptId");
        JSONObject team = req.store.byId("teams", teamId);
        if (team == null) {
            return Reply.fail(500, "团队不存在");
        }
        JSONObject dept = "0".equals(deptId) ? null : req.store.byId("depts", deptId);
        if (!"0".equals(deptId) && (dept == null || !teamId.equals(dept.getString("teamId")))) {
            return Reply.fail(500, "部门不存在");
        }
        JSONObject main = new JSONObject(true);
        main.put("deptId", deptId);
        main.put("name", dept == null ? team.getString("teamName") : dept.getString("name"));
        main.put("avatar", team.getString("avatar"));
        main.put("userNum", String.valueOf(count(req.store, teamId, deptId)));
        main.put("hasPermission", teamId.equals(req.user == null ? null : req.user.getString("mainTeamId")));
        JSONArray depts = new JSONArray();
        for (JSONObject d : req.store.find("depts", "teamId", teamId, "parentId", deptId)) {
            JSONObject row = new JSONObject(true);
            row.put("deptId", d.getString("deptId"));
            row.put("name", d.getString("name"));
            row.put("userNum", String.valueOf(count(req.store, teamId, d.getString("deptId"))));
            row.put("hasPermission", main.getBooleanValue("hasPermission"));
            depts.add(row);
        }
        JSONArray users = new JSONArray();
        for (JSONObject m : req.store.find("members", "teamId", teamId, "deptId", deptId)) {
            JSONObject user = req.store.byId("users", m.getString("userId"));
            JSONObject row = new JSONObject(true);
            row.put("userId", m.getString("userId"));
            row.put("name", m.getString("name"));
            row.put("avatar", user == null ? "" : user.getString("avatar"));
            row.put("isLeader", m.getString("isLeader"));
            row.put("roleList", new JSONArray());
            users.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("mainDept", main);
        data.put("deptList", depts);
        data.put("userList", users);
        return Reply.ok(data);
    }

    /** The user id of the team's creator, who administers it. */
    static Object admin(Request req) {
        JSONObject team = req.store.byId("teams", req.param("teamId"));
        return team == null ? Reply.fail(500, "团队不存在") : Reply.ok(team.getString("creator"));
    }

    /** Members of the team in the department and all departments under it ("0": the whole team). */
    private static int count(Store store, String teamId, String deptId) {
        if ("0".equals(deptId)) {
            return store.find("members", "teamId", teamId).size();
        }
        int n = store.find("members", "teamId", teamId, "deptId", deptId).size();
        for (JSONObject child : store.find("depts", "teamId", teamId, "parentId", deptId)) {
            n += count(store, teamId, child.getString("deptId"));
        }
        return n;
    }
}
