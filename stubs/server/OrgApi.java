// Server stand-in: the reads of a team's organisation that the group chat pickers make
// (GroupMapper.query_group, getGroupTxl, getGroupMembers, getJoinTeam, getUser); DeptApi changes them. Teams, departments and
// members come from the store; the user's main team is the user's mainTeamId. The team's root
// department (its top level, "0" in the store) has the team's id; hasPermission says whether the
// user's roles let them manage the team (TeamAdminApi.managesMembers).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class OrgApi {

    private OrgApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/group/query_group", OrgApi::teams);
        routes.add("/admin/group/getGroupTxl", OrgApi::level);
        routes.add("/admin/group/getGroupMembers", OrgApi::members);
        routes.add("/admin/group/getJoinTeam", OrgApi::joinedTeams);
        routes.add("/admin/group/getUser", OrgApi::deptUsers);
    }

    /** The user's main team, and the other teams the user is in with the user's departments there. */
    static Object teams(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject data = new JSONObject(true);
        JSONArray others = new JSONArray();
        for (JSONObject team : joined(req)) {
            if (team.getString("teamId").equals(req.user.getString("mainTeamId"))) {
                data.put("mainTeam", team);
            } else {
                others.add(team);
            }
        }
        data.put("otherTeamList", others);
        return Reply.ok(data);
    }

    /** The teams the user is in, each with the user's departments there. */
    static Object joinedTeams(Request req) {
        return req.user == null ? Reply.notLoggedIn() : Reply.ok(joined(req));
    }

    /**
     * One level of a team (groupId): deptId "0" or the root department's id is the team itself,
     * else that department. mainDept is the level (the root has the team's id), with the count of
     * members in it and below; deptList its sub-departments; userList the members placed right in
     * it; childTeamList the teams below the team.
     */
    static Object level(Request req) {
        String teamId = req.param("groupId");
        String deptId = top(teamId, req.param("deptId"));
        JSONObject team = req.store.byId("teams", teamId);
        JSONObject dept = req.store.byId("depts", deptId);
        if (team == null || !"0".equals(deptId) && (dept == null || !teamId.equals(dept.getString("teamId")))) {
            return Reply.fail(500, "部门不存在");
        }
        boolean manages = req.user != null && TeamAdminApi.managesMembers(req.store, teamId, req.userId());
        JSONObject main = new JSONObject(true);
        main.put("deptId", dept == null ? teamId : deptId);
        main.put("name", dept == null ? team.getString("teamName") : dept.getString("name"));
        main.put("avatar", team.getString("avatar"));
        main.put("userNum", String.valueOf(inDept(req.store, teamId, deptId).size()));
        main.put("hasPermission", manages);
        JSONArray depts = new JSONArray();
        for (JSONObject d : children(req.store, teamId, deptId)) {
            JSONObject row = new JSONObject(true);
            row.put("deptId", d.getString("deptId"));
            row.put("name", d.getString("name"));
            row.put("userNum", String.valueOf(inDept(req.store, teamId, d.getString("deptId")).size()));
            row.put("hasPermission", manages);
            depts.add(row);
        }
        JSONArray users = new JSONArray();
        for (JSONObject m : req.store.find("members", "teamId", teamId, "deptId", deptId)) {
            users.add(memberRow(req.store, m));
        }
        JSONObject data = new JSONObject(true);
        data.put("mainDept", main);
        data.put("deptList", depts);
        data.put("userList", users);
        JSONArray children = new JSONArray();
        for (JSONObject child : req.store.find("teams", "parentId", teamId)) {
            children.add(StudyApi.pick(child, "teamId", "teamName", "avatar"));
        }
        data.put("childTeamList", children);
        return Reply.ok(data);
    }

    /** One page of a team's members, in a department and below when deptId is given, by name and phone. */
    static Object members(Request req) {
        String teamId = req.param("teamId");
        String deptId = top(teamId, req.param("deptId"));
        String name = req.param("name") == null ? "" : req.param("name");
        String phone = req.param("phone") == null ? "" : req.param("phone");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : inDept(req.store, teamId, deptId)) {
            JSONObject row = memberRow(req.store, m);
            if (row.getString("name").contains(name) && row.getString("phone").contains(phone)) {
                rows.add(row);
            }
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** The members of a department (id) and of the departments below it. */
    static Object deptUsers(Request req) {
        JSONObject dept = req.store.byId("depts", req.param("id"));
        if (dept == null) {
            return Reply.fail(500, "部门不存在");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject m : inDept(req.store, dept.getString("teamId"), dept.getString("deptId"))) {
            rows.add(memberRow(req.store, m));
        }
        return Reply.ok(rows);
    }

    private static List<JSONObject> joined(Request req) {
        List<JSONObject> teams = new ArrayList<>();
        for (JSONObject team : req.store.all("teams")) {
            List<JSONObject> places = req.store.find("members", "teamId", team.getString("teamId"), "userId", req.userId());
            JSONArray depts = TeamApi.depts(req.store, places);
            boolean manages = TeamAdminApi.managesMembers(req.store, team.getString("teamId"), req.userId());
            for (Object dept : depts) {
                ((JSONObject) dept).put("hasPermission", manages);
            }
            if (!places.isEmpty()) {
                JSONObject row = new JSONObject(true);
                row.put("teamId", team.getString("teamId"));
                row.put("teamName", team.getString("teamName"));
                row.put("avatar", team.getString("avatar"));
                row.put("joinDeptList", depts);
                teams.add(row);
            }
        }
        return teams;
    }

    /** The department a request names: "0" (the team's top level) for none, "0" or the team's root department. */
    static String top(String teamId, String deptId) {
        return GroupChatApi.blank(deptId) || deptId.equals(teamId) ? "0" : deptId;
    }

    /** The departments right under the department ("0": the team's top ones), in their order (sort). */
    static List<JSONObject> children(Store store, String teamId, String deptId) {
        List<JSONObject> depts = store.find("depts", "teamId", teamId, "parentId", deptId);
        depts.sort(Comparator.comparingInt((JSONObject d) -> d.getIntValue("sort")));
        return depts;
    }

    /** The team's members in the department and all departments below it ("0": the whole team). */
    private static List<JSONObject> inDept(Store store, String teamId, String deptId) {
        if ("0".equals(deptId)) {
            return store.find("members", "teamId", teamId);
        }
        List<JSONObject> found = store.find("members", "teamId", teamId, "deptId", deptId);
        for (JSONObject child : store.find("depts", "teamId", teamId, "parentId", deptId)) {
            found.addAll(inDept(store, teamId, child.getString("deptId")));
        }
        return found;
    }

    private static JSONObject memberRow(Store store, JSONObject member) {
        JSONObject user = store.byId("users", member.getString("userId"));
        JSONObject row = new JSONObject(true);
        row.put("userId", member.getString("userId"));
        row.put("name", member.getString("name"));
        row.put("avatar", user == null ? "" : user.getString("avatar"));
        row.put("phone", user == null ? "" : user.getString("phone"));
        row.put("isOuter", member.getString("isOuter"));
        row.put("isLeader", member.getString("isLeader"));
        row.put("roleList", new JSONArray());
        row.put("postList", new JSONArray());
        return row;
    }
}
