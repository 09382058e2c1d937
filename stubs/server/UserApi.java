// Server stand-in: the logged-in user's own account. POST /admin/user/info answers the user's
// record (without password and IM token) as data, the shape UserInfoBean.DataBean reads.
package server;

import com.alibaba.fastjson.JSONObject;

public final class UserApi {

    private UserApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/user/info", UserApi::info);
    }

    static Object info(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject data = new JSONObject(true);
        data.putAll(req.user);
        data.remove("password");
        data.remove("rToken");
        return Reply.ok(data);
    }
}
