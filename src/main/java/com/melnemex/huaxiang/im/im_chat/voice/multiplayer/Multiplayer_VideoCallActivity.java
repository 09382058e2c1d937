/*
 * Runs the caller's side of a multi-party video call. It creates the Agora engine, sets up and
 * renders local video, fetches a token and joins a channel named after the group id, then sends a
 * call invitation as a custom Rong group message. Remote joins and leaves arrive through the
 * engine event handler. They are mapped from numeric uids to account ids through mHashMap and
 * applied to mVideoUserList, which backs a two-column grid adapter. A main-thread Handler runs a
 * 30-tick no-answer countdown and also carries the delayed join and leave updates; hang-up,
 * timeout and remote notices all end in leaving the channel and finishing.
 */
package com.melnemex.huaxiang.im.im_chat.voice.multiplayer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.melnemex.huaxiang.im.bean.ManageTransferBean;
import com.melnemex.huaxiang.im.im_chat.adapter.MultiplayerVideoAdapter;
import com.melnemex.huaxiang.im.im_chat.bean.EventMultiplayer_VoiceBean;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerUserBean;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerVoiceBean;
import com.melnemex.huaxiang.im.im_chat.bean.VideoUserBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCall_VideoMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCalled_videoMessage;
import com.melnemex.huaxiang.im.im_chat.voice.AddUser_VoiceActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频多人通话
 */
public class Multiplayer_VideoCallActivity extends BaseActivity {

