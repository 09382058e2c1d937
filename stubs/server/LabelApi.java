// Server stand-in: a team's posts (职务). "posts" holds each team's posts (name, level, remark),
// "postUsers" which member holds which post. Writes are for the team's main administrator and
// holders of the member management permission, the users the team management screen shows the
// post row to.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class LabelApi {

    private LabelApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/group/getLabelData", LabelApi::posts);
        routes.add("/admin/group/getLabelUser", LabelApi::postUsers);
        routes.add("/admin/group/addLabel", LabelApi::addPost);
        routes.add("/admin/group/editLabel", LabelApi::editPost);
        routes.add("/admin/group/deleteLabel", LabelApi::deletePost);
        routes.add("/admin/group/assignLabel", LabelApi::assignPosts);
    }

    static Object posts(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject post : req.store.find("posts", "teamId", req.param("teamId"))) {
            rows.add(postRow(post));
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** The team's members (each once), found by name, with the posts each holds. */
    static Object postUsers(Request req) {
        return TeamAdminApi.membersHolding(req, "postUsers", "posts", "post");
    }

    static Object addPost(Request req) {
        JSONObject refused = refuse(req);
        if (refused != null) {
            return refused;
        }
        JSONObject post = new JSONObject(true);
        post.put("teamId", req.param("teamId"));
        post.put("createBy", req.userId());
        post.put("createTime", GroupChatApi.now());
        fill(post, req);
        req.store.insert("posts", post);
        return Reply.ok();
    }

    static Object editPost(Request req) {
        JSONObject refused = refuse(req);
        if (refused != null) {
            return refused;
        }
        JSONObject post = req.store.first("posts", "id", req.param("postId"), "teamId", req.param("teamId"));
        if (post == null) {
            return Reply.fail(500, "职务不存在");
        }
        fill(post, req);
        return Reply.ok();
    }

    /** Deletes the post (sent as "id") and takes it from the members who held it. */
    static Object deletePost(Request req) {
        String teamId = req.param("teamId");
        if (!TeamAdminApi.managesMembers(req.store, teamId, req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        JSONObject post = req.store.first("posts", "id", req.param("id"), "teamId", teamId);
        if (post == null) {
            return Reply.fail(500, "职务不存在");
        }
        req.store.delete("posts", post.getString("id"));
        req.store.all("postUsers").removeIf(p -> post.getString("id").equals(p.getString("postId")));
        return Reply.ok();
    }

    /** Gives the member exactly the listed posts of the team. */
    static Object assignPosts(Request req) {
        String teamId = req.param("teamId");
        String userId = req.param("userId");
        if (!TeamAdminApi.managesMembers(req.store, teamId, req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        if (req.store.first("members", "teamId", teamId, "userId", userId) == null) {
            return Reply.fail(500, "该用户不是团队成员");
        }
        TeamAdminApi.giveExactly(req, "postUsers", "post", p -> false,
                id -> req.store.first("posts", "id", id, "teamId", teamId) != null);
        return Reply.ok();
    }

    /** The checks of a post being saved: who saves it, and a name. */
    private static JSONObject refuse(Request req) {
        if (!TeamAdminApi.managesMembers(req.store, req.param("teamId"), req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        return GroupChatApi.blank(req.param("postName")) ? Reply.fail(500, "请输入职务名称") : null;
    }

    private static void fill(JSONObject post, Request req) {
        post.put("postName", req.param("postName"));
        post.put("postLevel", req.param("postLevel") == null ? "" : req.param("postLevel"));
        post.put("remark", req.param("remark") == null ? "" : req.param("remark"));
    }

    private static JSONObject postRow(JSONObject post) {
        JSONObject row = new JSONObject(true);
        row.put("postId", post.getString("id"));
        for (String key : new String[]{"teamId", "postName", "postLevel", "createBy", "createTime", "remark"}) {
            row.put(key, post.getString(key));
        }
        return row;
    }
}
