/*
 * Shows an incoming voice call to the callee: it reads the caller from the intent extra "info",
 * plays a looping ringtone and starts a one-second tick that closes the screen if no channel has
 * been joined in time. Answering requests audio and storage permissions. When the base class calls
 * doSomeThings with VOICE_CODE, the RTC engine is created, a short-lived token is fetched for the
 * channel, and the channel is joined under the user's account. A successful join sets mJoinStatus,
 * swaps the pre-answer panel for the in-call panel and stops the ringtone. Hanging up before
 * answering sends a custom end message to the caller; EventBus commands and the remote user going
 * offline also close the screen, and onDestroy releases the engine, the player and the handler.
 */
package com.melnemex.huaxiang.im.im_chat.voice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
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
import com.melnemex.huaxiang.im.im_chat.custom_message.VoiceCallEnd_Message;
import com.lzy.okgo.model.Response;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Description：语音通话--被叫对话框
 */
public class VoiceCalledActivity extends BaseActivity {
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
    @BindView(R.id.ll_before)
    LinearLayout llBefore;
    @BindView(R.id.ll_mute)
    LinearLayout llMute;
    @BindView(R.id.ll_hangup_after)
    LinearLayout llHangupAfter;
    @BindView(R.id.ll_speakerphone)
    LinearLayout llSpeakerphone;
    @BindView(R.id.rl_after)
    RelativeLayout rlAfter;
    @BindView(R.id.iv_mute)
    ImageView ivMute;
    @BindView(R.id.iv_speakerphone)
    ImageView ivSpeakerphone;
    /**
     * Created once in initData and refilled on every answer click that passes the fast-click
     * check.
     */
    private ArrayList<String> mPermission;
    /**
     * Looping ringtone player; it is stopped, released and set to null by whichever runs first of
     * token success, showConnected or onDestroy, and only if it is still playing.
     */
    private MediaPlayer mPlayer;
    /**
     * Caller data parsed from the "info" extra; it supplies the displayed name and avatar, the
     * caller's user id for the end message, and the channel name for the token and the join.
     */
    private VoiceCallBean mVoiceCallBean;
    private UserInfoBean userInfo;
    private RtcEngine mRtcEngine;
    /**
     * Set to true only in showConnected, after the engine reports a join; the timeout handler
     * reads it to end its chain.
     */
    private boolean mJoinStatus;
    /**
     * Request code passed to getPermissions and checked in doSomeThings, so only this request
     * starts the join.
     */
    private int VOICE_CODE = 1;
    private boolean mMuteStatus = false; //静音开关(默认关闭)
    private boolean mSpeakerphoneStatus = false;//扬声器开关(默认关闭)
    /**
     * Ticks elapsed while waiting to join; it starts at 0, and the handler finishes the activity
     * once it reaches 35.
     */
    private int mCountDown;//倒计时

