/*
 * Places an outgoing voice call to the user whose id arrives in the "uid" intent extra, and uses
 * that same id as the Agora channel name. initData loads the caller's profile and creates the
 * RtcEngine. It then asks the server for a channel token, and only when that arrives does it join
 * the channel, start a looping ring and start a once-per-second handler tick. In parallel it sends
 * a Rong IM custom call message to the callee. The Agora event handler sets mJoinStatus and stops
 * the ring when the remote user joins, and closes the screen when they go offline. Hang-up, a
 * 30-second unanswered timeout and a "1002" EventBus event all end in leaveChannel plus finish,
 * and onDestroy releases the engine, player and handler.
 */
package com.melnemex.huaxiang.im.im_chat.voice;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.MyFriendInfo;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.RongImUtils;
import com.melnemex.huaxiang.im.im_chat.bean.EventCallVoiceBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.VoiceCallEnd_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.VoiceCall_Message;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 语音通话
 */
public class VoiceCallActivity extends BaseActivity {

    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.call_hint)
    TextView callHint;
    @BindView(R.id.ll_mute)
    LinearLayout llMute;
    @BindView(R.id.ll_hangup)
    LinearLayout llHangup;
    @BindView(R.id.ll_speakerphone)
    LinearLayout llSpeakerphone;
    @BindView(R.id.iv_mute)
    ImageView ivMute;
    @BindView(R.id.iv_speakerphone)
    ImageView ivSpeakerphone;

    /**
     * Signed-in user's profile from AppConfig. Its id, nickname and avatar fill every outgoing
     * call message, and its id is the Agora user account, so it must be set before
     * initializeAndJoinChannel runs.
     */
    private UserInfoBean userInfo;
    /**
     * 铃声播放
     */
    private MediaPlayer mPlayer;
    /**
     * Both are set together from the "uid" extra, so the Agora channel is named after the peer and
     * that same value is sent as channelName in every call message.
     */
    private String mChannelName, mToUid;
    /**
     * 静音状态
     */
    private boolean mMuteStatus = false;
    /**
     * 扬声器状态
     */
    private boolean mSpeakerphoneStatus = false;

    private RtcEngine mRtcEngine;

    /**
     * Becomes true only inside onUserJoined's UI-thread runnable. Once true, the countdown stops
     * and hang-up skips the end-call message.
     */
    private boolean mJoinStatus = false;
    /**
     * Ticks counted while unanswered. Ticks at 0 s through 29 s raise it from 0 to 30, so the tick
     * at about 30 s takes the timeout branch.
     */
    private int mCountDown;

    /**
     * Drives the ringing timeout. Each what==0 message stops the loop if answered, reschedules
     * itself one second later if under 30 ticks, or else sends a type "1003" end message and
     * closes.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mJoinStatus) {
                    // Not rescheduling here is what ends the loop after the callee joins.
                    mHandler.removeMessages(0);
                } else if (mCountDown < 30) {
                    mCountDown ++;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    ToastUtils.showShortToastCenter(mContext, "暂无人接听");
                    JSONObject object = new JSONObject();
                    object.put("type", "1003");
                    object.put("userId", userInfo.getData().getUserId());
                    object.put("name", userInfo.getData().getNickName());
                    object.put("avatar", userInfo.getData().getAvatar());
                    object.put("channelName", mChannelName);
                    VoiceCallEnd_Message message = VoiceCallEnd_Message.obtain(object.toString());
                    // Leaving the channel and finishing happen in both onSuccess and onError, so
                    // the screen closes whether or not the end message was delivered.
                    RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.PRIVATE, message), "", "",
                            new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(io.rong.imlib.model.Message message) {

                                }

                                @Override
                                public void onSuccess(io.rong.imlib.model.Message message) {
                                    mRtcEngine.leaveChannel();
                                    finish();
                                }

                                @Override
                                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                    mRtcEngine.leaveChannel();
                                    finish();
                                }
                            });
                }
            }
        }
    };

    /**
     * Registered on EventBus while it is open, for the events its @Subscribe methods take.
     */
    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_voice_call;
    }

    @Override
    public void initData() {
        // Keeps the display on while the call screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mChannelName = mToUid = getIntent().getStringExtra("uid");
        // initUserInfo needs only mToUid, so it can run before userInfo is loaded.
        initUserInfo();

        // This must come before initializeAndJoinChannel, which reads the user id for the Agora
        // account and the token request.
        userInfo = AppConfig.getUserInfo(mContext);
        initializeAndJoinChannel();

        // The invite carries type "1001". All three send callbacks are empty, so a failed invite
        // still leaves the caller ringing until timeout or hang-up.
        JSONObject object = new JSONObject();
        object.put("type", "1001");
        object.put("userId", userInfo.getData().getUserId());
        object.put("name", userInfo.getData().getNickName());
        object.put("avatar", userInfo.getData().getAvatar());
        object.put("channelName", mChannelName);
        VoiceCall_Message message = VoiceCall_Message.obtain(object.toString());
        RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.PRIVATE, message), "", "",
                new IRongCallback.ISendMessageCallback() {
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

    /**
     * Each branch acts only when StringUtil.isFastClick() returns true, in addition to the
     * debouncing listener the binding installs.
     */
    @OnClick({R.id.ll_mute, R.id.ll_hangup, R.id.ll_speakerphone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mute:
                if (StringUtil.isFastClick()) {
                    // Flips the flag and swaps the icon, then passes the new flag to the engine to
                    // mute or resume the local audio stream.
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
            case R.id.ll_hangup:
                if (StringUtil.isFastClick()) {
                    // Before the callee joins, a type "1002" end message is sent and the screen
                    // closes from its callback. After joining, the channel is left at once without
                    // any message.
                    if (!mJoinStatus) {
                        JSONObject object = new JSONObject();
                        object.put("type", "1002");
                        object.put("userId", userInfo.getData().getUserId());
                        object.put("name", userInfo.getData().getNickName());
                        object.put("avatar", userInfo.getData().getAvatar());
                        object.put("channelName", mChannelName);
                        VoiceCallEnd_Message message = VoiceCallEnd_Message.obtain(object.toString());
                        RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.PRIVATE, message), "", "",
                                new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(io.rong.imlib.model.Message message) {

                                    }

                                    @Override
                                    public void onSuccess(io.rong.imlib.model.Message message) {
                                        mRtcEngine.leaveChannel();
                                        finish();
                                    }

                                    @Override
                                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                        mRtcEngine.leaveChannel();
                                        finish();
                                    }
                                });
                    } else {
                        mRtcEngine.leaveChannel();
                        finish();
                    }
                }
                break;
            case R.id.ll_speakerphone:
                if (StringUtil.isFastClick()) {
                    // Same toggle pattern as mute, applied to speaker output through
                    // setEnableSpeakerphone.
                    if (!mSpeakerphoneStatus) {
                        mSpeakerphoneStatus = true;
                        ivSpeakerphone.setBackgroundResource(R.mipmap.call_speakerphone_open_icon);
                    } else {
                        mSpeakerphoneStatus = false;
                        ivSpeakerphone.setBackgroundResource(R.mipmap.call_speakerphone_icon);
                    }
                    mRtcEngine.setEnableSpeakerphone(mSpeakerphoneStatus);
                }
                break;
        }
    }

    /**
     * Shows the callee's name and avatar. It first tries the RongUserInfoManager cache and, when
     * that returns null, falls back to a getFriendInfo request keyed by mToUid. Glide loads are
     * skipped if the activity is already destroyed.
     */
    private void initUserInfo() {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(mToUid);
        if (info != null) {
            name.setText(info.getName());
            if (!GlideUtils.isDestroy(this)) {
                GlideUtils.glideRoundedImage(mContext, String.valueOf(info.getPortraitUri()), head);
            }
        } else {
            JSONObject object = new JSONObject();
            object.put("userId", mToUid);
            UserMapper.getFriendInfo(object.toString(), new OkGoStringCallBack<MyFriendInfo>(mContext, MyFriendInfo.class, false) {
                @Override
                protected void onSuccess2Bean(MyFriendInfo myFriendInfo) {
                    // A response without data leaves the name and avatar views as they were.
                    if (myFriendInfo.getData() != null) {
                        name.setText(myFriendInfo.getData().getNickName());
                        if (!GlideUtils.isDestroy(VoiceCallActivity.this)) {
                            GlideUtils.glideRoundedImage(VoiceCallActivity.this.mContext, String.valueOf(myFriendInfo.getData().getAvatar()), head);
                        }
                    }
                }
            });
        }
    }

    /**
     * Creates the engine synchronously, then requests a token for this user account and channel.
     * Joining, the countdown and the ring start only in onSuccess2Bean, so nothing rings or times
     * out until that response arrives.
     */
    private void initializeAndJoinChannel() {
        try {
            mRtcEngine = RtcEngine.create(mContext, AppConfig.mAgoraId, mRtcEventHandler);
            mRtcEngine.registerLocalUserAccount(AppConfig.mAgoraId, userInfo.getData().getUserId());
        } catch (Exception e) {
            // Any creation or registration failure is rethrown unchecked and propagates out of
            // initData, dropping the original exception.
            throw new RuntimeException("Check the error");
        }

        JSONObject object = new JSONObject();
        object.put("userAccount", userInfo.getData().getUserId());
        object.put("channelName", mChannelName);
        RongImUtils.getAgoraToken(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean bean) {
                // A reply that comes after the screen closed (onDestroy nulls mHandler) starts
                // nothing: no join, no countdown and no ring.
                if (mHandler == null) {
                    return;
                }
                // bean.getData() is the token. The join uses the same user account registered on
                // the engine above.
                mRtcEngine.joinChannelWithUserAccount(bean.getData(), mChannelName, userInfo.getData().getUserId());
                // The countdown and the ring start together, so the 30-tick timeout is measured
                // from the join request.
                mHandler.sendEmptyMessage(0);
                startRinging();
            }
        });
    }

    private void startRinging() {
        mPlayer = startRinging(R.raw.basic_ring);
    }

    /**
     * View, player and flag changes are posted with runOnUiThread, so they run on the main thread
     * alongside the handler and click code that read the same state.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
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
                    callHint.setVisibility(View.GONE);
                    // The ring is stopped and released only if still playing. Setting it to null
                    // keeps onDestroy from touching it again.
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.stop();
                        mPlayer.release();
                        mPlayer = null;
                    }
                    // The next handler tick sees this and stops the countdown. Hang-up also
                    // switches to the no-message path.
                    mJoinStatus = true;
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // Any remote user going offline, whatever the reason, ends the call on this side.
            super.onUserOffline(uid, reason);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(mContext, "对方已挂断");
                    mRtcEngine.leaveChannel();
                    finish();
                }
            });
        }
    };

    /**
     * Creates a looping player for a raw resource and starts it immediately. The caller keeps the
     * returned player and must stop and release it.
     */
    private MediaPlayer startRinging(int raw) {
        MediaPlayer player = MediaPlayer.create(this, raw);
        player.setLooping(true);
        player.start();
        return player;
    }

    /**
     * Receives call events on the main thread. Only type "1002" is handled, closing the call with
     * a toast; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void informVoice(EventCallVoiceBean eventBean) {
        if (eventBean.getType().equals("1002")) {
            ToastUtils.showShortToast(mContext, "对方已拒绝");
            mRtcEngine.leaveChannel();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers every exit path: it leaves the channel and destroys the engine, releases a
        // still-playing ring, and drops queued handler messages so no tick runs after the screen
        // has finished.
        super.onDestroy();
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Left empty so the back button cannot close the call screen; only hang-up, timeout or a
     * remote event finishes it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected boolean isNeedStatusImmersion() {
        return true;
    }

    protected boolean isNavigationBarHidden() {
        return true;
    }
}
