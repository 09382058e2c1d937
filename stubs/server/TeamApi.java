// Server stand-in: the signed-in user's teams. /group/getAllGroup lists the teams the user is a
// member of, in the shape AllGroupBean reads (current "1" for the user's main team);
// /group/setDefault makes one of them the main team; /group/getGroupAdmin names a team's creator,
// who administers it. A team's organisation is OrgApi's.
package server;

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

    /** The user id of the team's creator, who administers it. */
    static Object admin(Request req) {
        JSONObject team = req.store.byId("teams", req.param("teamId"));
        return team == null ? Reply.fail(500, "团队不存在") : Reply.ok(team.getString("creator"));
    }
}
