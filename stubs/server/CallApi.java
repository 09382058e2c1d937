// Server stand-in: what the voice and video calls ask of the app's server. Whether a chat's call
// channel is in use (getChannelStatus: anyone in the Agora channel named after the chat, as the
// Agora stand-in knows it in this process), and a token for joining a channel (getAgoraToken: the
// channel and the account, signed with this server's key, valid for a day; only a signed-in user
// gets one for their own account).
package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import io.agora.rtc.RtcEngine;

public final class CallApi {

    private CallApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/im/getChannelStatus", ChatSettingApi.signedIn(CallApi::channelStatus));
        routes.add("/admin/im/getAgoraToken", ChatSettingApi.signedIn(CallApi::token));
    }

    static Object channelStatus(Request req) {
        String channel = req.param("str");
        if (channel == null || channel.isEmpty()) {
            return Reply.fail(500, "参数错误");
        }
        JSONObject data = new JSONObject(true);
        data.put("channel_exist", !RtcEngine.channelUsers(channel).isEmpty());
        return Reply.ok(data);
    }

    static Object token(Request req) {
        String account = req.param("userAccount");
        String channel = req.param("channelName");
        if (channel == null || channel.isEmpty() || !req.userId().equals(account)) {
            return Reply.fail(500, "参数错误");
        }
        long expires = System.currentTimeMillis() / 1000 + 24 * 3600;
        String signed = channel + ":" + account + ":" + expires + ":" + Integer.toHexString((channel + account + expires + "stand-in").hashCode());
        return Reply.ok(Base64.getEncoder().encodeToString(signed.getBytes(StandardCharsets.UTF_8)));
    }
}
