// Server stand-in: the writes to a team's structure and the reads its forms make
// (GroupMapper.establishTeam, addSubdivision, geDeptInfo, updateDeptInfo, deleteDepartment,
// querySuperiorDepartment, addDepartmentMembers, addMembersByPhone, updateStaff, deleteGroupStaff,
// deptSort; UserMapper.getGroupEditUserInfo). Teams, departments (depts: parentId "0" is the team
// itself, which requests may also name by its root department's id, the team id; sort orders
// them) and members (one record per user and department) are OrgApi's; what these change is what its
// lists show next. Only those whose roles let them manage the team (TeamAdminApi.managesMembers)
// change it; a new team's creator holds its administrator role.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class DeptApi {

    private DeptApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/group/establishTeam", DeptApi::establish);
        routes.add("/admin/group/addSubdivision", DeptApi::addDept);
        routes.add("/admin/group/geDeptInfo", DeptApi::deptInfo);
        routes.add("/admin/group/updateDeptInfo", DeptApi::updateDept);
        routes.add("/admin/group/deleteDepartment", DeptApi::deleteDept);
        routes.add("/admin/group/querySuperiorDepartment", DeptApi::subDepts);
        routes.add("/admin/group/addDepartmentMembers", DeptApi::addToDept);
        routes.add("/admin/group/addMembersByPhone", DeptApi::addByPhone);
        routes.add("/admin/group/updateStaff", DeptApi::updateStaff);
        routes.add("/admin/group/deleteGroupStaff", DeptApi::removeStaff);
        routes.add("/admin/group/deptSort", DeptApi::sort);
        routes.add("/admin/user/getGroupEditUserInfo", DeptApi::staffInfo);
    }

    /**
     * A new team named {teamName}; the user creates and leads it, holding its administrator role
     * (with every permission), and it becomes their main team when they are in none.
     */
    static Object establish(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        if (GroupChatApi.blank(req.param("teamName"))) {
            return Reply.fail(500, "请输入团队名称");
        }
        JSONObject team = new JSONObject(true);
        team.put("teamName", req.param("teamName"));
        team.put("avatar", "");
        team.put("creator", req.userId());
        req.store.insert("teams", team);
        place(req.store, team.getString("teamId"), "0", req.userId(), req.user.getString("nickName"), true);
        JSONObject role = new JSONObject(true);
        role.put("teamId", team.getString("teamId"));
        role.put("roleName", "主管理员");
        role.put("roleDescribe", "拥有团队的全部权限");
        role.put("isAdmin", "1");
        role.put("permissionIds", new JSONArray());
        for (JSONObject p : req.store.all("permissions")) {
            role.getJSONArray("permissionIds").add(p.getString("permissionId"));
        }
        JSONObject held = new JSONObject(true);
        held.put("teamId", team.getString("teamId"));
        held.put("userId", req.userId());
        held.put("roleId", req.store.insert("roles", role).getString("roleId"));
        req.store.insert("roleUsers", held);
        if (req.store.find("members", "teamId", req.user.getString("mainTeamId"), "userId", req.userId()).size() == 0) {
            req.user.put("mainTeamId", team.getString("teamId"));
        }
        return Reply.ok();
    }

    /** A department {name} under {parentId} of team {teamId}, with its leaders {leaderIds} and members {userIds}. */
    static Object addDept(Request req) {
        Object denied = denied(req, req.param("teamId"));
        if (denied != null) {
            return denied;
        }
        String teamId = req.param("teamId");
        String parentId = OrgApi.top(teamId, req.param("parentId"));
        if (GroupChatApi.blank(req.param("name"))) {
            return Reply.fail(500, "部门名称不能为空");
        }
        if (!isDept(req.store, teamId, parentId)) {
            return Reply.fail(500, "上级部门不存在");
        }
        JSONObject dept = new JSONObject(true);
        dept.put("teamId", teamId);
        dept.put("parentId", parentId);
        dept.put("name", req.param("name"));
        dept.put("sort", req.store.find("depts", "teamId", teamId, "parentId", parentId).size() + 1);
        req.store.insert("depts", dept);
        String deptId = dept.getString("deptId");
        for (String userId : ids(req.json.getJSONArray("userIds"))) {
            placeMember(req.store, teamId, deptId, userId);
        }
        setLeaders(req.store, teamId, deptId, ids(req.json.getJSONArray("leaderIds")));
        return Reply.ok();
    }

    /** The department {id}: its name, its parent (the team's root department when at the top) and its leaders. */
    static Object deptInfo(Request req) {
        Object denied = denied(req, req.param("teamId"));
        if (denied != null) {
            return denied;
        }
        JSONObject dept = dept(req.store, req.param("teamId"), req.param("id"));
        if (dept == null) {
            return Reply.fail(500, "部门不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("deptId", dept.getString("deptId"));
        data.put("name", dept.getString("name"));
        data.put("parentId", "0".equals(dept.getString("parentId")) ? dept.getString("teamId") : dept.getString("parentId"));
        JSONObject parent = req.store.byId("depts", dept.getString("parentId"));
        data.put("parentName", parent != null ? parent.getString("name")
                : req.store.byId("teams", dept.getString("teamId")).getString("teamName"));
        JSONArray leaders = new JSONArray();
        for (JSONObject m : req.store.find("members", "teamId", dept.getString("teamId"), "deptId", dept.getString("deptId"), "isLeader", "1")) {
            JSONObject row = new JSONObject(true);
            row.put("userId", m.getString("userId"));
            row.put("userName", m.getString("name"));
            leaders.add(row);
        }
        data.put("leaderList", leaders);
        return Reply.ok(data);
    }

    /** Renames the department {deptId} to {name}, moves it under {parentId} and sets its leaders {leaderIds}. */
    static Object updateDept(Request req) {
        Object denied = denied(req, req.param("teamId"));
        if (denied != null) {
            return denied;
        }
        String teamId = req.param("teamId");
        JSONObject dept = dept(req.store, teamId, req.param("deptId"));
        if (dept == null) {
            return Reply.fail(500, "部门不存在");
        }
        if (GroupChatApi.blank(req.param("name"))) {
            return Reply.fail(500, "部门名称不能为空");
        }
        String parentId = GroupChatApi.blank(req.param("parentId")) ? dept.getString("parentId") : OrgApi.top(teamId, req.param("parentId"));
        if (!isDept(req.store, teamId, parentId) || below(req.store, parentId, dept.getString("deptId"))) {
            return Reply.fail(500, "不能移到该部门下");
        }
        dept.put("name", req.param("name"));
        dept.put("parentId", parentId);
        setLeaders(req.store, teamId, dept.getString("deptId"), ids(req.json.getJSONArray("leaderIds")));
        return Reply.ok();
    }

    /** Deletes the department {id} with its sub-departments; their members go up to the department's parent. */
    static Object deleteDept(Request req) {
        Object denied = denied(req, req.param("teamId"));
        if (denied != null) {
            return denied;
        }
        JSONObject dept = dept(req.store, req.param("teamId"), req.param("id"));
        if (dept == null) {
            return Reply.fail(500, "部门不存在");
        }
        for (JSONObject child : req.store.find("depts", "teamId", dept.getString("teamId"), "parentId", dept.getString("deptId"))) {
            child.put("parentId", dept.getString("parentId"));
        }
        for (JSONObject m : req.store.find("members", "teamId", dept.getString("teamId"), "deptId", dept.getString("deptId"))) {
            req.store.delete("members", m.getString("id"));
            if (req.store.find("members", "teamId", m.getString("teamId"), "userId", m.getString("userId")).isEmpty()) {
                place(req.store, m.getString("teamId"), dept.getString("parentId"), m.getString("userId"), m.getString("name"), false);
            }
        }
        req.store.delete("depts", dept.getString("deptId"));
        return Reply.ok();
    }

    /** The departments right under {deptId} ("0" or the root's id: the team's top ones) of team {groupId}, in their order. */
    static Object subDepts(Request req) {
        Object denied = denied(req, req.param("groupId"));
        if (denied != null) {
            return denied;
        }
        JSONArray rows = new JSONArray();
        for (JSONObject d : OrgApi.children(req.store, req.param("groupId"), OrgApi.top(req.param("groupId"), req.param("deptId")))) {
            JSONObject row = new JSONObject(true);
            row.put("deptId", d.getString("deptId"));
            row.put("name", d.getString("name"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** Places the team's members {userIds} in the department {deptId} too. */
    static Object addToDept(Request req) {
        Object denied = denied(req, req.param("teamId"));
        if (denied != null) {
            return denied;
        }
        String teamId = req.param("teamId");
        if (dept(req.store, teamId, req.param("deptId")) == null) {
            return Reply.fail(500, "部门不存在");
        }
        for (String userId : ids(req.json.getJSONArray("userIds"))) {
            placeMember(req.store, teamId, req.param("deptId"), userId);
        }
        return Reply.ok();
    }

    /** The user with the phone {phone} joins team {teamId} under the name {name} (the user's own when empty). */
    static Object addByPhone(Request req) {
        Object denied = denied(req, req.param("teamId"));
        if (denied != null) {
            return denied;
        }
        JSONObject user = req.store.first("users", "phone", req.param("phone"));
        if (user == null) {
            return Reply.fail(500, "该手机号未注册");
        }
        if (!req.store.find("members", "teamId", req.param("teamId"), "userId", user.getString("userId")).isEmpty()) {
            return Reply.fail(500, "该用户已在团队中");
        }
        String name = GroupChatApi.blank(req.param("name")) ? user.getString("nickName") : req.param("name");
        place(req.store, req.param("teamId"), "0", user.getString("userId"), name, false);
        return Reply.ok();
    }

    /** A member's name and departments in team {teamId}, for the edit form. */
    static Object staffInfo(Request req) {
        Object denied = denied(req, req.param("teamId"));
        if (denied != null) {
            return denied;
        }
        List<JSONObject> places = req.store.find("members", "teamId", req.param("teamId"), "userId", req.param("userId"));
        if (places.isEmpty()) {
            return Reply.fail(500, "成员不存在");
        }
        JSONObject user = req.store.byId("users", req.param("userId"));
        JSONObject data = new JSONObject(true);
        data.put("userId", req.param("userId"));
        data.put("name", places.get(0).getString("name"));
        data.put("phone", user == null ? "" : user.getString("phone"));
        data.put("deptList", TeamApi.depts(req.store, places));
        return Reply.ok(data);
    }

    /** Renames the member {userId} of team {teamId} to {name} and places them in exactly the departments {deptIds}. */
    static Object updateStaff(Request req) {
        Object denied = denied(req, req.param("teamId"));
        if (denied != null) {
            return denied;
        }
        String teamId = req.param("teamId");
        List<JSONObject> places = req.store.find("members", "teamId", teamId, "userId", req.param("userId"));
        if (places.isEmpty()) {
            return Reply.fail(500, "成员不存在");
        }
        if (GroupChatApi.blank(req.param("name"))) {
            return Reply.fail(500, "姓名不能为空");
        }
        List<String> deptIds = new ArrayList<>();
        for (String deptId : ids(req.json.getJSONArray("deptIds"))) {
            if (dept(req.store, teamId, deptId) != null) {
                deptIds.add(deptId);
            }
        }
        if (deptIds.isEmpty()) {
            deptIds.add("0");
        }
        List<String> leads = new ArrayList<>();
        for (JSONObject m : places) {
            if ("1".equals(m.getString("isLeader"))) {
                leads.add(m.getString("deptId"));
            }
            req.store.delete("members", m.getString("id"));
        }
        for (String deptId : deptIds) {
            place(req.store, teamId, deptId, req.param("userId"), req.param("name"), leads.contains(deptId));
        }
        return Reply.ok();
    }

    /** Removes the member {id} (a user id) from team {teamId}; the team's creator stays. */
    static Object removeStaff(Request req) {
        Object denied = denied(req, req.param("teamId"));
        if (denied != null) {
            return denied;
        }
        JSONObject team = req.store.byId("teams", req.param("teamId"));
        if (req.param("id") != null && req.param("id").equals(team.getString("creator"))) {
            return Reply.fail(500, "不能删除团队创建者");
        }
        List<JSONObject> places = req.store.find("members", "teamId", req.param("teamId"), "userId", req.param("id"));
        if (places.isEmpty()) {
            return Reply.fail(500, "成员不存在");
        }
        for (JSONObject m : places) {
            req.store.delete("members", m.getString("id"));
        }
        return Reply.ok();
    }

    /** The departments' new order: each of {deptSortList} gets its sort. */
    static Object sort(Request req) {
        Object denied = denied(req, req.param("teamId"));
        if (denied != null) {
            return denied;
        }
        JSONArray list = req.json.getJSONArray("deptSortList");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject dept = dept(req.store, req.param("teamId"), list.getJSONObject(i).getString("deptId"));
            if (dept != null) {
                dept.put("sort", list.getJSONObject(i).getIntValue("sort"));
            }
        }
        return Reply.ok();
    }

    /** Null when the user may change team {teamId}; else the reply that says why not. */
    private static Object denied(Request req, String teamId) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        if (req.store.byId("teams", teamId) == null) {
            return Reply.fail(500, "团队不存在");
        }
        return TeamAdminApi.managesMembers(req.store, teamId, req.userId()) ? null : Reply.fail(500, "无权限");
    }

    private static JSONObject dept(Store store, String teamId, String deptId) {
        JSONObject dept = store.byId("depts", deptId);
        return dept != null && dept.getString("teamId").equals(teamId) ? dept : null;
    }

    private static boolean isDept(Store store, String teamId, String deptId) {
        return "0".equals(deptId) || dept(store, teamId, deptId) != null;
    }

    /** Whether {deptId} is {ancestorId} or lies below it. */
    private static boolean below(Store store, String deptId, String ancestorId) {
        for (JSONObject d = store.byId("depts", deptId); d != null; d = store.byId("depts", d.getString("parentId"))) {
            if (d.getString("deptId").equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    /** Places a member of the team in the department too (under the name they have in the team). */
    private static void placeMember(Store store, String teamId, String deptId, String userId) {
        List<JSONObject> places = store.find("members", "teamId", teamId, "userId", userId);
        if (places.isEmpty() || !store.find("members", "teamId", teamId, "deptId", deptId, "userId", userId).isEmpty()) {
            return;
        }
        if (places.size() == 1 && "0".equals(places.get(0).getString("deptId"))) {
            store.delete("members", places.get(0).getString("id"));
        }
        place(store, teamId, deptId, userId, places.get(0).getString("name"), false);
    }

    static void place(Store store, String teamId, String deptId, String userId, String name, boolean leader) {
        JSONObject member = new JSONObject(true);
        member.put("teamId", teamId);
        member.put("deptId", deptId);
        member.put("userId", userId);
        member.put("name", name);
        member.put("isLeader", leader ? "1" : "0");
        member.put("isOuter", "0");
        store.insert("members", member);
    }

    /** The department's leaders become exactly those of {leaderIds} who are placed in it (leaders not yet in it are placed). */
    private static void setLeaders(Store store, String teamId, String deptId, List<String> leaderIds) {
        for (String userId : leaderIds) {
            placeMember(store, teamId, deptId, userId);
        }
        for (JSONObject m : store.find("members", "teamId", teamId, "deptId", deptId)) {
            m.put("isLeader", leaderIds.contains(m.getString("userId")) ? "1" : "0");
        }
    }

    private static List<String> ids(JSONArray array) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            ids.add(array.getString(i));
        }
        return ids;
    }
}
