// Server stand-in: a private chat's settings as the legacy chat screen's settings reach them. The
// chat partner as a friend record (queryFriend) with whether the user blocked them, blocking and
// unblocking (addBlackList turns the state over; "blacklist" records), the approval copy-tip setting
// (isSendCcTip, kept on the user and answered by /user/info), and the chat's background: the
// system's backgrounds ("chatBgImages"), and the one the user set for a chat ("chatBgs": a system
// picture, imgType "2", or an own upload, imgType "1").
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ChatSettingApi {

    private ChatSettingApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/im/queryFriend", signedIn(ChatSettingApi::queryFriend));
        routes.add("/admin/im/addBlackList", signedIn(ChatSettingApi::addBlackList));
        routes.add("/admin/user/isSendCcTip", signedIn(ChatSettingApi::isSendCcTip));
        routes.add("/admin/im/getChatBg", signedIn(ChatSettingApi::chatBg));
        routes.add("/admin/im/getSystemRecommendChatBg", signedIn(ChatSettingApi::systemBgs));
        routes.add("/admin/im/addSystemRecommendChatBg", signedIn(ChatSettingApi::setBg));
        routes.add("/admin/im/updateSystemRecommendChatBg", signedIn(ChatSettingApi::setBg));
        routes.add("/admin/im/deleteSystemRecommendChatBg", signedIn(ChatSettingApi::deleteBg));
    }

    static Routes.Endpoint signedIn(Routes.Endpoint endpoint) {
        return req -> req.user == null ? Reply.notLoggedIn() : endpoint.handle(req);
    }

    /** The partner {id}: the friend record's id and remark (else the nickname), friendState "1" for a friend. */
    static Object queryFriend(Request req) {
        String id = req.param("id");
        JSONObject person = ImApi.person(req.store, id);
        if (person == null) {
            return Reply.fail(500, "用户不存在");
        }
        JSONObject friend = req.store.first("friends", "userId", req.userId(), "friendId", id);
        String remark = friend == null ? null : friend.getString("remark");
        JSONObject data = new JSONObject(true);
        data.put("id", friend == null ? "" : friend.getString("id"));
        data.put("name", remark == null || remark.isEmpty() ? person.getString("nickName") : remark);
        data.put("avatar", person.getString("avatar"));
        data.put("friendState", friend == null ? "0" : friend.getString("state"));
        data.put("blackState", blocked(req, id) == null ? "0" : "1");
        return Reply.ok(data);
    }

    private static JSONObject blocked(Request req, String id) {
        return req.store.first("blacklist", "userId", req.userId(), "blackId", id);
    }

    /** Blocks {oppositeUserId}, or unblocks them when they are blocked; answers the new state. */
    static Object addBlackList(Request req) {
        String id = req.param("oppositeUserId");
        if (ImApi.person(req.store, id) == null) {
            return Reply.fail(500, "用户不存在");
        }
        JSONObject record = blocked(req, id);
        if (record == null) {
            record = new JSONObject(true);
            record.put("userId", req.userId());
            record.put("blackId", id);
            req.store.insert("blacklist", record);
        } else {
            req.store.delete("blacklist", record.getString("id"));
        }
        JSONObject data = new JSONObject(true);
        data.put("blackState", blocked(req, id) == null ? "0" : "1");
        return Reply.ok(data);
    }

    static Object isSendCcTip(Request req) {
        String value = req.param("value");
        if (!"1".equals(value) && !"0".equals(value)) {
            return Reply.fail(500, "参数错误");
        }
        req.user.put("isSendCcTip", value);
        return Reply.ok();
    }

    private static JSONObject bgOf(Request req, String positionId) {
        return req.store.first("chatBgs", "userId", req.userId(), "positionId", positionId);
    }

    /** The background the user set for the chat {positionId}; id "1" when there is none. */
    static Object chatBg(Request req) {
        JSONObject bg = bgOf(req, req.param("positionId"));
        JSONObject data = new JSONObject(true);
        data.put("id", bg == null ? "1" : bg.getString("id"));
        data.put("imgType", bg == null ? "" : bg.getString("imgType"));
        data.put("imgUrl", bg == null ? "" : bg.getString("imgUrl"));
        return Reply.ok(data);
    }

    /** The system's backgrounds, paged; checked "1" on the one set for the chat {positionId}. */
    static Object systemBgs(Request req) {
        JSONObject bg = bgOf(req, req.param("positionId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject image : req.store.all("chatBgImages")) {
            JSONObject row = new JSONObject(true);
            row.putAll(image);
            boolean set = bg != null && "2".equals(bg.getString("imgType")) && image.getString("id").equals(bg.getString("imgId"));
            row.put("checked", set ? "1" : "0");
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** Sets the chat's background: a system one {imgId, imgType "2", imgUrl} or an own picture {imgType "1", imgUrl}. */
    static Object setBg(Request req) {
        String positionId = req.param("positionId");
        String imgType = req.param("imgType");
        String imgUrl = req.param("imgUrl");
        if (positionId == null || imgUrl == null || !("1".equals(imgType) || "2".equals(imgType))) {
            return Reply.fail(500, "参数错误");
        }
        if ("2".equals(imgType) && req.store.byId("chatBgImages", req.param("imgId")) == null) {
            return Reply.fail(500, "背景不存在");
        }
        JSONObject bg = bgOf(req, positionId);
        if (bg == null) {
            bg = new JSONObject(true);
            bg.put("userId", req.userId());
            bg.put("positionId", positionId);
            req.store.insert("chatBgs", bg);
        }
        bg.put("type", req.param("type"));
        bg.put("imgType", imgType);
        bg.put("imgId", "2".equals(imgType) ? req.param("imgId") : "");
        bg.put("imgUrl", imgUrl);
        return Reply.ok();
    }

    /** Back to the default background for the chat {positionId}. */
    static Object deleteBg(Request req) {
        JSONObject bg = bgOf(req, req.param("positionId"));
        if (bg != null) {
            req.store.delete("chatBgs", bg.getString("id"));
        }
        return Reply.ok();
    }
}