    /**
     * Invite button, made visible in onUserJoined once a remote user has joined.
     */
    @BindView(R.id.add_user)
    ImageView addUser;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.ll_hangup)
    LinearLayout llHangup;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_mute)
    ImageView ivMute;
    @BindView(R.id.ll_mute)
    LinearLayout llMute;
    @BindView(R.id.iv_switch_video)
    ImageView iv_switch_video;
    @BindView(R.id.ll_switchVideo)
    LinearLayout ll_switchVideo;
    /**
     * 声音提示
     */
    private MediaPlayer mPlayer;
    /**
     * 是否接通
     */
    private boolean mJoinStatus = false;
    /**
     * 是否静音
     */
    private boolean mMuteStatus = false;
    /**
     * 是否切换摄像头
     */
    private boolean mCameraStatus = false;
    /**
     * Created once in initializeEngine and used by every later call path; onDestroy leaves the
     * channel and destroys it.
     */
    private RtcEngine mRtcEngine;
    /**
     * Local preview canvas, also stored in the caller's own row of the grid; initExit detaches its
     * view and clears it.
     */
    private VideoCanvas mLocalVideo_Canvas;
    /**
     * 接听人数
     */
    private ArrayList<VideoUserBean> mVideoUserList;
    /**
     * Invitees passed in under the intent extra "user". initCall appends the caller itself and
     * addUser appends new invitees, and the whole list is serialized as userList in every
     * invitation.
     */
    private ArrayList<MultiplayerUserBean> mUserList;
    /**
     * The group id from the "toUid" extra is both the Rong group target and the Agora channel
     * name.
     */
    private String mToUid, mChannelName;
    private MultiplayerUserBean mItem;
    private UserInfoBean userInfo;
    /**
     * Created in initUserList only after the token request succeeds, so every callback that
     * touches it relies on that having happened.
     */
    private MultiplayerVideoAdapter mAdapter;
    /**
     * 顾名思义...实例
     */
    public static Multiplayer_VideoCallActivity mActivity;
    /**
     * 等待接听超时
     */
    private int mCountDown;
    /**
     * 本地视图
     */
    private SurfaceView mSurfaceView;

    /**
     * Registered on EventBus while it is open, for the events its @Subscribe methods take.
     */
    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_multiplay_video_call;
    }

    protected boolean f() {
        return true;
    }

    /**
     * Back does nothing, so the screen is left only through hang-up, the timeout or the remote
     * notices that call finish.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void initData() {
        // Static reference set here and cleared again in onDestroy.
        mActivity = this;
        //防止锁屏(屏幕常量参数设置 保持屏幕不锁屏 持亮)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_Black_333333), 0);
        Intent intent = getIntent();
        mToUid = intent.getStringExtra("toUid");
        // The channel name is the group id itself, so everyone invited to the same group joins the
        // same channel.
        mChannelName = mToUid;
        // Cast to the concrete ArrayList because initCall and addUser append to it later.
        mUserList = (ArrayList<MultiplayerUserBean>) intent.getSerializableExtra("user");
        //组装个人信息
        userInfo = AppConfig.getUserInfo(mContext);
        // Initializes the engine and joins the channel
        initEngineAndJoinChannel();
    }

    /**
     * 等待接听计时
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 0 is one tick of the no-answer countdown. It is first sent right after
            // joining and re-sends itself every 1000 ms while nobody has joined. Starting from 0,
            // each tick adds one, so the tick that finds mCountDown at 30 arrives about 30 seconds
            // after the first and takes the timeout branch.
            switch (msg.what) {
                case 0:
                    // Once a remote user has joined, the chain stops and no further tick is
                    // queued.
                    if (mJoinStatus) {
                        removeMessages(0);
                    } else {
                        if (mCountDown < 30) {
                            mCountDown++;
                            sendEmptyMessageDelayed(0, 1000);
                        } else {
                            //无人接听 自动关闭
                            ToastUtils.showShortToastCenter(mContext, "\u6682\u65e0\u4eba\u63a5\u542c");
                            // Timeout notice of type 1003 to the group, carrying the caller's id,
                            // name, avatar and channel name.
                            JSONObject message = new JSONObject();
                            message.put("type", "1003");
                            message.put("userId", userInfo.getData().getUserId());
                            message.put("name", userInfo.getData().getNickName());
                            message.put("avatar", userInfo.getData().getAvatar());
                            message.put("channelName", mChannelName);
                            MultiplayerCalled_videoMessage messageContent = MultiplayerCalled_videoMessage.obtain(message.toString());
                            io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.GROUP, messageContent);
                            // Leaving and finishing happen in both onSuccess and onError, so the
                            // screen closes whether or not the notice was delivered.
                            RongImUtils.sendCustomMessage(myMessage, "", "", new IRongCallback.ISendMessageCallback() {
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
                    break;
            }
        }
    };

    /**
     * Sets up the engine and joins the channel
     */
    private void initEngineAndJoinChannel() {
        // Order matters: the engine must exist before video is enabled and configured.
        // setupLocalVideo then starts the asynchronous token request whose callback joins the
        // channel and builds the user list.
        initializeEngine();
        // Sets up the front-end video Settings
        setupVideoConfig();
        // Draw localVideo

        setupLocalVideo();
    }

    /**
     * Shared exit path for hang-ups: detaches the local preview view from its parent, then leaves
     * the channel and finishes.
     */
    private void initExit() {
        removeFromParent(mLocalVideo_Canvas);
        mLocalVideo_Canvas = null;
        mRtcEngine.leaveChannel();
        finish();
    }

    /**
     * 集合
     * 邀请加入
     */
    private void initUserList() {
        //用户集合(自己,接听)
        mVideoUserList = new ArrayList<>();
        // Index 0 is always the caller, marked connected and holding the local canvas and view
        // from setupLocalVideo, which therefore has to run first.
        VideoUserBean videoUserBean = new VideoUserBean();
        videoUserBean.setUid(userInfo.getData().getUserId());
        videoUserBean.setName(userInfo.getData().getNickName());
        videoUserBean.setConnected(true);
        videoUserBean.setAvatar(userInfo.getData().getAvatar());
        videoUserBean.setVideoCanvas(mLocalVideo_Canvas);
        videoUserBean.setSurfaceView(mSurfaceView);
        mVideoUserList.add(videoUserBean);
        // Each invitee starts unconnected with no canvas; onUserJoined later fills in its view
        // once its account id matches.
        for (int i = 0; i < mUserList.size(); i++) {
            VideoUserBean bean = new VideoUserBean(mUserList.get(i).getUid(), mUserList.get(i).getName(), mUserList.get(i).getAvatar());
            mVideoUserList.add(bean);
        }
        // Two columns, so for example three members lay out as two rows.
        GridLayoutManager manager = new GridLayoutManager(mContext,2);
        rvUser.setLayoutManager(manager);
        mAdapter = new MultiplayerVideoAdapter(R.layout.multiplayer_video_item_layout, mVideoUserList);
        rvUser.setAdapter(mAdapter);
        // The invitation is sent only after the rows exist, so the join callbacks that follow find
        // the entries they update.
        initCall();
    }

    /**
     * 初始请求对方响应
     */
    private void initCall() {
        // Type 1001 invitation: the payload carries the caller's identity, the full member list,
        // the channel name and the group id.
        JSONObject message = new JSONObject();
        message.put("type", "1001");
        message.put("userId", userInfo.getData().getUserId());
        message.put("name", userInfo.getData().getNickName());
        message.put("avatar", userInfo.getData().getAvatar());
        MultiplayerUserBean bean = new MultiplayerUserBean(userInfo.getData().getUserId(), userInfo.getData().getNickName(), userInfo.getData().getAvatar());
        // The caller is appended to mUserList here, so the serialized userList includes it, and
        // later addUser invitations keep it. Calling this twice would list the caller twice.
        mUserList.add(bean);
        // Round-trips through a JSON string so the beans are embedded as a JSON array of plain
        // fields.
        message.put("userList", JSON.parseArray(JSON.toJSONString(mUserList)));
        message.put("channelName", mChannelName);
        message.put("mToUid", mToUid);
        message.put("mInviteeUser", userInfo.getData().getUserId());//被邀请人
        MultiplayerCall_VideoMessage messageContent = MultiplayerCall_VideoMessage.obtain(message.toString());
        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.GROUP, messageContent);
        // The send result is ignored; the call screen stays open either way.
        RongImUtils.sendCustomMessage(myMessage, "", "", new IRongCallback.ISendMessageCallback() {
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
     * 从父布局移除视图
     */
    private ViewGroup removeFromParent(VideoCanvas canvas) {
        // Returns the ViewGroup the canvas view was detached from, or null when there is no canvas
        // or its view has no parent.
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
     * Gets the engine
     * 获取引擎
     */
    private void initializeEngine() {
        try {
            // AppConfig.mAgoraId is passed as the app id, and mRtcEventHandler receives all engine
            // callbacks.
            mRtcEngine = RtcEngine.create(mContext, AppConfig.mAgoraId, mRtcEventHandler);
            // Registering the user id as the local account makes the engine report the local
            // numeric uid through onLocalUserRegistered, which records it in mHashMap.
            mRtcEngine.registerLocalUserAccount(AppConfig.mAgoraId, userInfo.getData().getUserId());
        } catch (Exception e) {
            // Any creation failure is rethrown unchecked with its stack trace, so the activity
            // does not carry on without an engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * 如有需求 可注册同一房间 在线人数的id标识
     */
    private HashMap<String, String> mHashMap = new HashMap<>();
    /**
     * Engine callbacks come from the engine rather than the UI thread. Every handler here moves to
     * the main thread, through runOnUiThread or mHandler, before touching the map, the list or
     * views. mHashMap keys are numeric uids as decimal strings, and its values are account ids,
     * the same values stored as uid in VideoUserBean.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onLocalUserRegistered(final int uid, final String userAccount) {
            super.onLocalUserRegistered(uid, userAccount);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHashMap.put(String.valueOf(uid), userAccount);
                }
            });
        }

        @Override
        public void onUserInfoUpdated(final int uid, final UserInfo userInfo) {
            super.onUserInfoUpdated(uid, userInfo);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Remote users' account ids arrive here. The join and leave handlers below
                    // need this entry to match a numeric uid to a row.
                    mHashMap.put(String.valueOf(uid), userInfo.userAccount);
                }
            });
        }

        // 某个远端用户加入//用户已加入
        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // Runs on the main thread after 500 ms. It is posted through the countdown Handler, so
            // onDestroy's removeCallbacksAndMessages also drops it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //修改接听ui状态
                    addUser.setVisibility(View.VISIBLE);
                    // Setting this stops the countdown on its next tick and switches hang-up to
                    // the type 1004 path.
                    mJoinStatus = true;
                    //关闭声音提示
                    if (null != mPlayer && mPlayer.isPlaying()) {
                        mPlayer.stop();
                        mPlayer.release();
                        mPlayer = null;
                    }
                    for (int i = 0; i < mVideoUserList.size(); i++) {
                        // Matches the engine uid, through mHashMap, against each row's account id;
                        // only the first matching row is updated.
                        if (mVideoUserList.get(i).getUid().equals(mHashMap.get(String.valueOf(uid)))) {
                            mVideoUserList.get(i).setConnected(true);
                            //创建一个SurfaceView用于渲染远端视频
                            SurfaceView Sur_view = RtcEngine.CreateRendererView(mContext);
                            // Initializes the remote video view. RENDER_MODE_HIDDEN: Uniform clipping
                            VideoCanvas videoCanvas = new VideoCanvas(Sur_view, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                            //添加到集合
                            mVideoUserList.get(i).setSurfaceView(Sur_view);
                            mVideoUserList.get(i).setVideoCanvas(videoCanvas);
                            // Set the remote video view
                            mRtcEngine.setupRemoteVideo(videoCanvas);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }, 500);
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            super.onUserOffline(uid, reason);
            // Also delayed by 500 ms on the same main-thread queue, so a leave reported after a
            // join is applied after it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mVideoUserList.size(); i++) {
                        if (mVideoUserList.get(i).getUid().equals(mHashMap.get(String.valueOf(uid)))) {
                            // Removes the row and notifies the adapter at the same index, so the
                            // grid stays in step with mVideoUserList.
                            mVideoUserList.remove(i);
                            //移除用户
                            mAdapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                    // When only the caller's own row at index 0 remains, the call ends. For
                    // example, with the caller and one other, that one leaving brings the size to
                    // 1.
                    if (mVideoUserList.size() <= 1) {
                        //通信挂断
                        mRtcEngine.leaveChannel();
                        finish();
                    }
                }
            }, 500);
        }
    };

    /**
     * Sets up the local user video
     * 设置本地用户视频
     */
    private void setupLocalVideo() {
        // Create a SurfaceView object for the local video
        mSurfaceView = RtcEngine.CreateRendererView(getBaseContext());
        // Initialize the local video view
        mLocalVideo_Canvas = new VideoCanvas(mSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, Integer.parseInt(userInfo.getData().getUserId().substring(10)));

        // The local canvas uid is the user id from character index 10 onward, parsed as an
        // integer. The view is bound before the channel is joined.
        mRtcEngine.setupLocalVideo(mLocalVideo_Canvas);
        //token生成
        JSONObject message = new JSONObject();
        message.put("userAccount", userInfo.getData().getUserId());
        message.put("channelName", mChannelName);
        // Token request for this account and channel. The join, the countdown, the ringtone and
        // the member grid all start only in this success callback, so none of them begins if the
        // request fails.
        RongImUtils.getAgoraToken(message.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean baseBean) {
                // A reply that comes after the screen closed (onDestroy nulls mHandler) starts
                // nothing: no join, no countdown and no ring.
                if (mHandler == null) {
                    return;
                }
                // Joins with the string account rather than a numeric uid, matching the account
                // registered in initializeEngine.
                mRtcEngine.joinChannelWithUserAccount(baseBean.getData(), mChannelName, userInfo.getData().getUserId());
                // Starts the no-answer countdown at tick 0.
                mHandler.sendEmptyMessage(0);
                startRinging();
                initUserList();
            }
        });
    }

    /**
     * Sets the configuration of the video
     * 设置视频的配置
     */
    private void setupVideoConfig() {
        // Video has to be enabled before the encoder configuration below is applied.
        mRtcEngine.enableVideo();//启用视频模块
        // 1280x720 at 24 fps, with the orientation fixed to portrait.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addUser(ArrayList<ManageTransferBean.DataBean> data) {
        // EventBus hands every posted list to every list subscriber: only lists of these items count.
        if (!data.isEmpty() && !(((java.util.List<?>) data).get(0) instanceof ManageTransferBean.DataBean)) {
            return;
        }
        // Receives the people picked on the add-user screen. Each becomes an unconnected grid cell
        // and is appended to mUserList, while addList collects only this batch.
        ArrayList<MultiplayerUserBean> addList = new ArrayList<>();
        ArrayList<VideoUserBean> addVideoList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            VideoUserBean toUserBean = new VideoUserBean(data.get(i).getUserId(), data.get(i).getNickName(), data.get(i).getAvatar());
            MultiplayerUserBean userBean = new MultiplayerUserBean(data.get(i).getUserId(), data.get(i).getNickName(), data.get(i).getAvatar());
            //增加一人开辟一个画布
            mAdapter.addData(toUserBean);
            addVideoList.add(toUserBean);
            addList.add(userBean);
            mUserList.add(userBean);
        }
        //发送邀请通话
        JSONObject message = new JSONObject();
        message.put("type", "1001");
        message.put("userId", userInfo.getData().getUserId());
        message.put("name", userInfo.getData().getNickName());
        message.put("avatar", userInfo.getData().getAvatar());
        // userList holds everyone invited so far plus the caller, while addList holds only the
        // people added in this event.
        message.put("userList", JSON.parseArray(JSON.toJSONString(mUserList)));
        message.put("addList", JSON.parseArray(JSON.toJSONString(addList)));
        message.put("channelName", mChannelName);
        message.put("mToUid", mToUid);
        message.put("mInviteeUser", userInfo.getData().getUserId());//被邀请人
        MultiplayerCall_VideoMessage messageContent = MultiplayerCall_VideoMessage.obtain(message.toString());
        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.GROUP, messageContent);
        // A failed send takes this batch back out of both lists.
        RongImUtils.sendCustomMessage(myMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                mUserList.removeAll(addList);
                mVideoUserList.removeAll(addVideoList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callUser(ArrayList<MultiplayerVoiceBean.AddListBean> data) {
        // EventBus hands every posted list to every list subscriber: only lists of these items count.
        if (!data.isEmpty() && !(((java.util.List<?>) data).get(0) instanceof MultiplayerVoiceBean.AddListBean)) {
            return;
        }
        // Adds a cell for each user in the event, without sending any message and without changing
        // mUserList.
        for (int i = 0; i < data.size(); i++) {
            VideoUserBean bean = new VideoUserBean(data.get(i).getUid(), data.get(i).getName(), data.get(i).getAvatar());
            //增加一人开辟一个画布
            mAdapter.addData(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void informVoice(EventMultiplayer_VoiceBean data) {
        // Dispatches call-state notices by their type string; types other than 1002 and 1003 are
        // ignored.
        JSONObject jsonObject = JSON.parseObject(data.getContent());
        switch (jsonObject.getString("type")) {
            case "1002":
                // With more than two rows, for example the caller plus two others, the sender's
                // row is removed and the call goes on. With two or fewer rows, the sender was the
                // last other party, so the whole call is exited.
                if (mVideoUserList.size() > 2) {
                    for (int i = 0; i < mVideoUserList.size(); i++) {
                        if (jsonObject.getString("userId").equals(mVideoUserList.get(i).getUid())) {
                            //移除该用户
                            mAdapter.remove(i);
                            break;
                        }
                    }
                } else {
                    initExit();
                }
                break;
            // Type 1003 finishes without leaving the channel here; onDestroy then leaves it and
            // destroys the engine.
            case "1003":
                finish();
                break;
        }
    }

    @OnClick({R.id.ll_hangup, R.id.ll_mute,R.id.ll_switchVideo, R.id.add_user})
    public void onClick(View view) {
        // All four buttons act only when StringUtil.isFastClick returns true.
        switch (view.getId()) {
            case R.id.add_user:
                if (StringUtil.isFastClick()) {
                    // Every current row's account id, the caller's included, is passed as "data"
                    // to the add-user screen together with the group id.
                    ArrayList<String> addUserList = new ArrayList<>();
                    for (int i = 0; i < mVideoUserList.size(); i++) {
                        addUserList.add(mVideoUserList.get(i).getUid());
                    }
                    Intent intent = new Intent(mContext, AddUser_VoiceActivity.class);
                    intent.putExtra("toUid", mToUid);
                    intent.putStringArrayListExtra("data", addUserList);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mute:
                if (StringUtil.isFastClick()) {
                    if (!mMuteStatus) {
                        mMuteStatus = true;
                        ivMute.setBackgroundResource(R.mipmap.call_mute_open_icon);
                    } else {
                        mMuteStatus = false;
                        ivMute.setBackgroundResource(R.mipmap.call_mute_icon);
                    }
                    // Passing true stops sending local audio while staying in the channel; the
                    // icon swaps in step with the flag.
                    mRtcEngine.muteLocalAudioStream(mMuteStatus);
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
                    // mCameraStatus only tracks the icon; each switchCamera call flips between the
                    // front and back cameras.
                    mRtcEngine.switchCamera();
                }
                break;
            case R.id.ll_hangup:
                if (StringUtil.isFastClick()) {
                    //未接听
                    if (!mJoinStatus) {
                        JSONObject message = new JSONObject();
                        message.put("type", "1006");
                        message.put("userId", userInfo.getData().getUserId());
                        message.put("name", userInfo.getData().getNickName());
                        message.put("avatar", userInfo.getData().getAvatar());
                        message.put("channelName", mChannelName);
                        MultiplayerCalled_videoMessage messageContent = MultiplayerCalled_videoMessage.obtain(message.toString());
                        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.GROUP, messageContent);
                        RongImUtils.sendCustomMessage(myMessage, "", "", new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(io.rong.imlib.model.Message message) {

                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                initExit();
                            }

                            @Override
                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                initExit();
                            }
                        });

                    } else {
                        JSONObject message = new JSONObject();
                        message.put("type", "1004");
                        message.put("userId", userInfo.getData().getUserId());
                        message.put("name", userInfo.getData().getNickName());
                        message.put("avatar", userInfo.getData().getAvatar());
                        message.put("channelName", mChannelName);
                        MultiplayerCalled_videoMessage messageContent = MultiplayerCalled_videoMessage.obtain(message.toString());
                        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.GROUP, messageContent);
                        RongImUtils.sendCustomMessage(myMessage, "", "", new IRongCallback.ISendMessageCallback() {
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
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs on every exit path. It leaves the channel and destroys the engine, stops a ringtone
        // that is still playing, and drops pending countdown ticks and delayed join or leave
        // runnables so none run against a destroyed screen.
        super.onDestroy();
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
        if (null != mPlayer && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (mHandler != null) {
            // Passing null removes every queued callback and message, not only message 0.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mActivity != null) {
            mActivity = null;
        }
    }


    /**
     * Kept in mPlayer so onUserJoined or onDestroy can stop and release it.
     */
    private void startRinging() {
        mPlayer = startRinging(R.raw.basic_ring);
    }

    /**
     * 响铃
     */
    private MediaPlayer startRinging(int audioRes) {
        MediaPlayer player = MediaPlayer.create(this, audioRes);
        // With looping on, the ring continues until it is stopped explicitly.
        player.setLooping(true);
        player.start();
        return player;
    }
}
