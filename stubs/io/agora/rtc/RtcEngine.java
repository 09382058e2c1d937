/*
 * Stand-in for Agora RTC 3.x's RtcEngine (a device: microphone, camera, speaker, and Agora's media
 * network). Channels live in this process: an engine that joins a channel with a user account is
 * told of the users already in it, and they of it (onUserInfoUpdated, then onUserJoined); leaving
 * tells the others (onUserOffline). Each account gets a number (uid) the first time it is seen. No
 * sound or picture is carried: muting, the speaker, the camera facing and the video canvases are
 * kept as state. Another device in a call is another engine of this process (what a test makes).
 * Events come on the main thread. Left out: tokens are not checked beyond being given.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {

    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final Map<String, Integer> UIDS = new HashMap<>();
    private static final List<RtcEngine> ENGINES = new ArrayList<>();
    private static Context app;
    private static Handler main;

    private final IRtcEngineEventHandler handler;
    private String account;
    private String channel;
    private boolean audioMuted;
    private boolean speakerphone;
    private boolean videoEnabled;
    private boolean frontCamera = true;
    private VideoEncoderConfiguration videoConfiguration;
    private VideoCanvas localVideo;
    private final Map<Integer, VideoCanvas> remoteVideos = new HashMap<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * A new engine reporting to the handler. The first engine of a new application (a new process
     * under Robolectric) finds no channels and no users from before.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || handler == null) {
            throw new IllegalArgumentException("appId and handler are needed");
        }
        Context application = context.getApplicationContext();
        if (app != application) {
            app = application;
            CHANNELS.clear();
            UIDS.clear();
            ENGINES.clear();
        }
        RtcEngine engine = new RtcEngine(handler);
        ENGINES.add(engine);
        return engine;
    }

    /** Leaves the channel of the engine created last that is still alive, and ends it. */
    public static synchronized void destroy() {
        if (!ENGINES.isEmpty()) {
            RtcEngine engine = ENGINES.remove(ENGINES.size() - 1);
            engine.leaveChannel();
        }
    }

    /** The accounts in a channel, in the order they joined. */
    public static synchronized List<String> channelUsers(String channel) {
        List<String> accounts = new ArrayList<>();
        List<RtcEngine> users = CHANNELS.get(channel);
        if (users != null) {
            for (RtcEngine e : users) {
                accounts.add(e.account);
            }
        }
        return accounts;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private static int uidOf(String account) {
        Integer uid = UIDS.get(account);
        if (uid == null) {
            uid = 1000 + UIDS.size();
            UIDS.put(account, uid);
        }
        return uid;
    }

    private void post(Runnable event) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(event);
    }

    public synchronized int registerLocalUserAccount(String appId, String userAccount) {
        if (userAccount == null || userAccount.isEmpty()) {
            return -2;
        }
        final int uid = uidOf(userAccount);
        post(() -> handler.onLocalUserRegistered(uid, userAccount));
        return 0;
    }

    /** Joins the channel as the account (ERR_INVALID_ARGUMENT -2 without a token, channel or account). */
    public int joinChannelWithUserAccount(String token, String channelName, String userAccount) {
        synchronized (RtcEngine.class) {
            if (token == null || token.isEmpty() || channelName == null || userAccount == null || channel != null) {
                return -2;
            }
            account = userAccount;
            channel = channelName;
            List<RtcEngine> users = CHANNELS.get(channelName);
            if (users == null) {
                users = new ArrayList<>();
                CHANNELS.put(channelName, users);
            }
            final int uid = uidOf(userAccount);
            post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
            for (RtcEngine other : users) {
                final int otherUid = uidOf(other.account);
                final String otherAccount = other.account;
                post(() -> {
                    handler.onUserInfoUpdated(otherUid, new UserInfo(otherUid, otherAccount));
                    handler.onUserJoined(otherUid, 0);
                });
                other.post(() -> {
                    other.handler.onUserInfoUpdated(uid, new UserInfo(uid, userAccount));
                    other.handler.onUserJoined(uid, 0);
                });
            }
            users.add(this);
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> users = CHANNELS.get(channel);
            users.remove(this);
            final int uid = uidOf(account);
            for (RtcEngine other : users) {
                other.post(() -> other.handler.onUserOffline(uid, IRtcEngineEventHandler.USER_OFFLINE_QUIT));
            }
            if (users.isEmpty()) {
                CHANNELS.remove(channel);
            }
            channel = null;
            post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
            return 0;
        }
    }

    public int muteLocalAudioStream(boolean muted) {
        audioMuted = muted;
        return 0;
    }

    public boolean isLocalAudioMuted() {
        return audioMuted;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        videoConfiguration = configuration;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localVideo = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteVideos.put(canvas.uid, canvas);
        return 0;
    }

    /** Turns from the front camera to the back one and again. */
    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }
}
