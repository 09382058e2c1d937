// Server stand-in: the chat side of the app's server (RongImMapper, and the user endpoints that give
// chat rows their names). Group chats and their members come from the store (GroupChatApi changes
// them); the IM cloud stand-in (ImCloud) learns each group's members and muted members, and
// receives the system messages the real server would push: a friend request (SYSTEM text, extra
// {"type":"1"}) and a new group notice (SYSTEM text, extra {"type":"2",title,content,groupId,id}).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public final class ImApi {

    private ImApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/user/getUser", ImApi::getUser);
        routes.add("/admin/user/getConversationUserInfo", ImApi::conversationUserInfo);
        routes.add("/admin/user/getFriendInfo", ImApi::friendInfo);
        routes.add("/admin/user/friendApply", ImApi::friendApply);
        routes.add("/admin/im/getGroupInfo", ImApi::groupInfo);
        routes.add("/admin/im/getGroupUserList", ImApi::groupUserList);
        routes.add("/admin/im/getGroupList", ImApi::groupList);
        routes.add("/admin/im/PublishAnnouncement", ImApi::publishAnnouncement);
        routes.add("/admin/im/lookAnnouncement", ImApi::lookAnnouncement);
    }

    /** Tells the IM cloud who is in a group chat, and who of them is muted (ban "1"). */
    static void syncGroupMembers(Store store, String groupId) {
        List<String> ids = new ArrayList<>();
        List<String> muted = new ArrayList<>();
        for (JSONObject member : store.find("groupChatMembers", "groupId", groupId)) {
            ids.add(member.getString("userId"));
            if ("1".equals(member.getString("ban"))) {
                muted.add(member.getString("userId"));
            }
        }
        ImCloud.setGroupMembers(groupId, ids);
        ImCloud.setGroupMuted(groupId, muted);
    }

    /** A user as the chat rows show one: {type "1", name, avatar}; a group chat as {type "2", ...}. */
    static Object getUser(Request req) {
        String id = req.param("id");
        JSONObject user = person(req.store, id);
        JSONObject data = new JSONObject(true);
        if (user != null) {
            data.put("type", "1");
            data.put("name", user.getString("nickName"));
            data.put("avatar", user.getString("avatar"));
            return Reply.ok(data);
        }
        JSONObject group = req.store.byId("groupChats", id);
        if (group == null) {
            return Reply.fail(500, "不存在");
        }
        data.put("type", "2");
        data.put("name", group.getString("name"));
        data.put("avatar", group.getString("headPortrait"));
        return Reply.ok(data);
    }

    /** Names and avatars of the listed chats, in the order asked, leaving out unknown ones. */
    static Object conversationUserInfo(Request req) {
        JSONArray asked = req.json.getJSONArray("idList");
        JSONArray data = new JSONArray();
        for (int i = 0; asked != null && i < asked.size(); i++) {
            JSONObject item = asked.getJSONObject(i);
            String id = item.getString("id");
            JSONObject row = new JSONObject(true);
            row.put("id", id);
            row.put("type", item.getString("type"));
            if ("group".equals(item.getString("type"))) {
                JSONObject group = req.store.byId("groupChats", id);
                if (group == null) {
                    continue;
                }
                row.put("name", group.getString("name"));
                row.put("avatar", group.getString("headPortrait"));
            } else {
                JSONObject user = person(req.store, id);
                if (user == null) {
                    continue;
                }
                row.put("name", user.getString("nickName"));
                row.put("avatar", user.getString("avatar"));
            }
            data.add(row);
        }
        return Reply.ok(data);
    }

    /** Another user's card as the signed-in user sees it. */
    static Object friendInfo(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject user = req.store.byId("users", req.param("userId"));
        if (user == null) {
            return Reply.fail(500, "用户不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("userId", user.getString("userId"));
        data.put("nickName", user.getString("nickName"));
        data.put("avatar", user.getString("avatar"));
        data.put("phone", user.getString("phone"));
        boolean friend = req.store.first("friends", "userId", req.userId(), "friendId", user.getString("userId"), "state", "1") != null;
        data.put("whetherFriend", friend ? "1" : "0");
        return Reply.ok(data);
    }

    /** A friend request: kept as a waiting request, and the other user is told through IM. */
    static Object friendApply(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String friendId = req.param("friendId");
        if (req.store.byId("users", friendId) == null) {
            return Reply.fail(500, "用户不存在");
        }
        JSONObject apply = new JSONObject(true);
        apply.put("applyId", req.userId());
        apply.put("userId", friendId);
        apply.put("name", req.param("name"));
        apply.put("handleResult", "2");
        req.store.insert("friendRequests", apply);
        TextMessage message = TextMessage.obtain(req.user.getString("nickName") + "请求添加你为好友");
        message.setExtra("{\"type\":\"1\"}");
        ImCloud.deliver(req.userId(), friendId, Conversation.ConversationType.SYSTEM, message);
        return Reply.ok();
    }

    static Object groupInfo(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject group = req.store.byId("groupChats", req.param("id"));
        if (group == null) {
            return Reply.fail(500, "群聊不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("id", group.getString("id"));
        data.put("name", group.getString("name"));
        data.put("headPortrait", group.getString("headPortrait"));
        data.put("createUserId", group.getString("owner"));
        data.put("groupLeaderId", group.getString("owner"));
        data.put("teamId", group.getString("teamId"));
        JSONObject team = req.store.byId("teams", group.getString("teamId"));
        data.put("teamName", team == null ? "" : team.getString("teamName"));
        data.put("folderId", group.getString("folderId"));
        JSONObject notice = latestNotice(req.store, group.getString("id"));
        if (notice != null) {
            data.put("notice", notice.getString("name"));
            data.put("noticeId", notice.getString("id"));
            data.put("noticeRead", notice.getJSONArray("readers").contains(req.userId()) ? "1" : "0");
        }
        data.put("userVos", members(req.store, group.getString("id")));
        return Reply.ok(data);
    }

    static Object groupUserList(Request req) {
        return Reply.ok(members(req.store, req.param("id")));
    }

    /** The signed-in user's group chats whose name holds groupName (when given), paged. */
    static Object groupList(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String name = req.param("groupName") == null ? "" : req.param("groupName");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject member : req.store.find("groupChatMembers", "userId", req.userId())) {
            JSONObject group = req.store.byId("groupChats", member.getString("groupId"));
            if (group != null && group.getString("name").contains(name)) {
                mine.add(group);
            }
        }
        return Reply.ok(Store.page(mine, req));
    }

    /** A new group notice: stored unread for everyone, and each member is told through IM. */
    static Object publishAnnouncement(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String groupId = req.param("groupId");
        if (req.store.byId("groupChats", groupId) == null) {
            return Reply.fail(500, "群聊不存在");
        }
        JSONObject notice = new JSONObject(true);
        notice.put("groupId", groupId);
        notice.put("name", req.param("name"));
        notice.put("content", req.param("content"));
        notice.put("createBy", req.userId());
        notice.put("createTime", GroupChatApi.now());
        notice.put("readers", new JSONArray());
        notice.put("likes", new JSONArray());
        notice = req.store.insert("groupNotices", notice);
        JSONObject extra = new JSONObject(true);
        extra.put("type", "2");
        extra.put("title", notice.getString("name"));
        extra.put("content", notice.getString("content"));
        extra.put("groupId", groupId);
        extra.put("id", notice.getString("id"));
        for (JSONObject member : req.store.find("groupChatMembers", "groupId", groupId)) {
            TextMessage message = TextMessage.obtain("群公告: " + notice.getString("name"));
            message.setExtra(extra.toJSONString());
            ImCloud.deliver(req.userId(), member.getString("userId"), Conversation.ConversationType.SYSTEM, message);
        }
        return Reply.ok();
    }

    /** A group notice, read by the signed-in user from now on. */
    static Object lookAnnouncement(Request req) {
        JSONObject notice = req.store.byId("groupNotices", req.param("id"));
        if (notice == null) {
            return Reply.fail(500, "公告不存在");
        }
        if (req.user != null && !notice.getJSONArray("readers").contains(req.userId())) {
            notice.getJSONArray("readers").add(req.userId());
        }
        JSONObject data = new JSONObject(true);
        data.put("name", notice.getString("name"));
        data.put("content", notice.getString("content"));
        return Reply.ok(data);
    }

    /** A user, or one of the work services' system accounts that send cards (CardApi), by id; null if neither. */
    static JSONObject person(Store store, String id) {
        JSONObject user = store.byId("users", id);
        return user != null ? user : store.byId("systemAccounts", id);
    }

    private static JSONObject latestNotice(Store store, String groupId) {
        List<JSONObject> notices = store.find("groupNotices", "groupId", groupId);
        return notices.isEmpty() ? null : notices.get(notices.size() - 1);
    }

    static JSONArray members(Store store, String groupId) {
        JSONArray list = new JSONArray();
        for (JSONObject member : store.find("groupChatMembers", "groupId", groupId)) {
            JSONObject user = store.byId("users", member.getString("userId"));
            if (user == null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", user.getString("userId"));
            row.put("nickName", user.getString("nickName"));
            row.put("avatar", user.getString("avatar"));
            row.put("ban", "1".equals(member.getString("ban")) ? "1" : "0");
            list.add(row);
        }
        return list;
    }
}
