/*
 * Stand-in for RongCloud LocationKit's live location sharing: joins (or starts) the share of the
 * conversation (extras conversationType, targetId), shows its users' avatars and their markers on
 * the map, reports the device's position every two seconds and moves the others' markers as they
 * move; 结束共享 (or leaving the screen) quits the share.
 */
package io.rong.locationKit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.RealTimeLocationType;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.locationKit.api.MapViewType;

import java.util.Map;

public class AMapRealTimeActivity extends MapScreen {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private LinearLayout avatars;
    private TextView count;
    private boolean joined;

    @Override
    protected MapViewType type() {
        return MapViewType.RealTime;
    }

    @Override
    protected void build() {
        conversationType = Conversation.ConversationType.PRIVATE;
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equalsIgnoreCase(getIntent().getStringExtra("conversationType"))) {
                conversationType = t;
            }
        }
        targetId = getIntent().getStringExtra("targetId");
        title.setText("位置共享");
        button(bar, "结束共享", new Runnable() {
            @Override
            public void run() {
                quit();
                finish();
            }
        });
        avatars = new LinearLayout(this);
        count = new TextView(this);
        root.addView(avatars);
        root.addView(count);
        addMap(1);

        final RongIMClient client = RongIMClient.getInstance();
        joined = true;
        adapter.initRealTimeUserInfo(client.joinRealTimeLocation(conversationType, targetId));
        for (Map.Entry<String, double[]> e : client.getRealTimeLocations(conversationType, targetId).entrySet()) {
            showUser(e.getKey());
            if (!Double.isNaN(e.getValue()[0])) {
                adapter.updateParticipantMarker(e.getValue()[0], e.getValue()[1], e.getKey());
            }
        }
        client.addRealTimeLocationListener(conversationType, targetId, new RongIMClient.RealTimeLocationListener() {
            @Override
            public void onReceiveLocation(double latitude, double longitude, RealTimeLocationType type, String userId) {
                adapter.updateParticipantMarker(latitude, longitude, userId);
            }

            @Override
            public void onParticipantsJoin(String userId) {
                adapter.addRealTimeUser(userId);
                showUser(userId);
            }

            @Override
            public void onParticipantsQuit(String userId) {
                View avatar = adapter.getRealTimeUserAvatar(userId);
                adapter.removeRealTimeUser(userId);
                avatars.removeView(avatar);
                showCount();
            }
        });
        adapter.updateMyLocationLooper(2, new RongIMClient.ResultCallback<RongMapLocationInfo>() {
            @Override
            public void onSuccess(RongMapLocationInfo info) {
                if (info.getErrorCode() == 0 && joined) {
                    client.updateRealTimeLocation(conversationType, targetId, info.getLat(), info.getLng());
                    adapter.updateParticipantMarker(info.getLat(), info.getLng(), client.getCurrentUserId());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    private void showUser(String userId) {
        View avatar = adapter.getRealTimeUserAvatar(userId);
        if (avatar != null && avatar.getParent() == null) {
            avatars.addView(avatar);
        }
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(userId);
        if (user != null && user.getPortraitUri() != null) {
            adapter.updateRealTimeUserInfo(user);
        }
        showCount();
    }

    private void showCount() {
        count.setText(avatars.getChildCount() + "人在共享位置");
    }

    private void quit() {
        if (joined) {
            joined = false;
            RongIMClient.getInstance().removeRealTimeLocationListener(conversationType, targetId);
            RongIMClient.getInstance().quitRealTimeLocation(conversationType, targetId);
        }
    }

    @Override
    protected void onDestroy() {
        quit();
        super.onDestroy();
    }
}
