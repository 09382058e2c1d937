// Server stand-in: the push service (JPush's cloud) the server sends its notifications through. A
// notification is for users; the one for the user of the phone the app runs on (the user whose IM
// client connected there, ImCloud.pushUser) reaches that phone's JPush (cn.jpush stand-in), the
// others' phones are elsewhere. Each push names the screen a tap opens (its uri_activity).
package server;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;

import java.util.Collection;

public final class PushCloud {

    /** The app's screen for tapped notifications. */
    static final String OPEN = "com.melnemex.huaxiang.activity.PushActivity";

    private PushCloud() {
    }

    /** Sends the notification to the users; extras carry its "type" and the data of that type. */
    static void send(Collection<String> userIds, String title, String content, JSONObject extras) {
        String phoneUser = ImCloud.pushUser();
        if (phoneUser != null && userIds.contains(phoneUser)) {
            JPushInterface.arrive(title, content, extras.toJSONString(), OPEN, false);
        }
    }
}
