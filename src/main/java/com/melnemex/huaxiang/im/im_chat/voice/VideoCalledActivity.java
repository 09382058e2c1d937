/*
 * Incoming video-call screen: it reads the caller from the "info" intent extra, shows their name
 * and avatar, loops a ringtone and starts a one-second handler countdown that closes the screen if
 * nobody joins in time. Answering asks for audio, camera and storage permissions. Once they are
 * granted, doSomeThings creates the RTC engine, sets 720p video, puts the local preview in
 * flContainer, fetches a channel token and joins. The engine callbacks stop the ringtone on join,
 * build the remote view when the peer appears and tear everything down when the peer leaves.
 * Declining sends a "1002" custom message to the caller, EventBus events can close the screen from
 * outside, and tapping flContainer swaps the two video views between containers.
 */
package com.melnemex.huaxiang.im.im_chat.voice;

import android.Manifest;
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.RongImUtils;
import com.melnemex.huaxiang.im.im_chat.bean.EventCallVoiceBean;
import com.melnemex.huaxiang.im.im_chat.bean.VoiceCallBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.VideoCallEnd_Message;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCalledActivity extends BaseActivity {
    @BindView(R.id.rl_remote)
    RelativeLayout rlRemote;
    @BindView(R.id.iv_mute)
    ImageView ivMute;
    @BindView(R.id.ll_mute)
    LinearLayout llMute;
    @BindView(R.id.ll_hangup_after)
    LinearLayout llHangupAfter;
    @BindView(R.id.iv_switch_video)
    ImageView ivSwitchVideo;
    @BindView(R.id.ll_switchVideo)
    LinearLayout llSwitchVideo;
    @BindView(R.id.rl_after)
    RelativeLayout rlAfter;
    @BindView(R.id.fl_Container)
    FrameLayout flContainer;
    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.call_hint)
    TextView callHint;
    @BindView(R.id.ll_hangup)
    LinearLayout llHangup;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.rl_before)
    RelativeLayout rlBefore;

    private UserInfoBean userInfo;
    private VoiceCallBean mVoiceCallBean;
    /**
     * Number of countdown ticks handled so far. It is compared against 35 with one-second delays,
     * so an unanswered screen closes about 35 seconds after initData.
     */
    private int mCountDown;
    private ArrayList<String> mPermission;
    private MediaPlayer mPlayer;
    /**
     * Mirrors the mute icon and is passed as-is to muteLocalAudioStream, so true means local audio
     * is not sent.
     */
    private boolean mMuteStatus = false;
    /**
     * Only selects the switch-camera icon; switchCamera flips the camera on every call no matter
     * what this holds.
     */
    private boolean mCameraStatus = false;
    /**
     * Set on the UI thread in onJoinChannelSuccess; the countdown handler stops rescheduling once
     * it reads true.
     */
    private boolean mJoinStatus;
    /**
     * Request code handed to getPermissions and matched again in doSomeThings to start the call.
     */
    private int CHAT_VIDEO_CALL = 0x01;
    /**
     * Stays null until answer permissions are granted; mute, switch-camera and hang-up-after all
     * call into it, so they assume the call was answered first.
     */
    private RtcEngine mRtcEngine;
    /**
     * Remote canvas is created only in onUserJoined, local canvas (uid 0) in setupLocalVideo;
     * initEnd resets both to null.
     */
    private VideoCanvas mRemoteVideo_Canvas;
    private VideoCanvas mLocalVideo_Canvas;

    /**
     * Delivered on the main thread. "1003" (no answer) and "1002" (caller cancelled, the same code
     * this screen sends on decline) each show a toast and close the screen; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void informVoice(EventCallVoiceBean event) {
        switch (event.getType()) {
            case "1003":
                ToastUtils.showShortToast(mContext, "暂无人接听");
                finish();
                break;
            case "1002":
                ToastUtils.showShortToast(mContext, "对方已取消");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Keeps the display on for the whole ring-and-call period.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String info = getIntent().getStringExtra("info");
        mVoiceCallBean = JSON.parseObject(info, VoiceCallBean.class);
        // Parsing can yield null, so name and avatar are filled only when the bean exists; the
        // hang-up and join paths later read it without this check.
        if (null != mVoiceCallBean) {
            name.setText(mVoiceCallBean.getName());
            if (!GlideUtils.isDestroy(this)) {
                GlideUtils.glideRoundedImage(mContext, mVoiceCallBean.getAvatar(), head);
            }
        }

        mPermission = new ArrayList<>();
        userInfo = AppConfig.getUserInfo(mContext);
        // The ringtone starts before the countdown; message 0 sent with no delay runs the first
        // tick at once.
        startRinging();
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @OnClick({R.id.ll_mute, R.id.ll_hangup_after, R.id.ll_switchVideo, R.id.fl_Container, R.id.ll_hangup, R.id.ll_answer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mute:
                // Each action runs only when StringUtil.isFastClick returns true.
                if (StringUtil.isFastClick()) {
                    if (!mMuteStatus) {
                        mMuteStatus = true;
                        ivMute.setBackgroundResource(R.mipmap.call_mute_open_icon);
                    } else {
                        mMuteStatus = false;
                        ivMute.setBackgroundResource(R.mipmap.call_mute_icon);
                    }
                    mRtcEngine.muteLocalAudioStream(mMuteStatus);
                }
                break;
            case R.id.ll_hangup_after:
                initEnd();
                break;
            case R.id.ll_switchVideo:
                if (StringUtil.isFastClick()) {
                    if (!mCameraStatus) {
                        mCameraStatus = true;
                        ivSwitchVideo.setBackgroundResource(R.mipmap.call_switch_video_open_icon);
                    } else {
                        mCameraStatus = false;
                        ivSwitchVideo.setBackgroundResource(R.mipmap.call_switch_video_icon);
                    }
                    mRtcEngine.switchCamera();
                }
                break;
            // Both canvases move to the opposite container. Example: local in flContainer and
            // remote in rlRemote become local in rlRemote and remote in flContainer. A null canvas
            // is a no-op in switchView.
            case R.id.fl_Container:
                switchView(mLocalVideo_Canvas);
                switchView(mRemoteVideo_Canvas);
                break;
            case R.id.ll_hangup:
                if (StringUtil.isFastClick()) {
                    // Decline payload: type "1002" plus this user's id, nickname, avatar and the
                    // channel, so the caller can match it to the call.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "1002");
                    jsonObject.put("userId", userInfo.getData().getUserId());
                    jsonObject.put("name", userInfo.getData().getNickName());
                    jsonObject.put("avatar", userInfo.getData().getAvatar());
                    jsonObject.put("channelName", mVoiceCallBean.getChannelName());

                    // Addressed as a private conversation to the caller's userId.
                    io.rong.imlib.model.Message mMessage = io.rong.imlib.model.Message.obtain(mVoiceCallBean.getUserId(), Conversation.ConversationType.PRIVATE, VideoCallEnd_Message.obtain(jsonObject.toString()));

                    // The screen closes on both success and error, so a failed send still ends the
                    // ringing screen; onAttached needs no action.
                    RongImUtils.sendCustomMessage(mMessage, "", "", new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {

                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            finish();
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                            finish();
                        }
                    });
                }
                break;
            case R.id.ll_answer:
                if (StringUtil.isFastClick()) {
                    // Cleared first so repeated taps do not pile up duplicate permissions.
                    mPermission.clear();
                    mPermission.add(Manifest.permission.RECORD_AUDIO);
                    mPermission.add(Manifest.permission.CAMERA);
                    mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    getPermissions(CHAT_VIDEO_CALL, mPermission);
                }
                break;
        }
    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        // Order matters: the engine must exist before video is configured, the preview is attached
        // and the channel is joined.
        if (requestCode == CHAT_VIDEO_CALL) {
            initializeEngine();
            setupVideoConfig();
            setupLocalVideo();
            joinChannel();
        }
    }

    private void initializeEngine() {
        try {
            // The engine is created with the app id and mRtcEventHandler, then the user id is
            // registered as the local account used later by joinChannelWithUserAccount. Any
            // failure is rethrown as RuntimeException rather than leaving mRtcEngine null.
            mRtcEngine = RtcEngine.create(mContext, AppConfig.mAgoraId, mRtcEventHandler);
            mRtcEngine.registerLocalUserAccount(AppConfig.mAgoraId, userInfo.getData().getUserId());
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void setupVideoConfig() {
        mRtcEngine.enableVideo();
        // Encodes at 1280x720 and 24 fps with the orientation fixed to portrait.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    private void setupLocalVideo() {
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // An overlay z-order lets the preview in the small flContainer draw above the remote
        // surface in rlRemote.
        surface.setZOrderMediaOverlay(true);
        flContainer.addView(surface);
        mLocalVideo_Canvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        mRtcEngine.setupLocalVideo(mLocalVideo_Canvas);
    }

    private void joinChannel() {
        // The token request body carries the user account and channel. On success the returned
        // data is used as the token to join, and the pre-answer panel is hidden.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userAccount", userInfo.getData().getUserId());
        jsonObject.put("channelName", mVoiceCallBean.getChannelName());
        RongImUtils.getAgoraToken(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean baseBean) {
                mRtcEngine.joinChannelWithUserAccount(baseBean.getData(), mVoiceCallBean.getChannelName(), userInfo.getData().getUserId());
                rlBefore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Detaches both surfaces and nulls the canvases so later switchView or removeFromParent calls
     * skip them, then leaves the channel and finishes; onDestroy later destroys the engine.
     */
    private void initEnd() {
        removeFromParent(mLocalVideo_Canvas);
        mLocalVideo_Canvas = null;

        removeFromParent(mRemoteVideo_Canvas);
        mRemoteVideo_Canvas = null;

        leaveChannel();
    }

    private void leaveChannel() {
        mRtcEngine.leaveChannel();
        finish();
    }

    /**
     * Moves a canvas to the other container and sets the overlay flag true only in flContainer, so
     * whatever sits there draws on top. A view with no parent is left alone; a view in any other
     * parent is removed and not re-added.
     */
    private void switchView(VideoCanvas canvas) {
        ViewGroup parent = removeFromParent(canvas);
        if (parent == flContainer) {

            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(false);
            }
            rlRemote.addView(canvas.view);
        } else if (parent == rlRemote) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(true);
            }
            flContainer.addView(canvas.view);
        }
    }

    /**
     * Returns the container the view was taken from, or null for a null canvas or a detached view;
     * switchView uses the result to decide where the view goes.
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
     * Callbacks arrive off the UI thread, so every view or field change is posted with
     * runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mJoinStatus = true;
                    rlBefore.setVisibility(View.GONE);
                    // Stops the countdown through mJoinStatus and releases the ringtone only if it
                    // is still playing.
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.stop();
                        mPlayer.release();
                        mPlayer = null;
                    }
                }
            });
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The remote view goes to rlRemote by default. If a swap already moved the
                    // local view into rlRemote, it goes to flContainer instead. This reads
                    // mLocalVideo_Canvas.view, so the local canvas must exist.
                    VideoCanvas canvas = mLocalVideo_Canvas;
                    ViewGroup displayedContainer = rlRemote;
                    if (displayedContainer.indexOfChild(canvas.view) > -1) {
                        displayedContainer = flContainer;
                    }

                    // Only the first remote user gets a view; later joins return here without
                    // creating another.
                    if (mRemoteVideo_Canvas != null) {
                        return;
                    }

                    SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
                    surface.setZOrderMediaOverlay(displayedContainer == flContainer);
                    displayedContainer.addView(surface);

                    mRemoteVideo_Canvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                    mRtcEngine.setupRemoteVideo(mRemoteVideo_Canvas);
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Peer left: toast, then the same teardown as hang-up-after.
                    ToastUtils.showShortToast(mContext, "对方已挂断");
                    initEnd();
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ringtone is released only if still playing. The engine leaves and is destroyed, and
        // pending ticks are dropped before the handler is nulled.
        if (null != mPlayer && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void startRinging() {
        mPlayer = startRinging(R.raw.basic_tones);
    }

    /**
     * MediaPlayer.create returns a prepared player; looping keeps it ringing until something stops
     * it.
     */
    private MediaPlayer startRinging(int id) {
        MediaPlayer ringer =
                android.media.MediaPlayer.create(this, id);
        ringer.setLooping(true);
        ringer.start();
        return ringer;
    }

    // Ticks once per second until the call is joined; closes the screen after 35 unanswered ticks
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mJoinStatus) {
                    // Once joined, pending ticks are dropped and nothing is rescheduled.
                    mHandler.removeMessages(0);
                } else if (mCountDown < 35) {
                    mCountDown++;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    // Counting starts at 0, so the 36th message finds mCountDown equal to 35 and
                    // closes the screen, about 35 seconds after the first tick.
                    finish();
                }
            }
        }
    };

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
        return R.layout.activity_video_called;
    }

    /**
     * Back is swallowed, so the screen ends only through a hang-up, the timeout, an EventBus event
     * or the peer going offline.
     */
    @Override
    public void onBackPressed() {

    }
}
