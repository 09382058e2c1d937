// Server stand-in: login. POST /auth/oauth/token with username = phone and grant_type "password"
// (with password) or "app" (with the SMS code sent to that phone), answered in the shape the login
// screens read: code 0 with access_token, token_type and data {userId, rToken}, or code 1 with msg.
package server;

import com.alibaba.fastjson.JSONObject;

public final class AuthApi {

    private AuthApi() {
    }

    static void register(Routes routes) {
        routes.add("/auth/oauth/token", AuthApi::token);
    }

    static Object token(Request req) {
        String grant = req.param("grant_type");
        String secret = "app".equals(grant) ? "code" : "password";
        for (String field : new String[]{"username", secret, "grant_type"}) {
            String value = req.param(field);
            if (value == null || value.trim().isEmpty()) {
                return Reply.fail(1, "缺少参数 " + field);
            }
        }
        if (!grant.equals("password") && !grant.equals("app")) {
            return Reply.fail(1, "不支持的登录方式 " + grant);
        }
        JSONObject user = req.store.first("users", "phone", req.param("username"));
        if (user == null) {
            return Reply.fail(1, "用户不存在");
        }
        if (grant.equals("app") && !AccountApi.useCode(req.store, user.getString("phone"), req.param("code"))) {
            return Reply.fail(1, "验证码错误");
        }
        if (grant.equals("password") && !req.param("password").equals(user.getString("password"))) {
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
