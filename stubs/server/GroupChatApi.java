// Server stand-in: group chats as the app changes them (RongImMapper: create, join, quit, dismiss,
// rename and new avatar, member search, owner transfer, muted members; GroupMapper: the group
// managers) and their announcements (list with read counts and likes, detail, edit, like). A
// group's "owner" owns it; a member record's "manager" "1" marks an administrator and "ban" "1" a
// muted member. Every change to who is in a group, or muted, is told to the IM cloud through
// ImApi.syncGroupMembers.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Routes each group-chat and announcement endpoint to a handler that reads the Request's params or
 * JSON body and changes records in the shared Store collections groupChats, groupChatMembers,
 * groupNotices and groupFiles. Permission checks go through unlessOwner, which answers in turn for
 * no user, a missing group and a user who is not the owner, and through isManager, which counts
 * the owner as a manager. create, join, quit, dismiss and mute end by calling
 * ImApi.syncGroupMembers, so the IM side gets the member and muted lists after the store has
 * changed; update, transfer and setManagers do not call it. Announcement rows are built by
 * noticeRow from each notice's readers and likes arrays, which announcement and like change in
 * place.
 */
public final class GroupChatApi {

    private GroupChatApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/im/createGroupChat", GroupChatApi::create);
        routes.add("/admin/im/joinGroupChat", GroupChatApi::join);
        routes.add("/admin/im/quitGroupChat", GroupChatApi::quit);
        routes.add("/admin/im/dismissGroupChat", GroupChatApi::dismiss);
        routes.add("/admin/im/updateGroupInfo", GroupChatApi::update);
        routes.add("/admin/im/getGroupChatUser", GroupChatApi::findMembers);
        routes.add("/admin/im/searchUser", GroupChatApi::searchUser);
        routes.add("/admin/im/transferManage", GroupChatApi::transfer);
        routes.add("/admin/im/setForbidden", req -> mute(req, "1"));
        routes.add("/admin/im/setNotForbidden", req -> mute(req, "0"));
        routes.add("/admin/group/getGroupChatManager", GroupChatApi::managers);
        routes.add("/admin/group/setGroupChatManager", req -> setManagers(req, "1"));
        routes.add("/admin/group/removeGroupChatManager", req -> setManagers(req, "0"));
        routes.add("/admin/im/getAnnouncementList", GroupChatApi::announcements);
        routes.add("/admin/im/getAnnounceDetail", GroupChatApi::announcement);
        routes.add("/admin/im/updateAnnouncement", GroupChatApi::editAnnouncement);
        routes.add("/admin/im/giveLike", GroupChatApi::like);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * A new group of the listed members and the user, owned by the user: named as asked, else after
     * its first members; with a teamId it is that team's group. It gets an empty root folder.
     */
    static Object create(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        List<String> ids = new ArrayList<>();
        JSONArray asked = req.json.getJSONArray("members");
        for (int i = 0; asked != null && i < asked.size(); i++) {
            String id = asked.getJSONObject(i).getString("id");
            if (req.store.byId("users", id) != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        // The user is always added, so fewer than two ids means no other existing user was listed:
        // members [{id: the user}] gives one id and fails.
        if (!ids.contains(req.userId())) {
            ids.add(req.userId());
        }
        if (ids.size() < 2) {
            return Reply.fail(500, "请选择群聊人员");
        }
        String name = req.param("name");
        if (blank(name)) {
            List<String> names = new ArrayList<>();
            // Up to three nicknames in list order, joined with "、"; byId needs no null check
            // because ids holds only users found above.
            for (String id : ids.subList(0, Math.min(3, ids.size()))) {
                names.add(req.store.byId("users", id).getString("nickName"));
            }
            name = String.join("、", names);
        }
        String teamId = blank(req.param("teamId")) ? "" : req.param("teamId");
        JSONObject group = new JSONObject(true);
        group.put("name", name);
        group.put("headPortrait", blank(req.param("avatar")) ? "" : req.param("avatar"));
        group.put("owner", req.userId());
        group.put("teamId", teamId);
        group.put("type", teamId.isEmpty() ? "0" : "1");
        req.store.insert("groupChats", group);
        // The folder is made after insert because it takes the group's id, which is read back from
        // the record only once it is stored.
        group.put("folderId", FileApi.rootFolder(req.store, group.getString("id"), name, req.userId()));
        for (String id : ids) {
            addMember(req.store, group.getString("id"), id);
        }
        ImApi.syncGroupMembers(req.store, group.getString("id"));
        JSONObject data = new JSONObject(true);
        data.put("id", group.getString("id"));
        data.put("name", name);
        return Reply.ok(data);
    }

    /** Adds the listed users ({id, members:[{id}]}); data is the group's id. */
    static Object join(Request req) {
        JSONObject group = req.user == null ? null : req.store.byId("groupChats", req.param("id"));
        if (group == null) {
            return req.user == null ? Reply.notLoggedIn() : Reply.fail(500, "群聊不存在");
        }
        for (String id : memberIds(req)) {
            if (req.store.byId("users", id) != null && member(req.store, group.getString("id"), id) == null) {
                addMember(req.store, group.getString("id"), id);
            }
        }
        ImApi.syncGroupMembers(req.store, group.getString("id"));
        return Reply.ok(group.getString("id"));
    }

    /**
     * The listed members leave ({id, members:[{id}]}): the user, or those the owner or a manager
     * removes. The owner neither leaves nor is removed.
     */
    static Object quit(Request req) {
        JSONObject group = req.user == null ? null : req.store.byId("groupChats", req.param("id"));
        if (group == null) {
            return req.user == null ? Reply.notLoggedIn() : Reply.fail(500, "群聊不存在");
        }
        List<String> ids = memberIds(req);
        // Every listed id is checked before any record is deleted, so one refused id leaves the
        // whole group unchanged.
        for (String id : ids) {
            if (id.equals(group.getString("owner"))) {
                return Reply.fail(500, id.equals(req.userId()) ? "群主不能退出群聊" : "不能移除群主");
            }
            if (!id.equals(req.userId()) && !isManager(req.store, group, req.userId())) {
                return Reply.fail(500, "没有权限");
            }
        }
        for (String id : ids) {
            JSONObject member = member(req.store, group.getString("id"), id);
            if (member != null) {
                req.store.delete("groupChatMembers", member.getString("id"));
            }
        }
        ImApi.syncGroupMembers(req.store, group.getString("id"));
        return Reply.ok();
    }

    /** The owner ends the group: it, its members, announcements and files are gone. */
    static Object dismiss(Request req) {
        JSONObject group = req.store.byId("groupChats", req.param("id"));
        Object refused = unlessOwner(req, group);
        if (refused != null) {
            return refused;
        }
        String id = group.getString("id");
        req.store.delete("groupChats", id);
        req.store.all("groupChatMembers").removeIf(m -> id.equals(m.getString("groupId")));
        req.store.all("groupNotices").removeIf(n -> id.equals(n.getString("groupId")));
        req.store.all("groupFiles").removeIf(f -> id.equals(f.getString("groupId")));
        ImApi.syncGroupMembers(req.store, id);
        return Reply.ok();
    }

    /** A member renames the group ({id, name}) or gives it a new avatar ({id, avatar, name}). */
    static Object update(Request req) {
        JSONObject group = req.user == null ? null : req.store.byId("groupChats", req.param("id"));
        if (group == null || member(req.store, group.getString("id"), req.userId()) == null) {
            return req.user == null ? Reply.notLoggedIn() : Reply.fail(500, "群聊不存在");
        }
        if (req.param("name") != null && blank(req.param("name"))) {
            return Reply.fail(500, "请输入群聊名称!");
        }
        if (req.param("name") != null) {
            group.put("name", req.param("name"));
        }
        if (req.param("avatar") != null) {
            group.put("headPortrait", req.param("avatar"));
        }
        return Reply.ok();
    }

    /** The group's members whose nickname holds nickName, A to Z; level "1" is the owner. */
    static Object findMembers(Request req) {
        JSONObject group = req.store.byId("groupChats", req.param("groupId"));
        if (group == null) {
            return Reply.fail(500, "群聊不存在");
        }
        String part = req.param("nickName") == null ? "" : req.param("nickName");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : ImApi.members(req.store, group.getString("id"))) {
            JSONObject row = (JSONObject) o;
            if (row.getString("nickName").contains(part)) {
                row.put("level", row.getString("userId").equals(group.getString("owner")) ? "1" : "0");
                row.put("type", req.store.byId("users", row.getString("userId")).getString("initial"));
                rows.add(row);
            }
        }
        // Sorted by each user's initial; List.sort is stable, so members with the same initial
        // keep their store order.
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("type")));
        return Reply.ok(rows);
    }

    /** Users whose nickname holds userName, or whose phone it is; none for an empty name. */
    static Object searchUser(Request req) {
        String part = req.param("userName");
        JSONArray rows = new JSONArray();
        for (JSONObject user : req.store.all("users")) {
            if (!blank(part) && (user.getString("nickName").contains(part) || part.equals(user.getString("phone")))) {
                rows.add(person(user));
            }
        }
        return Reply.ok(rows);
    }

    /** The owner hands the group to another member ({groupId, leaderId}). */
    static Object transfer(Request req) {
        JSONObject group = req.store.byId("groupChats", req.param("groupId"));
        Object refused = unlessOwner(req, group);
        if (refused != null) {
            return refused;
        }
        if (member(req.store, group.getString("id"), req.param("leaderId")) == null) {
            return Reply.fail(500, "该用户不在群聊中");
        }
        group.put("owner", req.param("leaderId"));
        return Reply.ok();
    }

    /** The owner or a manager mutes ("1") or unmutes ("0") the listed members; never the owner. */
    static Object mute(Request req, String ban) {
        JSONObject group = req.user == null ? null : req.store.byId("groupChats", req.param("id"));
        if (group == null || !isManager(req.store, group, req.userId())) {
            return req.user == null ? Reply.notLoggedIn() : Reply.fail(500, "没有权限");
        }
        for (String id : memberIds(req)) {
            JSONObject member = member(req.store, group.getString("id"), id);
            if (member != null && !id.equals(group.getString("owner"))) {
                member.put("ban", ban);
            }
        }
        ImApi.syncGroupMembers(req.store, group.getString("id"));
        return Reply.ok();
    }

    /** The group's managers ({str: groupId}): the owner first, then the administrators. */
    static Object managers(Request req) {
        JSONObject group = req.store.byId("groupChats", req.param("str"));
        if (group == null) {
            return Reply.fail(500, "群聊不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : ImApi.members(req.store, group.getString("id"))) {
            JSONObject row = (JSONObject) o;
            if (row.getString("userId").equals(group.getString("owner"))) {
                rows.add(0, row);
            } else if (isManager(req.store, group, row.getString("userId"))) {
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    /** The owner makes ("1") or unmakes ("0") the listed members ({groupId, userId:[...]}) administrators. */
    static Object setManagers(Request req, String flag) {
        JSONObject group = req.store.byId("groupChats", req.param("groupId"));
        Object refused = unlessOwner(req, group);
        if (refused != null) {
            return refused;
        }
        JSONArray ids = req.json.getJSONArray("userId");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject member = member(req.store, group.getString("id"), ids.getString(i));
            if (member != null) {
                member.put("manager", flag);
            }
        }
        return Reply.ok();
    }

    /** One page of the group's announcements, newest first, with the user's like and read marks. */
    static Object announcements(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject notice : req.store.find("groupNotices", "groupId", req.param("groupId"))) {
            rows.add(noticeRow(req, notice));
        }
        Collections.reverse(rows);
        return Reply.ok(Store.page(rows, req));
    }

    /** One announcement, read by the user from now on, with its readers, the unread members and likers. */
    static Object announcement(Request req) {
        JSONObject notice = req.store.byId("groupNotices", req.param("id"));
        if (notice == null) {
            return Reply.ok(null);
        }
        JSONArray readers = notice.getJSONArray("readers");
        if (req.user != null && !readers.contains(req.userId())) {
            readers.add(req.userId());
        }
        JSONObject data = noticeRow(req, notice);
        data.put("createUserId", notice.getString("createBy"));
        data.put("comment", new JSONArray());
        data.put("fabulousUser", people(req.store, notice.getJSONArray("likes")));
        data.put("readUserVo", people(req.store, readers));
        List<String> unread = new ArrayList<>();
        for (JSONObject member : req.store.find("groupChatMembers", "groupId", notice.getString("groupId"))) {
            if (!readers.contains(member.getString("userId"))) {
                unread.add(member.getString("userId"));
            }
        }
        data.put("unreadList", people(req.store, unread));
        return Reply.ok(data);
    }

    /** Its author, the owner or a manager changes an announcement's text ({id, groupId, content}). */
    static Object editAnnouncement(Request req) {
        JSONObject notice = req.store.byId("groupNotices", req.param("id"));
        JSONObject group = notice == null ? null : req.store.byId("groupChats", notice.getString("groupId"));
        if (group == null || req.user == null) {
            return req.user == null ? Reply.notLoggedIn() : Reply.fail(500, "公告不存在");
        }
        if (!req.userId().equals(notice.getString("createBy")) && !isManager(req.store, group, req.userId())) {
            return Reply.fail(500, "没有权限");
        }
        if (blank(req.param("content"))) {
            return Reply.fail(500, "请输入群公告内容");
        }
        notice.put("content", req.param("content"));
        return Reply.ok();
    }

    /** Likes an announcement ({groupNoticeId}), or takes the user's like back; data "true" once done. */
    static Object like(Request req) {
        JSONObject notice = req.user == null ? null : req.store.byId("groupNotices", req.param("groupNoticeId"));
        if (notice == null) {
            return req.user == null ? Reply.notLoggedIn() : Reply.fail(500, "公告不存在");
        }
        JSONArray likes = notice.getJSONArray("likes");
        // remove returns true only when the user had already liked, so the call toggles the like.
        if (!likes.remove(req.userId())) {
            likes.add(req.userId());
        }
        return Reply.ok("true");
    }

    private static JSONObject noticeRow(Request req, JSONObject notice) {
        JSONObject author = req.store.byId("users", notice.getString("createBy"));
        JSONObject row = new JSONObject(true);
        row.put("id", notice.getString("id"));
        row.put("content", notice.getString("content"));
        row.put("createTime", notice.getString("createTime"));
        row.put("createUserName", author == null ? "" : author.getString("nickName"));
        row.put("createUserAvatar", author == null ? "" : author.getString("avatar"));
        row.put("fabulous", notice.getJSONArray("likes").contains(req.userId()) ? "1" : "0");
        row.put("read", notice.getJSONArray("readers").contains(req.userId()) ? "1" : "0");
        row.put("readUserNumber", String.valueOf(notice.getJSONArray("readers").size()));
        return row;
    }

    private static JSONArray people(Store store, List<?> userIds) {
        JSONArray rows = new JSONArray();
        for (Object id : userIds) {
            JSONObject user = store.byId("users", String.valueOf(id));
            if (user != null) {
                JSONObject row = person(user);
                row.put("userName", user.getString("nickName"));
                rows.add(row);
            }
        }
        return rows;
    }

    private static JSONObject person(JSONObject user) {
        JSONObject row = new JSONObject(true);
        row.put("userId", user.getString("userId"));
        row.put("nickName", user.getString("nickName"));
        row.put("avatar", user.getString("avatar"));
        return row;
    }

    /** The failure reply when the user is not the group's owner, else null. */
    private static Object unlessOwner(Request req, JSONObject group) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        if (group == null) {
            return Reply.fail(500, "群聊不存在");
        }
        return req.userId().equals(group.getString("owner")) ? null : Reply.fail(500, "只有群主可以操作");
    }

    static JSONObject member(Store store, String groupId, String userId) {
        return store.first("groupChatMembers", "groupId", groupId, "userId", userId);
    }

    static boolean isManager(Store store, JSONObject group, String userId) {
        JSONObject member = member(store, group.getString("id"), userId);
        // The owner counts as a manager even without a member record.
        return userId != null && (userId.equals(group.getString("owner")) || member != null && "1".equals(member.getString("manager")));
    }

    private static void addMember(Store store, String groupId, String userId) {
        JSONObject member = new JSONObject(true);
        member.put("groupId", groupId);
        member.put("userId", userId);
        store.insert("groupChatMembers", member);
    }

    private static List<String> memberIds(Request req) {
        List<String> ids = new ArrayList<>();
        JSONArray members = req.json.getJSONArray("members");
        for (int i = 0; members != null && i < members.size(); i++) {
            ids.add(members.getJSONObject(i).getString("id"));
        }
        return ids;
    }

    static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
