/*
 * Stand-in for JPush's Huawei plugin (cn.jpush.android.service.PluginHuaweiPlatformsService),
 * which passes HMS push events on to JPush. A received message's data is JPush's notification as
 * JSON ("n_title", "n_content", "n_extras", and "uri_activity", the activity a tap opens): JPush
 * shows it (a tap hands the JSON over as the intent's data). Tokens and the other events are
 * accepted and dropped.
 */
package cn.jpush.android.service;

import cn.jpush.android.api.JPushInterface;

import com.huawei.hms.push.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginHuaweiPlatformsService {

    public void onMessageReceived(RemoteMessage message) {
        try {
            JSONObject data = new JSONObject(message.getData());
            JSONObject extras = data.optJSONObject("n_extras");
            JPushInterface.arrive(data.optString("n_title"), data.optString("n_content"),
                    extras == null ? null : extras.toString(), data.getString("uri_activity"), true);
        } catch (JSONException e) {
            // not a JPush notification: nothing to show
        }
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String messageId) {
    }

    public void onSendError(String messageId, Exception exception) {
    }
}
