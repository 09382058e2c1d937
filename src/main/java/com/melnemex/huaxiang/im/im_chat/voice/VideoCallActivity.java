/*
 * Places an outgoing one-to-one video call. It creates an Agora RtcEngine, shows the camera
 * preview, fetches a token and joins a channel named after the callee's id. It sends call-control
 * messages to the callee as Rong IM custom messages. While a looping ringtone plays, a Handler
 * ticks once a second for about 30 seconds. The engine callbacks set mJoinStatus when the callee
 * joins and end the call when they leave. Hangup, rejection events and the timeout all end through
 * initExit, and switchView swaps the two video surfaces between rlRemoteContainer and flContainer.
 */
package com.melnemex.huaxiang.im.im_chat.voice;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.RongImUtils;
import com.melnemex.huaxiang.im.im_chat.bean.EventCallVoiceBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.VideoCallEnd_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.VideoCall_Message;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class VideoCallActivity extends BaseActivity {

    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;
    @BindView(R.id.ll_mute)
    LinearLayout llMute;
    @BindView(R.id.ll_hangup)
    LinearLayout llHangup;
    @BindView(R.id.ll_switchVideo)
    LinearLayout ll_switchVideo;
    @BindView(R.id.rl_operate_bottom)
    RelativeLayout rlOperateBottom;
    @BindView(R.id.rl_remoteContainer)
    RelativeLayout rlRemoteContainer;
    @BindView(R.id.fl_Container)
    FrameLayout flContainer;
    @BindView(R.id.iv_switch_video)
    ImageView iv_switch_video;
    @BindView(R.id.iv_mute)
    ImageView ivMute;

    private RtcEngine mRtcEngine;

    /**
     * true 静音
     */
    private boolean mMuteStatus = false;
    /**
     * Only chooses which switch-camera icon is shown; the engine tracks which camera is active on
     * its own.
     */
    private boolean mCameraStatus = false;
    /**
     * Becomes true when the first remote user joins; the timeout handler and the hangup button
     * both branch on it.
     */
    private boolean mJoinStatus = false;
    private String mToUid;
    private UserInfoBean mUserInfo;
    private String mChannelName; // 房间名称
    /**
     * Despite the name, holds the caller's own camera preview (uid 0, bound in setupLocalVideo),
     * not the callee's video.
     */
    private VideoCanvas mRemoteVideo_Canvas;
    /**
     * Despite the name, holds the callee's video canvas, created in onUserJoined; once it is
     * non-null, later joins are ignored.
     */
    private VideoCanvas mLocalVideo_Canvas;
    /**
     * Counts handled timer ticks; it starts at 0 and nothing resets it.
     */
    private int mCountDown;
    /**
     * Looping ringtone started after joining; stopped and cleared when a remote user joins while
     * it is playing.
     */
    private MediaPlayer mPlayer;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mJoinStatus) {
                    mHandler.removeMessages(0);
                } else {
                    if (mCountDown < 30) {
                        mCountDown++;
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        ToastUtils.showShortToastCenter(mContext, "暂无人接听");
                        // Builds a type "1003" end message with the caller's id, name, avatar and
                        // channel. The screen exits whether the send succeeds or fails, so it
                        // never waits on a network error.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "1003");
                        jsonObject.put("userId", mUserInfo.getData().getUserId());
                        jsonObject.put("name", mUserInfo.getData().getNickName());
                        jsonObject.put("avatar", mUserInfo.getData().getAvatar());
                        jsonObject.put("channelName", mChannelName);
                        VideoCallEnd_Message message = VideoCallEnd_Message.obtain(jsonObject.toString());
                        RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.PRIVATE, message),
                                "", "", new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(io.rong.imlib.model.Message message) {

                                    }

                                    @Override
                                    public void onSuccess(io.rong.imlib.model.Message message) {
                                        initExit(false);
                                    }

                                    @Override
                                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                        initExit(false);
                                    }
                                });
                    }
                }
            }
        }
    };

    /**
     * The engine must exist before the video config and preview calls use mRtcEngine, and
     * joinChannel only starts an asynchronous token request. The type "1001" invite is sent at
     * once, before the join completes, and its send result is ignored.
     */
    private void initEngineAndJoinChannel() {
        initializeEngine();
        setupVideoConfig();
        setupLocalVideo();
        joinChannel();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "1001");
        jsonObject.put("userId", mUserInfo.getData().getUserId());
        jsonObject.put("name", mUserInfo.getData().getNickName());
        jsonObject.put("avatar", mUserInfo.getData().getAvatar());
        jsonObject.put("channelName", mChannelName);
        VideoCall_Message message = VideoCall_Message.obtain(jsonObject.toString());
        RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.PRIVATE, message),
                "", "", new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    private void startRinging() {
        mPlayer = startRinging(R.raw.basic_ring);
    }

    /**
     * Creates a MediaPlayer for the raw resource, loops it and starts it; the caller keeps the
     * returned reference so it can be stopped later.
     */
    private MediaPlayer startRinging(int rawId) {
        MediaPlayer mp = MediaPlayer.create(this, rawId);
        mp.setLooping(true);
        mp.start();
        return mp;
    }

    /**
     * Ends the call and closes the screen. With isCall false only the preview surface is detached;
     * this is the path used before anyone joined. With true both the preview and the callee's
     * surface are detached and both fields are cleared. The channel is left in both cases, and the
     * engine itself is destroyed in onDestroy.
     */
    private void initExit(boolean isCall) {
        if (!isCall) {
            removeFromParent(mRemoteVideo_Canvas);
            mRemoteVideo_Canvas = null;
            mRtcEngine.leaveChannel();
            finish();
        } else {
            removeFromParent(mRemoteVideo_Canvas);
            mRemoteVideo_Canvas = null;
            removeFromParent(mLocalVideo_Canvas);
            mLocalVideo_Canvas = null;
            mRtcEngine.leaveChannel();
            finish();
        }
    }

    /**
     * Creates the engine bound to mRtcEventHandler and registers the current user's id as the
     * local account. Any failure becomes a RuntimeException, so every later call can rely on
     * mRtcEngine being non-null.
     */
    private void initializeEngine() {
        try {
            mRtcEngine = RtcEngine.create(mContext, AppConfig.mAgoraId, mRtcEventHandler);
            mRtcEngine.registerLocalUserAccount(AppConfig.mAgoraId, mUserInfo.getData().getUserId());
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Enables video and encodes at 1280x720, 24 fps and standard bitrate, locked to portrait.
     */
    private void setupVideoConfig() {
        mRtcEngine.enableVideo();
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                VideoEncoderConfiguration.STANDARD_BITRATE, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    /**
     * Creates the caller's preview surface, places it in rlRemoteContainer and binds it with uid
     * 0, the uid the engine uses for the local user.
     */
    private void setupLocalVideo() {
        SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
        rlRemoteContainer.addView(surfaceView);
        mRemoteVideo_Canvas = new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        mRtcEngine.setupLocalVideo(mRemoteVideo_Canvas);
    }

    /**
     * Requests a token for this user and channel. Only when the request succeeds while the screen
     * is open does it join with that token, start the timeout ticks and start ringing. If the
     * request fails, neither the timer nor the ringtone ever starts.
     */
    private void joinChannel() {
        JSONObject mapObject = new JSONObject();
        mapObject.put("userAccount", mUserInfo.getData().getUserId());
        mapObject.put("channelName", mChannelName);
        RongImUtils.getAgoraToken(mapObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean baseBean) {
                // A reply that comes after the screen closed (onDestroy nulls mHandler) starts
                // nothing: no join, no countdown and no ring.
                if (mHandler == null) {
                    return;
                }
                mRtcEngine.joinChannelWithUserAccount(baseBean.getData(), mChannelName, mUserInfo.getData().getUserId());
                mHandler.sendEmptyMessage(0);
                startRinging();
            }
        });
    }

    /**
     * These callbacks touch views, so each one posts its work to the main thread with
     * runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
        }

        /**
         * 远端加入
         */
        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mJoinStatus = true;
                    rlHint.setVisibility(View.GONE);
                    if (mPlayer != null) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.stop();
                            mPlayer.release();
                            mPlayer = null;
                        }
                    }
                    // The callee's view goes into flContainer unless the preview already occupies
                    // it, in which case it goes into rlRemoteContainer.
                    ViewGroup parent = flContainer;
                    if (flContainer.indexOfChild(mRemoteVideo_Canvas.view) > -1) {
                        parent = rlRemoteContainer;
                    }
                    // Do nothing if there is already render view
                    if (mLocalVideo_Canvas != null) {
                        return;
                    }
                    SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
                    // Views in flContainer are marked as media overlays, so their surface draws
                    // above the surface in rlRemoteContainer.
                    if (parent == flContainer) {
                        surfaceView.setZOrderMediaOverlay(true);
                    } else {
                        surfaceView.setZOrderMediaOverlay(false);
                    }
                    parent.addView(surfaceView);
                    mLocalVideo_Canvas = new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                    mRtcEngine.setupRemoteVideo(mLocalVideo_Canvas);
                    // Trace from the first join: the preview is in rlRemoteContainer and the
                    // callee was just added to flContainer. The first switch moves the preview
                    // into flContainer as an overlay. The second moves the callee into
                    // rlRemoteContainer as a non-overlay, so the callee's view and the preview
                    // trade containers.
                    switchView(mRemoteVideo_Canvas);
                    switchView(mLocalVideo_Canvas);
                }
            });
        }

        /**
         * 远端离开
         */
        @Override
        public void onUserOffline(final int uid, int reason) {
            super.onUserOffline(uid, reason);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(mContext, "对方已挂断");
                    // The remote user left, so both surfaces are detached before the screen exits.
                    initExit(true);
                }
            });
        }
    };

    /**
     * Detaches the canvas's view and returns the group it was in. It returns null when the canvas
     * is null or the view has no parent, and switchView uses that result to decide where the view
     * goes.
     */
    private ViewGroup removeFromParent(VideoCanvas canvas) {
        if (canvas != null) {
            ViewParent parent = canvas.view.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(canvas.view);
                return group;
            }
        }
        return null;
    }

    /**
     * Moves the view to the other container and sets its overlay flag to match. A null canvas or a
     * detached view gives a null parent, so nothing is added and canvas.view is never read.
     */
    private void switchView(VideoCanvas canvas) {
        ViewGroup parent = removeFromParent(canvas);
        if (parent == rlRemoteContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(true);
            }
            flContainer.addView(canvas.view);
        } else if (parent == flContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(false);
            }
            rlRemoteContainer.addView(canvas.view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void informVoice(EventCallVoiceBean bean) {
        if (bean.getType().equals("1002")) {
            ToastUtils.showShortToast(mContext, "对方已拒绝");
            initExit(false);
        }
    }

    @Override
    public void initData() {
        // Keeps the screen on for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mToUid = getIntent().getStringExtra("uid");
        // The channel is named after the callee's id, and that name goes into every call message
        // sent from here.
        mChannelName = mToUid;
        mUserInfo = AppConfig.getUserInfo(mContext);
        initEngineAndJoinChannel();//初始化引擎并加入频道
    }

    @Override
    protected boolean isNeedStatusImmersion() {
        return true;
    }

    /**
     * Registered on EventBus while it is open, for the events its @Subscribe methods take.
     */
    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_video_call;
    }

    @OnClick({R.id.ll_mute, R.id.ll_hangup, R.id.ll_switchVideo, R.id.fl_Container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mute:
                // Each button action runs only when StringUtil.isFastClick returns true.
                if (StringUtil.isFastClick()) {
                    if (!mMuteStatus) {
                        mMuteStatus = true;
                        ivMute.setBackgroundResource(R.mipmap.call_mute_open_icon);
                    } else {
                        mMuteStatus = false;
                        ivMute.setBackgroundResource(R.mipmap.call_mute_icon);
                    }
                    // Stops or resumes publishing the local audio to match the new state.
                    mRtcEngine.muteLocalAudioStream(mMuteStatus);
                }
                break;
            case R.id.ll_hangup:
                if (StringUtil.isFastClick()) {
                    // Once connected, hanging up simply leaves. Before that, a type "1002" end
                    // message is sent first, and the screen exits on either send outcome.
                    if (mJoinStatus) {
                        initExit(true);
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "1002");
                        jsonObject.put("userId", mUserInfo.getData().getUserId());
                        jsonObject.put("name", mUserInfo.getData().getNickName());
                        jsonObject.put("avatar", mUserInfo.getData().getAvatar());
                        jsonObject.put("channelName", mChannelName);
                        VideoCallEnd_Message message = VideoCallEnd_Message.obtain(jsonObject.toString());
                        RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.PRIVATE, message),
                                "", "", new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(io.rong.imlib.model.Message message) {

                                    }

                                    @Override
                                    public void onSuccess(io.rong.imlib.model.Message message) {
                                        initExit(false);
                                    }

                                    @Override
                                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                        initExit(false);
                                    }
                                });
                    }
                }
                break;
            case R.id.ll_switchVideo:
                if (StringUtil.isFastClick()) {
                    if (!mCameraStatus) {
                        mCameraStatus = true;
                        iv_switch_video.setBackgroundResource(R.mipmap.call_switch_video_open_icon);
                    } else {
                        mCameraStatus = false;
                        iv_switch_video.setBackgroundResource(R.mipmap.call_switch_video_icon);
                    }
                    // Switches between the device cameras; mCameraStatus only tracks which icon to
                    // show.
                    mRtcEngine.switchCamera();
                }
                break;
            // Tapping flContainer swaps the two surfaces between containers. Before anyone joins,
            // mLocalVideo_Canvas is null, so only the preview moves, from rlRemoteContainer into
            // flContainer.
            case R.id.fl_Container:
                switchView(mLocalVideo_Canvas);
                switchView(mRemoteVideo_Canvas);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

}
