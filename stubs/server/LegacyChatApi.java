// Server stand-in: what the legacy chat screen (MessageActivity and its rows) asks of the server
// beyond the chat core. A chat link's page title (getLinkContent: this server's own pages are known
// by their path, as their <title> shows it; a page elsewhere is not fetched and has no title), and
// the group "notices" a member posts into a group chat, which the other members confirm
// ("groupNews": publicGroupNews, getGroupNews confirms, lookGroupNews lists who did and who not).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;

public final class LegacyChatApi {

    private LegacyChatApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/im/getLinkContent", ChatSettingApi.signedIn(LegacyChatApi::linkContent));
        routes.add("/admin/group/publicGroupNews", ChatSettingApi.signedIn(LegacyChatApi::publishNews));
        routes.add("/admin/group/getGroupNews", ChatSettingApi.signedIn(LegacyChatApi::confirmNews));
        routes.add("/admin/group/lookGroupNews", ChatSettingApi.signedIn(LegacyChatApi::newsReceipts));
    }

    /** The title and icon of the page at {url}: data null for a page that is not this server's. */
    static Object linkContent(Request req) {
        URI url;
        try {
            url = new URI(req.param("url"));
        } catch (Exception e) {
            return Reply.fail(500, "链接无效");
        }
        if (url.getAuthority() == null || !url.getAuthority().equals(req.header("Host")) || url.getPath() == null
                || !url.getPath().startsWith(ConfigApi.PAGES)) {
            return Reply.ok(null);
        }
        JSONObject data = new JSONObject(true);
        data.put("title", url.getPath());
        data.put("iconUrl", "");
        return Reply.ok(data);
    }

    private static Object notMember(Request req, String groupId) {
        if (req.store.byId("groupChats", groupId) == null) {
            return Reply.fail(500, "群聊不存在");
        }
        return req.store.first("groupChatMembers", "groupId", groupId, "userId", req.userId()) == null
                ? Reply.fail(500, "你不在该群聊中") : null;
    }

    /** A member's notice {groupId, newsId}: confirmed by no one yet. */
    static Object publishNews(Request req) {
        String groupId = req.param("groupId");
        Object refused = notMember(req, groupId);
        if (refused != null) {
            return refused;
        }
        JSONObject news = new JSONObject(true);
        news.put("id", req.param("newsId"));
        news.put("groupId", groupId);
        news.put("createBy", req.userId());
        news.put("readers", new JSONArray());
        req.store.insert("groupNews", news);
        return Reply.ok();
    }

    private static JSONObject news(Request req) {
        return req.store.first("groupNews", "id", req.param("newsId"), "groupId", req.param("groupId"));
    }

    /** The user confirms the notice {groupId, newsId}. */
    static Object confirmNews(Request req) {
        JSONObject news = news(req);
        if (news == null) {
            return Reply.fail(500, "通知不存在");
        }
        if (!news.getJSONArray("readers").contains(req.userId())) {
            news.getJSONArray("readers").add(req.userId());
        }
        return Reply.ok();
    }

    /** Who of the group's other members confirmed the notice {groupId, newsId} (readUser) and who not (unreadUser). */
    static Object newsReceipts(Request req) {
        JSONObject news = news(req);
        if (news == null) {
            return Reply.fail(500, "通知不存在");
        }
        JSONArray read = new JSONArray();
        JSONArray unread = new JSONArray();
        for (Object member : ImApi.members(req.store, news.getString("groupId"))) {
            JSONObject user = (JSONObject) member;
            if (user.getString("userId").equals(news.getString("createBy"))) {
                continue;
            }
            user.remove("ban");
            (news.getJSONArray("readers").contains(user.getString("userId")) ? read : unread).add(user);
        }
        JSONObject data = new JSONObject(true);
        data.put("readUser", read);
        data.put("unreadUser", unread);
        return Reply.ok(data);
    }
}
