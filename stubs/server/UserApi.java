// Server stand-in: the logged-in user's own account. POST /admin/user/info answers the user's
// record (without password and IM token) with its main team's name as data, the shape
// UserInfoBean.DataBean reads.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class UserApi {

    private UserApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/user/info", UserApi::info);
        routes.add("/admin/user/getMyFriendData", UserApi::friends);
    }

    static Object info(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject data = new JSONObject(true);
        data.putAll(req.user);
        data.remove("password");
        data.remove("rToken");
        JSONObject team = req.store.byId("teams", req.user.getString("mainTeamId"));
        data.put("mainTeamName", team == null ? "" : team.getString("teamName"));
        return Reply.ok(data);
    }

    /** The user's friends (state "1") whose shown name holds name (when given), A to Z by the index letter of their names, paged. */
    static Object friends(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String name = req.param("name") == null ? "" : req.param("name");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject friend : req.store.find("friends", "userId", req.userId(), "state", "1")) {
            JSONObject user = req.store.byId("users", friend.getString("friendId"));
            if (user == null) {
                continue;
            }
            String remark = friend.getString("remark");
            JSONObject row = new JSONObject(true);
            row.put("id", friend.getString("id"));
            row.put("friendId", user.getString("userId"));
            row.put("name", remark == null || remark.isEmpty() ? user.getString("nickName") : remark);
            row.put("avatar", user.getString("avatar"));
            row.put("phone", user.getString("phone"));
            row.put("type", user.getString("initial"));
            if (row.getString("name").contains(name)) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("type")));
        return Reply.ok(Store.page(rows, req));
    }
}
