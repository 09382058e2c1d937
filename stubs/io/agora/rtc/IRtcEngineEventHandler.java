/*
 * Stand-in for Agora RTC 3.x's event handler (the engine's callbacks). The app overrides the events
 * it uses; the RtcEngine stand-in calls them on the main thread.
 */
package io.agora.rtc;

import io.agora.rtc.models.UserInfo;

public abstract class IRtcEngineEventHandler {

    /** Reason given to onUserOffline when a user left the channel. */
    public static final int USER_OFFLINE_QUIT = 0;

    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onLocalUserRegistered(int uid, String userAccount) {
    }

    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
    }
}