    /**
     * Registered on EventBus while it is open, for the events its @Subscribe methods take.
     */
    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_voice_called;
    }

    @Override
    protected boolean isNeedStatusBarColor() {
        return true;
    }

    @Override
    protected boolean isNeedStatusImmersion() {
        return true;
    }

    /**
     * Creates the engine with the app id and mRtcEventHandler and registers the local account,
     * then asks the server for a token for this user and channel. The join runs only inside the
     * token callback, because joinChannelWithUserAccount needs that token. Any exception from
     * create or register is rethrown as a RuntimeException.
     */
    private void initializeAndJoinChannel() { // 获取RTC Engine引擎并进行配置
        try {
            mRtcEngine = RtcEngine.create(mContext, AppConfig.mAgoraId, mRtcEventHandler);
            mRtcEngine.registerLocalUserAccount(AppConfig.mAgoraId, userInfo.getData().getUserId());
        } catch (Exception e) {
            throw new RuntimeException("Check the error");
        }
        //获取AGORA短时效性签名
        JSONObject object = new JSONObject();
        object.put("userAccount",userInfo.getData().getUserId());
        object.put("channelName", mVoiceCallBean.getChannelName());
        RongImUtils.getAgoraToken(object.toString(), new OkGoStringCallBack<BaseBean>(mContext,BaseBean.class,false) {
            @Override
            protected void onSuccess2Bean(BaseBean response) {
                // response.getData() is used as the join token. The panels are swapped and the
                // ringtone is stopped here, before onJoinChannelSuccess arrives; showConnected
                // repeats the same steps later.
                mRtcEngine.joinChannelWithUserAccount(response.getData(), mVoiceCallBean.getChannelName(), userInfo.getData().getUserId());
                llBefore.setVisibility(View.GONE);
                rlAfter.setVisibility(View.VISIBLE);
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed token request ends the engine, so answering again starts over.
                RtcEngine.destroy();
                mRtcEngine = null;
            }
        });

    }

    /**
     * Creates a player for a raw resource, loops it and starts it at once; the caller owns the
     * returned player and must stop and release it.
     */
    private MediaPlayer startRinging(int res) {
        MediaPlayer player = MediaPlayer.create(this, res);
        player.setLooping(true);
        player.start();
        return player;
    }

    private void startRinging() {
        mPlayer = startRinging(R.raw.basic_tones);
    }

    /**
     * Base-class hook that receives a request code; only VOICE_CODE creates the engine and joins,
     * and only while no engine exists.
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == VOICE_CODE && mRtcEngine == null) {
            initializeAndJoinChannel();
        }
    }

    //接收指令
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void informVoice(EventCallVoiceBean bean) {
        // Any type other than "1002" or "1003" matches no case, so it has no effect and the screen
        // stays open.
        String type = bean.getType();
        switch (type) {
            case "1002":
                //对方主动取消
                ToastUtils.showShortToast(mContext, "对方已取消");
                finish();
                break;
            case "1003":
                //无人接听
                ToastUtils.showShortToast(mContext, "暂无人接听");
                finish();
                break;
        }
    }

    /**
     * Runs the answer timeout with what == 0 messages: each message either ends the chain once
     * joined, or increments mCountDown and reposts itself one second later. Example: the first
     * message runs at 0 s and moves the count to 1; the message at about 35 s finds the count at
     * 35 and finishes the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mJoinStatus) {
                    // Already joined: remove any pending tick so the timeout never fires.
                    mHandler.removeMessages(0);
                } else {
                    if (mCountDown < 35) {
                        mCountDown++;
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        finish();
                    }
                }
            }
        }
    };

    @Override
    public void initData() {
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // If parsing yields null, the name and avatar stay unset, but ringing and the timeout
        // still start.
        mVoiceCallBean = JSON.parseObject(getIntent().getStringExtra("info"), VoiceCallBean.class);
        if (mVoiceCallBean != null) {
            name.setText(mVoiceCallBean.getName());
            if (!GlideUtils.isDestroy(VoiceCalledActivity.this)) {
                GlideUtils.glideRoundedImage(mContext, mVoiceCallBean.getAvatar(), head);
            }
        }
        mPermission = new ArrayList<>();
        //获取自己
        userInfo = AppConfig.getUserInfo(mContext);
        // Ringing and the timeout start together; the first tick is sent with no delay, so
        // counting begins at 0.
        startRinging();
        mHandler.sendEmptyMessage(0);
    }

    @OnClick({R.id.ll_hangup, R.id.ll_answer, R.id.ll_before, R.id.ll_hangup_after, R.id.ll_mute, R.id.ll_speakerphone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_hangup:
                // Hang-up before answering: builds a JSON payload with type "1002", the local
                // user's id, nickname and avatar, and the channel name. It wraps the payload in
                // VoiceCallEnd_Message and sends it as a private message to the caller's user id.
                // The activity finishes whether the send succeeds or fails.
                if (StringUtil.isFastClick()) {
                    //主动挂断
                    JSONObject object = new JSONObject();
                    object.put("type", "1002");
                    object.put("userId", userInfo.getData().getUserId());
                    object.put("name", userInfo.getData().getNickName());
                    object.put("avatar", userInfo.getData().getAvatar());
                    object.put("channelName", mVoiceCallBean.getChannelName());
                    VoiceCallEnd_Message message = VoiceCallEnd_Message.obtain(object.toString());
                    RongImUtils.sendCustomMessage(
                            io.rong.imlib.model.Message.obtain(mVoiceCallBean.getUserId(), Conversation.ConversationType.PRIVATE, message), "", "",
                            new IRongCallback.ISendMessageCallback() {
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
                //接听
                if (StringUtil.isFastClick()) {
                    // The join waits for doSomeThings to be called with VOICE_CODE, not for this
                    // click.
                    mPermission.clear();
                    mPermission.add(Manifest.permission.RECORD_AUDIO);
                    mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    getPermissions(VOICE_CODE, mPermission);
                }
                break;
            case R.id.ll_before://仅做其他点击空处接听时的效果消除
                break;
            case R.id.ll_mute://麦克风
                if (StringUtil.isFastClick()) {
                    // Flips the flag, swaps the icon, then applies the flag to the engine.
                    // mRtcEngine is assigned only in initializeAndJoinChannel, so this branch
                    // relies on the call having been answered first.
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
                //挂断
                mRtcEngine.leaveChannel();
                finish();
                break;
            case R.id.ll_speakerphone: //扬声器
                if (StringUtil.isFastClick()) {
                    // Same toggle pattern as mute, applied through setEnableSpeakerphone.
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

    //监听对方是否掉线
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        // Engine callbacks are handled by posting UI work with runOnUiThread, because views must
        // be changed on the main thread.
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            runOnUiThread(() -> showConnected());
        }

        //在通话过程中，当前频道内有新的主播加入时触发该回调
        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        //离开频道时触发该回调
        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
        }

        //对方离开频道或掉线时触发该回调
        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            // Any remote user going offline ends the call; uid and reason are not checked.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(mContext, "对方已挂断");
                    mRtcEngine.leaveChannel();
                    finish();
                }
            });
        }


        // Marks the call as joined so the timeout handler stops, hides the hint and the pre-answer
        // panel, shows the in-call panel and stops the ringtone if it is still playing.
        private void showConnected() {
            mJoinStatus = true;
            callHint.setVisibility(View.GONE);
            llBefore.setVisibility(View.GONE);
            rlAfter.setVisibility(View.VISIBLE);
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine exists only if the call was answered; the static RtcEngine.destroy releases
        // the engine made by create.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        // Clearing every pending message ends the timeout chain, so no finish call runs after
        // destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Not calling super leaves Back with no effect; the screen closes only through the hang-up
     * buttons, EventBus commands, the remote user going offline, or the timeout.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

}
