// Server stand-in: team notices (AnnouncementMapper, and GroupMapper.getAnnouncementDetail that a
// pushed notice opens). A notice belongs to a team; every member of the team sees it. Each notice
// record keeps who pinned it (topUsers: a pin is the user's own), who read it (readUsers: opening
// it reads it), who liked it (likeUsers) and an attachment (file, fileName, fileSize; a file on
// this server is kept as its path and answered as a full address). Comments are the noticeComments
// collection. Lists: the user's teams' live notices, the user's pins first, then the newest,
// filtered by the title's words and paged. Only a team's creator publishes; only the publisher
// deletes a notice, only the writer a comment. A new notice is pushed to the team's other members.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class NoticeApi {

    private NoticeApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/announcement/inquireAnnouncementList", NoticeApi::list);
        routes.add("/admin/announcement/TopComment", NoticeApi::pin);
        routes.add("/admin/announcement/addAnnouncement", NoticeApi::add);
        routes.add("/admin/announcement/lookAnnouncementDetail", NoticeApi::detail);
        routes.add("/admin/announcement/giveLike", NoticeApi::like);
        routes.add("/admin/announcement/postComment", NoticeApi::comment);
        routes.add("/admin/announcement/deleteComment", NoticeApi::deleteComment);
        routes.add("/admin/announcement/deleteAnnouncement", NoticeApi::delete);
        routes.add("/admin/group/getAnnouncementDetail", NoticeApi::detail);
    }

    static Object list(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String title = req.param("title") == null ? "" : req.param("title").trim();
        Set<String> teams = teamsOf(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject notice : req.store.all("notices")) {
            if (teams.contains(notice.getString("teamId")) && "1".equals(notice.getString("status"))
                    && notice.getString("title").contains(title)) {
                rows.add(row(req, notice));
            }
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("highest")).reversed()
                .thenComparing(Comparator.comparing((JSONObject r) -> r.getString("createTime")).reversed()));
        return Reply.ok(Store.page(rows, req));
    }

    /** Pins the notice for the user, or takes the user's pin off. */
    static Object pin(Request req) {
        return toggle(req, "topUsers");
    }

    static Object add(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        if (blank(req.param("title"))) {
            return Reply.fail(500, "请输入通告标题");
        }
        if (blank(req.param("content"))) {
            return Reply.fail(500, "请输入通告内容");
        }
        JSONObject team = req.store.byId("teams", req.param("teamId"));
        if (team == null || !req.userId().equals(team.getString("creator"))) {
            return Reply.fail(500, "没有该团队的发布权限");
        }
        JSONObject notice = new JSONObject(true);
        notice.put("teamId", team.getString("teamId"));
        notice.put("title", req.param("title"));
        notice.put("content", req.param("content"));
        notice.put("createUserId", req.userId());
        notice.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        notice.put("status", "1");
        if (!blank(req.param("file"))) {
            notice.put("file", req.param("file"));
            notice.put("fileName", req.param("fileName"));
            notice.put("fileSize", req.param("fileSize"));
        }
        for (String users : new String[]{"topUsers", "readUsers", "likeUsers"}) {
            notice.put(users, new JSONArray());
        }
        req.store.insert("notices", notice);
        List<String> members = memberIds(req, team.getString("teamId"));
        members.remove(req.userId());
        JSONObject extras = new JSONObject();
        extras.put("type", "4");
        extras.put("id", notice.getString("id"));
        PushCloud.send(members, "通告", notice.getString("title"), extras);
        return Reply.ok(notice.getString("id"));
    }

    /**
     * The notice as the user reads it, which marks it read: its people (likes, the members who have
     * and have not read it), its comments (newest first) and its attachment, also as the "files"
     * list the other notice screens read. A deleted notice is an error, or no data where the
     * pushed notice's screen (GroupMapper) asks.
     */
    static Object detail(Request req) {
        JSONObject notice = visible(req);
        if (notice == null) {
            return req.user == null ? Reply.notLoggedIn()
                    : req.path.startsWith("/admin/group/") ? Reply.ok(null) : Reply.fail(500, "通告不存在");
        }
        JSONArray readUsers = notice.getJSONArray("readUsers");
        if (!readUsers.contains(req.userId())) {
            readUsers.add(req.userId());
        }
        String teamId = notice.getString("teamId");
        JSONObject data = new JSONObject(true);
        data.putAll(notice);
        data.put("teamName", req.store.byId("teams", teamId).getString("teamName"));
        JSONObject author = person(req, teamId, notice.getString("createUserId"));
        data.put("userName", author.getString("userName"));
        data.put("avatar", author.getString("avatar"));
        data.put("fabulousUser", people(req, teamId, notice.getJSONArray("likeUsers")));
        data.put("sysNoticeUserListVos", people(req, teamId, readUsers));
        List<String> unread = new ArrayList<>(memberIds(req, teamId));
        unread.removeAll(readUsers);
        data.put("unreadList", people(req, teamId, unread));
        data.put("noticeUserList", people(req, teamId, memberIds(req, teamId)));
        JSONArray comments = new JSONArray();
        for (JSONObject c : req.store.find("noticeComments", "noticeId", notice.getString("id"))) {
            comments.add(0, comment(req, teamId, c));
        }
        data.put("comment", comments);
        JSONArray files = new JSONArray();
        if (!blank(notice.getString("file"))) {
            data.put("file", address(req, notice.getString("file")));
            String name = notice.getString("fileName");
            JSONObject file = new JSONObject(true);
            file.put("fileName", name);
            file.put("fileType", name.substring(name.lastIndexOf('.') + 1));
            file.put("fileSize", notice.getString("fileSize"));
            file.put("fileUrl", data.getString("file"));
            files.add(file);
        }
        data.put("files", JSON.toJSONString(files));
        for (String users : new String[]{"topUsers", "readUsers", "likeUsers"}) {
            data.remove(users);
        }
        return Reply.ok(data);
    }

    /** Likes the notice for the user, or takes the like back. */
    static Object like(Request req) {
        return toggle(req, "likeUsers");
    }

    static Object comment(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject notice = req.store.byId("notices", req.param("noticeId"));
        if (notice == null || !teamsOf(req).contains(notice.getString("teamId"))) {
            return Reply.fail(500, "通告不存在");
        }
        if (blank(req.param("comment"))) {
            return Reply.fail(500, "评论内容不能为空");
        }
        JSONObject c = new JSONObject(true);
        c.put("noticeId", notice.getString("id"));
        c.put("userId", req.userId());
        c.put("content", req.param("comment"));
        c.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store.insert("noticeComments", c);
        JSONObject data = comment(req, notice.getString("teamId"), c);
        data.put("createTime", c.getString("createTime"));
        return Reply.ok(data);
    }

    static Object deleteComment(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject c = req.store.byId("noticeComments", req.param("id"));
        if (c == null || !req.userId().equals(c.getString("userId"))) {
            return Reply.fail(500, "只能删除自己的评论");
        }
        req.store.delete("noticeComments", c.getString("id"));
        return Reply.ok();
    }

    static Object delete(Request req) {
        JSONObject notice = visible(req);
        if (notice == null) {
            return req.user == null ? Reply.notLoggedIn() : Reply.fail(500, "通告不存在");
        }
        if (!req.userId().equals(notice.getString("createUserId"))) {
            return Reply.fail(500, "只有发布人可以删除该通告");
        }
        req.store.delete("notices", notice.getString("id"));
        req.store.all("noticeComments").removeIf(c -> notice.getString("id").equals(c.getString("noticeId")));
        return Reply.ok();
    }

    /** The notice of the request's "id" when the user is in its team, else null. */
    private static JSONObject visible(Request req) {
        if (req.user == null) {
            return null;
        }
        JSONObject notice = req.store.byId("notices", req.param("id"));
        return notice != null && teamsOf(req).contains(notice.getString("teamId")) ? notice : null;
    }

    private static JSONObject row(Request req, JSONObject notice) {
        JSONObject row = new JSONObject(true);
        row.put("id", notice.getString("id"));
        row.put("title", notice.getString("title"));
        row.put("teamId", notice.getString("teamId"));
        row.put("teamName", req.store.byId("teams", notice.getString("teamId")).getString("teamName"));
        row.put("createTime", notice.getString("createTime"));
        row.put("highest", notice.getJSONArray("topUsers").contains(req.userId()) ? "1" : "0");
        row.put("status", notice.getString("status"));
        row.put("isRead", notice.getJSONArray("readUsers").contains(req.userId()));
        return row;
    }

    private static JSONObject comment(Request req, String teamId, JSONObject c) {
        JSONObject row = person(req, teamId, c.getString("userId"));
        row.put("id", c.getString("id"));
        row.put("noticeId", c.getString("noticeId"));
        row.put("content", c.getString("content"));
        row.put("create_time", c.getString("createTime"));
        return row;
    }

    /** A member as the notice shows one: userId, the name in the team, avatar. */
    private static JSONObject person(Request req, String teamId, String userId) {
        JSONObject user = req.store.byId("users", userId);
        JSONObject member = req.store.first("members", "teamId", teamId, "userId", userId);
        JSONObject row = new JSONObject(true);
        row.put("userId", userId);
        row.put("userName", member != null ? member.getString("name") : user == null ? "" : user.getString("nickName"));
        row.put("avatar", user == null ? "" : user.getString("avatar"));
        return row;
    }

    private static JSONArray people(Request req, String teamId, List<?> userIds) {
        JSONArray rows = new JSONArray();
        for (Object userId : userIds) {
            rows.add(person(req, teamId, String.valueOf(userId)));
        }
        return rows;
    }

    private static List<String> memberIds(Request req, String teamId) {
        Set<String> ids = new LinkedHashSet<>();
        for (JSONObject member : req.store.find("members", "teamId", teamId)) {
            ids.add(member.getString("userId"));
        }
        return new ArrayList<>(ids);
    }

    private static Set<String> teamsOf(Request req) {
        Set<String> teams = new LinkedHashSet<>();
        for (JSONObject member : req.store.find("members", "userId", req.userId())) {
            teams.add(member.getString("teamId"));
        }
        return teams;
    }

    /** Puts the user into the notice's list of users in that field, or takes the user out of it. */
    private static Object toggle(Request req, String field) {
        JSONObject notice = visible(req);
        if (notice == null) {
            return req.user == null ? Reply.notLoggedIn() : Reply.fail(500, "通告不存在");
        }
        JSONArray users = notice.getJSONArray(field);
        if (!users.remove(req.userId())) {
            users.add(req.userId());
        }
        return Reply.ok();
    }

    /** A file kept as a path on this server is answered as its full address. */
    private static String address(Request req, String file) {
        return file.startsWith("/") ? "http://" + req.header("Host") + file : file;
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
