// Server stand-in: sharing into chats through the server (UserMapper.studyShare: forwarding a chat
// message, an article or cloud-disk files to several chats at once) and the search for the users and
// group chats to share with (UserMapper.searchUser). A share is sent, as the sharing user, through
// the IM cloud stand-in (ImCloud) to each chosen user and group chat, in the message type the share
// type names.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongPrivateArticleMsgMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public final class ShareApi {

    private ShareApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/user/studyShare", ShareApi::share);
        routes.add("/admin/user/searchUser", ShareApi::search);
    }

    /**
     * {user:[ids], group:[ids], type, ...}: type 1 text (content), 2 file (content = URL, fileName,
     * fileDataSize, fileSuffix), 3 picture (content = URL), 6 article (title, dataId, cover,
     * articleType), 8 cloud-disk item (data). Every receiver is checked before anything is sent.
     */
    static Object share(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        MessageContent content = content(req);
        if (content == null) {
            return Reply.fail(500, "不支持的分享类型");
        }
        List<String> users = ids(req.json.getJSONArray("user"));
        List<String> groups = ids(req.json.getJSONArray("group"));
        if (users.isEmpty() && groups.isEmpty()) {
            return Reply.fail(500, "请选择联系人");
        }
        for (String id : users) {
            if (req.store.byId("users", id) == null) {
                return Reply.fail(500, "用户不存在");
            }
        }
        for (String id : groups) {
            if (req.store.first("groupChatMembers", "groupId", id, "userId", req.userId()) == null) {
                return Reply.fail(500, "你不在该群聊中");
            }
        }
        for (String id : users) {
            ImCloud.deliver(req.userId(), id, Conversation.ConversationType.PRIVATE, content);
        }
        for (String id : groups) {
            ImCloud.deliver(req.userId(), id, Conversation.ConversationType.GROUP, content);
        }
        return Reply.ok();
    }

    /** Users whose name or phone holds str (with the searcher's remark for friends), and the searcher's group chats whose name holds it. */
    static Object search(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String str = req.param("str") == null ? "" : req.param("str").trim();
        JSONArray users = new JSONArray();
        JSONArray groups = new JSONArray();
        if (!str.isEmpty()) {
            for (JSONObject user : req.store.all("users")) {
                if (user.getString("nickName").contains(str) || str.equals(user.getString("phone"))) {
                    JSONObject friend = req.store.first("friends", "userId", req.userId(), "friendId", user.getString("userId"), "state", "1");
                    JSONObject row = new JSONObject(true);
                    row.put("userId", user.getString("userId"));
                    row.put("userName", user.getString("nickName"));
                    row.put("friendName", friend == null ? "" : friend.getString("remark"));
                    row.put("avatar", user.getString("avatar"));
                    users.add(row);
                }
            }
            for (JSONObject member : req.store.find("groupChatMembers", "userId", req.userId())) {
                JSONObject group = req.store.byId("groupChats", member.getString("groupId"));
                if (group != null && group.getString("name").contains(str)) {
                    JSONObject row = new JSONObject(true);
                    row.put("groupId", group.getString("id"));
                    row.put("groupName", group.getString("name"));
                    row.put("avatar", group.getString("headPortrait"));
                    groups.add(row);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("user", users);
        data.put("group", groups);
        return Reply.ok(data);
    }

    private static MessageContent content(Request req) {
        String type = req.param("type");
        if ("1".equals(type)) {
            return TextMessage.obtain(req.param("content"));
        }
        if ("2".equals(type)) {
            return new FileMessage(body("remoteUrl", req.param("content"), "name", req.param("fileName"),
                    "size", req.json.getLongValue("fileDataSize"), "type", req.param("fileSuffix")));
        }
        if ("3".equals(type)) {
            return new ImageMessage(body("remoteUrl", req.param("content"), "thumUri", req.param("content")));
        }
        if ("6".equals(type)) {
            return new RongPrivateArticleMsgMessage(body("title", req.param("title"), "cover", req.param("cover"),
                    "articleType", req.param("articleType"), "articleId", req.param("dataId")));
        }
        if ("8".equals(type)) {
            return CloudDiskNoticeMessage.obtain(req.param("data"));
        }
        return null;
    }

    /** A message body as the IM SDK carries it: the JSON of the given keys and values. */
    static byte[] body(Object... keysAndValues) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private static List<String> ids(JSONArray array) {
        return array == null ? new ArrayList<String>() : array.toJavaList(String.class);
    }
}
