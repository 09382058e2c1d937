// Server stand-in: a team's administration. Roles ("roles": a team's roles with their permission
// ids; isAdmin "1" is the main administrator's role, which can be neither edited nor deleted), the
// permissions a role can hold ("permissions"), who holds which role ("roleUsers"), and handing the
// main administrator's role to another member. Writes are the team administrator's alone. Who may
// manage a team's members and departments (managesMembers) is read from the same roles.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public final class TeamAdminApi {

    private TeamAdminApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/group/getPermissionList", TeamAdminApi::permissions);
        routes.add("/admin/group/getRoleList", TeamAdminApi::roles);
        routes.add("/admin/group/getRoleDetail", TeamAdminApi::roleDetail);
        routes.add("/admin/group/addRole", TeamAdminApi::addRole);
        routes.add("/admin/group/editRole", TeamAdminApi::editRole);
        routes.add("/admin/group/deleteRole", TeamAdminApi::deleteRole);
        routes.add("/admin/group/getRoleUserList", TeamAdminApi::roleUsers);
        routes.add("/admin/group/distributionRole", TeamAdminApi::distributeRoles);
        routes.add("/admin/group/transferAdministrator", TeamAdminApi::transfer);
        routes.add("/admin/group/getUserPermission", TeamAdminApi::userPermissions);
        routes.add("/admin/user/getGroupPermission", TeamAdminApi::holdsPermission);
        routes.add("/admin/group/editGroupInfo", TeamAdminApi::editTeam);
        routes.add("/admin/group/dissolutionGroup", TeamAdminApi::dissolve);
    }

    static Object permissions(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : req.store.all("permissions")) {
            rows.add(permissionRow(p));
        }
        return Reply.ok(Store.page(rows, req));
    }

    static Object roles(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject role : req.store.find("roles", "teamId", req.param("teamId"))) {
            rows.add(roleRow(role));
        }
        return Reply.ok(Store.page(rows, req));
    }

    static Object roleDetail(Request req) {
        JSONObject role = req.store.first("roles", "roleId", req.param("id"), "teamId", req.param("teamId"));
        if (role == null) {
            return Reply.fail(500, "角色不存在");
        }
        JSONObject data = roleRow(role);
        JSONArray list = new JSONArray();
        for (Object id : role.getJSONArray("permissionIds")) {
            JSONObject p = req.store.byId("permissions", String.valueOf(id));
            if (p != null) {
                list.add(permissionRow(p));
            }
        }
        data.put("permissionList", list);
        return Reply.ok(data);
    }

    static Object addRole(Request req) {
        JSONObject refused = refuse(req);
        if (refused != null) {
            return refused;
        }
        JSONObject role = new JSONObject(true);
        role.put("teamId", req.param("teamId"));
        role.put("isAdmin", "0");
        fill(role, req);
        req.store.insert("roles", role);
        return Reply.ok();
    }

    static Object editRole(Request req) {
        JSONObject refused = refuse(req);
        if (refused != null) {
            return refused;
        }
        JSONObject role = req.store.first("roles", "roleId", req.param("roleId"), "teamId", req.param("teamId"));
        if (role == null || "1".equals(role.getString("isAdmin"))) {
            return Reply.fail(500, "该角色不可编辑");
        }
        fill(role, req);
        return Reply.ok();
    }

    static Object deleteRole(Request req) {
        if (!isAdmin(req.store, req.param("teamId"), req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        JSONObject role = req.store.first("roles", "roleId", req.param("id"), "teamId", req.param("teamId"));
        if (role == null || "1".equals(role.getString("isAdmin"))) {
            return Reply.fail(500, "该角色不可删除");
        }
        req.store.delete("roles", role.getString("roleId"));
        req.store.all("roleUsers").removeIf(r -> role.getString("roleId").equals(r.getString("roleId")));
        return Reply.ok();
    }

    /** The team's members (each once), found by name, with the roles each holds. */
    static Object roleUsers(Request req) {
        return membersHolding(req, "roleUsers", "roles", "role");
    }

    /**
     * The team's members (each once), found by name, each with the records of a collection (roles,
     * posts) it holds: "<key>List" of "<key>Id" and "<key>Name", from the records of "held" that
     * pair the member with a "<key>Id".
     */
    static Object membersHolding(Request req, String held, String items, String key) {
        String teamId = req.param("teamId");
        String name = req.param("name") == null ? "" : req.param("name");
        Set<String> seen = new LinkedHashSet<>();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : req.store.find("members", "teamId", teamId)) {
            if (!m.getString("name").contains(name) || !seen.add(m.getString("userId"))) {
                continue;
            }
            JSONObject user = req.store.byId("users", m.getString("userId"));
            JSONObject row = new JSONObject(true);
            row.put("userId", m.getString("userId"));
            row.put("name", m.getString("name"));
            row.put("avatar", user == null ? "" : user.getString("avatar"));
            JSONArray list = new JSONArray();
            for (JSONObject h : req.store.find(held, "teamId", teamId, "userId", m.getString("userId"))) {
                JSONObject item = req.store.byId(items, h.getString(key + "Id"));
                if (item != null) {
                    JSONObject r = new JSONObject(true);
                    r.put(key + "Id", item.getString(req.store.idField(items)));
                    r.put(key + "Name", item.getString(key + "Name"));
                    list.add(r);
                }
            }
            row.put(key + "List", list);
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** Gives the member exactly the listed roles; the main administrator's role is not handed out here. */
    static Object distributeRoles(Request req) {
        String teamId = req.param("teamId");
        if (!isAdmin(req.store, teamId, req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        giveExactly(req, "roleUsers", "role", r -> isAdminRole(req.store, r.getString("roleId")), id -> {
            JSONObject role = req.store.first("roles", "roleId", id, "teamId", teamId);
            return role != null && !"1".equals(role.getString("isAdmin"));
        });
        return Reply.ok();
    }

    /**
     * Gives the member "userId" exactly the records of "held" (each pairing teamId, userId and a
     * "<key>Id") for the ids of the request's "<key>IdList" that "allowed" lets in; those of the
     * member's records that "kept" holds to stay as they are.
     */
    static void giveExactly(Request req, String held, String key, Predicate<JSONObject> kept, Predicate<String> allowed) {
        String teamId = req.param("teamId");
        String userId = req.param("userId");
        req.store.all(held).removeIf(r -> teamId.equals(r.getString("teamId"))
                && userId.equals(r.getString("userId")) && !kept.test(r));
        JSONArray ids = req.json.getJSONArray(key + "IdList");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            if (allowed.test(ids.getString(i))) {
                JSONObject record = new JSONObject(true);
                record.put("teamId", teamId);
                record.put("userId", userId);
                record.put(key + "Id", ids.getString(i));
                req.store.insert(held, record);
            }
        }
    }

    /** Hands the main administrator's role (and the team) to another member; answers "true". */
    static Object transfer(Request req) {
        String teamId = req.param("teamId");
        String to = req.param("id");
        if (!isAdmin(req.store, teamId, req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        if (req.store.first("members", "teamId", teamId, "userId", to) == null) {
            return Reply.fail(500, "该用户不是团队成员");
        }
        for (JSONObject held : req.store.find("roleUsers", "teamId", teamId, "userId", req.userId())) {
            if (isAdminRole(req.store, held.getString("roleId"))) {
                held.put("userId", to);
            }
        }
        req.store.byId("teams", teamId).put("creator", to);
        return Reply.ok("true");
    }

    /**
     * The codes of the permissions the user's roles in a team give ("admin" for the main
     * administrator), and whether the team is certified.
     */
    static Object userPermissions(Request req) {
        JSONObject team = req.store.byId("teams", req.param("teamId"));
        if (team == null) {
            return Reply.fail(500, "团队不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("permissions", new ArrayList<>(codes(req.store, team.getString("teamId"), req.userId())));
        data.put("teamIsReal", team.getString("isReal") == null ? "0" : team.getString("isReal"));
        return Reply.ok(data);
    }

    /** "true" when the user's roles in the team give the permission asked for. */
    static Object holdsPermission(Request req) {
        Set<String> codes = codes(req.store, req.param("teamId"), req.userId());
        return Reply.ok(String.valueOf(codes.contains("admin") || codes.contains(req.param("permission"))));
    }

    /** Renames the team or changes its head image; team managers only. */
    static Object editTeam(Request req) {
        String teamId = req.param("teamId");
        Set<String> codes = codes(req.store, teamId, req.userId());
        if (req.store.byId("teams", teamId) == null || !codes.contains("admin") && !codes.contains("team_manager")) {
            return Reply.fail(500, "没有权限");
        }
        JSONObject fields = new JSONObject();
        if (req.param("teamName") != null) {
            fields.put("teamName", req.param("teamName"));
        }
        if (req.param("avatar") != null) {
            fields.put("avatar", req.param("avatar"));
        }
        req.store.update("teams", teamId, fields);
        return Reply.ok();
    }

    /** Dissolves the team: the main administrator alone. */
    static Object dissolve(Request req) {
        if (!isAdmin(req.store, req.param("teamId"), req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        req.store.delete("teams", req.param("teamId"));
        return Reply.ok();
    }

    static Set<String> codes(Store store, String teamId, String userId) {
        Set<String> codes = new LinkedHashSet<>();
        for (JSONObject held : store.find("roleUsers", "teamId", teamId, "userId", userId)) {
            JSONObject role = store.byId("roles", held.getString("roleId"));
            if (role == null) {
                continue;
            }
            if ("1".equals(role.getString("isAdmin"))) {
                codes.add("admin");
            }
            for (Object id : role.getJSONArray("permissionIds")) {
                JSONObject p = store.byId("permissions", String.valueOf(id));
                if (p != null && p.getString("code") != null) {
                    codes.add(p.getString("code"));
                }
            }
        }
        return codes;
    }

    /** Whether the user's roles let them manage the team's members and departments: its administrator or the member management permission. */
    static boolean managesMembers(Store store, String teamId, String userId) {
        Set<String> codes = codes(store, teamId, userId);
        return codes.contains("admin") || codes.contains("dept_user_manager");
    }

    /** Whether the user holds the team's main administrator role. */
    static boolean isAdmin(Store store, String teamId, String userId) {
        for (JSONObject held : store.find("roleUsers", "teamId", teamId, "userId", userId)) {
            if (isAdminRole(store, held.getString("roleId"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAdminRole(Store store, String roleId) {
        JSONObject role = store.byId("roles", roleId);
        return role != null && "1".equals(role.getString("isAdmin"));
    }

    /** The checks of a role being saved: the administrator, a name and at least one permission. */
    private static JSONObject refuse(Request req) {
        if (!isAdmin(req.store, req.param("teamId"), req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        if (GroupChatApi.blank(req.param("roleName"))) {
            return Reply.fail(500, "请输入角色名称");
        }
        JSONArray ids = req.json.getJSONArray("permissionIdList");
        return ids == null || ids.isEmpty() ? Reply.fail(500, "请分配权限") : null;
    }

    private static void fill(JSONObject role, Request req) {
        role.put("roleName", req.param("roleName"));
        role.put("roleDescribe", req.param("roleDescribe") == null ? "" : req.param("roleDescribe"));
        role.put("permissionIds", new JSONArray(new ArrayList<>(req.json.getJSONArray("permissionIdList"))));
    }

    private static JSONObject roleRow(JSONObject role) {
        JSONObject row = new JSONObject(true);
        row.put("roleId", role.getString("roleId"));
        row.put("roleName", role.getString("roleName"));
        row.put("roleDescribe", role.getString("roleDescribe"));
        row.put("isAdmin", role.getString("isAdmin"));
        return row;
    }

    private static JSONObject permissionRow(JSONObject p) {
        JSONObject row = new JSONObject(true);
        row.put("permissionId", p.getString("permissionId"));
        row.put("permissionName", p.getString("permissionName"));
        row.put("permissionDescribe", p.getString("permissionDescribe"));
        return row;
    }
}
