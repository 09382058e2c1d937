// Server stand-in: login. POST /auth/oauth/token with the password grant (username = phone,
// password, grant_type), answered in the shape LoginActivity reads: code 0 with access_token,
// token_type and data {userId, rToken}, or code 1 with msg. The SMS grant ("app") is left out.
package server;

import com.alibaba.fastjson.JSONObject;

public final class AuthApi {

    private AuthApi() {
    }

    static void register(Routes routes) {
        routes.add("/auth/oauth/token", AuthApi::token);
    }

    static Object token(Request req) {
        for (String field : new String[]{"username", "password", "grant_type"}) {
            String value = req.param(field);
            if (value == null || value.trim().isEmpty()) {
                return Reply.fail(1, "缺少参数 " + field);
            }
        }
        if (!req.param("grant_type").equals("password")) {
            return Reply.fail(1, "不支持的登录方式 " + req.param("grant_type"));
        }
        JSONObject user = req.store.first("users", "phone", req.param("username"));
        if (user == null) {
            return Reply.fail(1, "用户不存在");
        }
        if (!req.param("password").equals(user.getString("password"))) {
            return Reply.fail(1, "密码错误");
        }
        // a login from another device signs out the one connected to IM
        ImCloud.kick(user.getString("userId"));
        JSONObject data = new JSONObject(true);
        data.put("userId", user.getString("userId"));
        data.put("rToken", user.getString("rToken"));
        JSONObject reply = new JSONObject(true);
        reply.put("code", 0);
        reply.put("access_token", req.store.issueToken(user.getString("userId")));
        reply.put("token_type", "bearer");
        reply.put("data", data);
        return reply;
    }
}
