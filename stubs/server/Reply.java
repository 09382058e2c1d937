// Server stand-in: the reply envelope of the app's ordinary endpoints (under /admin):
// {"code":200,"msg":"success","data":...}, or {"code":<other>,"msg":"..."} for a failure.
package server;

import com.alibaba.fastjson.JSONObject;

public final class Reply {

    private Reply() {
    }

    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 200);
        reply.put("msg", "success");
        reply.put("data", data);
        return reply;
    }

    /** The plain success after a write. */
    public static JSONObject ok() {
        return ok(null);
    }

    public static JSONObject fail(int code, String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    public static JSONObject notLoggedIn() {
        return fail(401, "未登录");
    }
}
