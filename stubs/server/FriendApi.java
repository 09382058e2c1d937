// Server stand-in: friends and friend requests (UserMapper). A friendship is two "friends" records,
// one per side, each with the remark its owner gave the other; a request is a "friendRequests"
// record from the applicant (applyId) to the user asked (userId), waiting ("2") until that user
// accepts ("1", with a remark) or refuses ("0"). Finding users by phone marks each found user as
// a friend ("0"), asked already ("2") or not yet ("1"). The request itself and the friend list are
// ImApi's friendApply and UserApi's getMyFriendData.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FriendApi {

    private FriendApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/user/addFriendList", FriendApi::findByPhone);
        routes.add("/admin/user/updateFriendInfo", FriendApi::rename);
        routes.add("/admin/user/deleteFriend", FriendApi::delete);
        routes.add("/admin/user/getFriendRequestsList", FriendApi::requests);
        routes.add("/admin/user/operationFriendRequest", FriendApi::answer);
    }

    /** Users whose phone holds the digits asked for, one page; none for an empty box. */
    static Object findByPhone(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String phone = req.param("phone") == null ? "" : req.param("phone").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject user : req.store.all("users")) {
            if (phone.isEmpty() || !user.getString("phone").contains(phone)) {
                continue;
            }
            String id = user.getString("userId");
            JSONObject row = new JSONObject(true);
            row.put("userId", id);
            row.put("name", user.getString("nickName"));
            row.put("avatar", user.getString("avatar"));
            if (isFriend(req.store, req.userId(), id)) {
                row.put("type", "0");
            } else if (req.store.first("friendRequests", "applyId", req.userId(), "userId", id, "handleResult", "2") != null) {
                row.put("type", "2");
            } else {
                row.put("type", "1");
            }
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** The remark {name} the user gives one of their friends (the user's own friend record {id}). */
    static Object rename(Request req) {
        JSONObject friend = own(req);
        if (friend == null) {
            return req.user == null ? Reply.notLoggedIn() : Reply.fail(500, "好友不存在");
        }
        friend.put("remark", req.param("name"));
        return Reply.ok();
    }

    /** Ends the friendship of the user's friend record {id}, on both sides. */
    static Object delete(Request req) {
        JSONObject friend = own(req);
        if (friend == null) {
            return req.user == null ? Reply.notLoggedIn() : Reply.fail(500, "好友不存在");
        }
        req.store.delete("friends", friend.getString("id"));
        JSONObject other = req.store.first("friends", "userId", friend.getString("friendId"), "friendId", req.userId());
        if (other != null) {
            req.store.delete("friends", other.getString("id"));
        }
        return Reply.ok();
    }

    /** The requests made to the user, the newest first, with who asked; paged. */
    static Object requests(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject request : req.store.find("friendRequests", "userId", req.userId())) {
            JSONObject applicant = req.store.byId("users", request.getString("applyId"));
            if (applicant == null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", request.getString("id"));
            row.put("applyId", applicant.getString("userId"));
            row.put("nickName", applicant.getString("nickName"));
            row.put("avatar", applicant.getString("avatar"));
            row.put("handleResult", request.getString("handleResult"));
            rows.add(row);
        }
        Collections.reverse(rows);
        return Reply.ok(Store.page(rows, req));
    }

    /**
     * The user accepts ("1") or refuses ("0") the waiting request {id}. Accepting makes both friends:
     * the user calls the applicant by the remark {name}, the applicant the user by the remark given
     * when asking.
     */
    static Object answer(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject request = req.store.byId("friendRequests", req.param("id"));
        if (request == null || !req.userId().equals(request.getString("userId"))) {
            return Reply.fail(500, "好友申请不存在");
        }
        if (!"2".equals(request.getString("handleResult"))) {
            return Reply.fail(500, "该申请已处理");
        }
        String result = req.param("handleResult");
        request.put("handleResult", "1".equals(result) ? "1" : "0");
        if ("1".equals(result)) {
            befriend(req.store, req.userId(), request.getString("applyId"), req.param("name"));
            befriend(req.store, request.getString("applyId"), req.userId(), request.getString("name"));
        }
        return Reply.ok();
    }

    static boolean isFriend(Store store, String userId, String friendId) {
        return store.first("friends", "userId", userId, "friendId", friendId, "state", "1") != null;
    }

    private static void befriend(Store store, String userId, String friendId, String remark) {
        if (isFriend(store, userId, friendId)) {
            return;
        }
        JSONObject friend = new JSONObject(true);
        friend.put("userId", userId);
        friend.put("friendId", friendId);
        friend.put("remark", remark == null ? "" : remark);
        friend.put("state", "1");
        store.insert("friends", friend);
    }

    /** The user's own friend record named by {id}, or null. */
    private static JSONObject own(Request req) {
        JSONObject friend = req.user == null ? null : req.store.byId("friends", req.param("id"));
        return friend != null && req.userId().equals(friend.getString("userId")) ? friend : null;
    }
}
