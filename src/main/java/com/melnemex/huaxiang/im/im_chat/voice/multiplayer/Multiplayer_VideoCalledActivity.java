/*
 * Runs the receiving side of a group video call. It shows the caller and the invited users while a
 * looping ringtone plays, and once the user answers and permissions are granted it creates the RTC
 * engine, configures video, attaches the local preview and joins the channel with a token fetched
 * from the server. Two lists are shared state: mUserList feeds the horizontal invitee strip, and
 * mVideoUserList feeds the two-column video grid with the local user kept at index 0. RTC
 * callbacks, EventBus events and group IM messages all update both lists. mHashMap must map a
 * numeric RTC uid to an account string before the join and offline callbacks can match that uid to
 * a list entry.
 */
package com.melnemex.huaxiang.im.im_chat.voice.multiplayer;

import android.Manifest;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.melnemex.huaxiang.im.im_chat.adapter.MultiplayerVideo_AnswerAdapter;
import com.melnemex.huaxiang.im.im_chat.bean.EventMultiplayer_VoiceBean;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerUserBean;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerVoiceBean;
import com.melnemex.huaxiang.im.im_chat.bean.VideoUserBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCall_VideoMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCalled_videoMessage;
import com.melnemex.huaxiang.im.im_chat.voice.AddUser_VoiceActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;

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
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * onClick passes CHAT_VIDEO_CALL to getPermissions, and doSomeThings starts the call only when it
 * is invoked with that same code. The screen closes only through finish calls: hang-up, the
 * countdown, a remote message, the last peer leaving, or swipe-back.
 */
public class Multiplayer_VideoCalledActivity extends BaseActivity {

    @BindView(R.id.ll_userlist_bottom)
    LinearLayout llUserlistBottom;
    @BindView(R.id.rl_before)
    RelativeLayout rl_before;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.ll_hangup)
    LinearLayout llHangup;
    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.call_hint)
    TextView callHint;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.rl_after)
    RelativeLayout rlAfter;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.ll_mute)
    LinearLayout llMute;
    @BindView(R.id.iv_mute)
    ImageView ivMute;
    @BindView(R.id.ll_switchVideo)
    LinearLayout ll_switchVideo;
    @BindView(R.id.iv_switch_video)
    ImageView iv_switch_video;
    @BindView(R.id.ll_hangup_after)
    LinearLayout llHangupAfter;
    @BindView(R.id.add_user)
    ImageView add_user;
    /**
     * Holds the live instance from initData until onDestroy clears it, so it is null whenever no
     * incoming video call screen exists.
     */
    public static Multiplayer_VideoCalledActivity mActivity;
    /**
     * Stays null until the call is answered, because initializeEngine runs only from doSomeThings;
     * onDestroy checks for null before leaving and destroying it.
     */
    private RtcEngine mRtcEngine;
    /**
     * Local preview canvas that setupLocalVideo builds; initExit detaches its view from any parent
     * and drops the reference.
     */
    private VideoCanvas mLocalVideo_Canvas;
    /**
     * Ringtone player started in initData; it is stopped and released once the channel token
     * arrives, or in onDestroy if it is still playing.
     */
    private MediaPlayer mPlayer;
    private MultiplayerVoiceBean mMultiplayerVoiceBean;
    private UserInfoBean userInfoBean;
    /**
     * Grid data: one entry per participant, the local user first, each carrying its own
     * SurfaceView and VideoCanvas once connected.
     */
    private ArrayList<VideoUserBean> mVideoUserList;
    /**
     * Participants taken from the invite payload, extended by addUser and callUser, and shrunk
     * when members decline, hang up or go offline.
     */
    private List<MultiplayerVoiceBean.UserListBean> mUserList;
    private MultiplayerVideoAdapter mVideoAdapter;
    private MultiplayerVideo_AnswerAdapter mAdapter;
    //应答前倒计时(秒)
    private int mCountDown;
    /**
     * Set once the local join succeeds; informVoice then ignores type 1004 messages, because
     * departures after joining arrive through onUserOffline instead.
     */
    private boolean mMySelfStatus = false;
    /**
     * Becomes true on the first remote onUserJoined; the countdown handler checks it to stop its
     * timeout loop.
     */
    private boolean mJoinStatus = false;
    /**
     * Reused for every permission request; it is cleared before each fill so repeated taps do not
     * stack duplicates.
     */
    private ArrayList<String> mPermission;
    /**
     * Mute and camera flags only drive icon choice; the mute flag is also passed straight to the
     * engine.
     */
    private boolean mMuteStatus = false;
    private boolean mCameraStatus = false;
    /**
     * Request code shared between getPermissions in onClick and the check in doSomeThings.
     */
    private int CHAT_VIDEO_CALL = 0X01;

    /**
     * Maps an RTC numeric uid, as a decimal string, to the account string used as uid in both
     * lists; filled by the registration and user-info callbacks.
     */
    private HashMap<String, String> mHashMap = new HashMap<>();

    /**
     * Registered on EventBus while it is open, for the events its @Subscribe methods take.
     */
    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_multiplayer_video_called;
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mJoinStatus) {
                    // Drops any queued tick; since nothing is rescheduled here, the loop ends for
                    // good.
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
        mActivity = this;
        // Keeps the display awake for both the ringing phase and the call itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_Black_333333), 0);
        // The "info" extra is a JSON string; the header below is filled only when it parsed to a
        // bean.
        mMultiplayerVoiceBean = JSON.parseObject(getIntent().getStringExtra("info"), MultiplayerVoiceBean.class);

        if (mMultiplayerVoiceBean != null) {
            name.setText(mMultiplayerVoiceBean.getName());
            if (!GlideUtils.isDestroy(this)) {
                GlideUtils.glideRoundedImage(mContext, mMultiplayerVoiceBean.getAvatar(), head);
            }
        }
        mPermission = new ArrayList<>();
        userInfoBean = AppConfig.getUserInfo(mContext);
        // Order matters: the lists and adapters exist before ringing starts and before the timeout
        // loop begins.
        initUserList();
        startRinging();
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Builds both adapters from the same invite data. The local user is moved to the front of the
     * grid so setupLocalVideo and onJoinChannelSuccess can address it at position 0; for example,
     * users [A, Me, B] become grid [Me, A, B] while the strip keeps [A, Me, B].
     */
    private void initUserList() {
        mUserList = mMultiplayerVoiceBean.getUserList();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUser.setLayoutManager(manager);
        mAdapter = new MultiplayerVideo_AnswerAdapter(R.layout.multiplayer_invite_video_layout, mUserList);
        rvUser.setAdapter(mAdapter);
        mVideoUserList = new ArrayList<>();
        for (int i = 0; i < mUserList.size(); i++) {
            VideoUserBean bean = new VideoUserBean(mUserList.get(i).getUid(), mUserList.get(i).getName(), mUserList.get(i).getAvatar());
            if (mUserList.get(i).getUid().equals(userInfoBean.getData().getUserId())) {
                mVideoUserList.add(0, bean);
            } else {
                mVideoUserList.add(bean);
            }
        }
        // Two columns, so three participants fill one full row and one half row.
        GridLayoutManager gridManager = new GridLayoutManager(mContext, 2);
        rv_video.setLayoutManager(gridManager);
        mVideoAdapter = new MultiplayerVideoAdapter(R.layout.multiplayer_video_item_layout, mVideoUserList);
        rv_video.setAdapter(mVideoAdapter);
    }

    /**
     * Creates the engine bound to mRtcEventHandler, then registers the local account, which later
     * triggers onLocalUserRegistered and the local uid entry in mHashMap. Any failure is rethrown
     * unchecked with the stack trace, so a broken init ends the process rather than continuing
     * without an engine.
     */
    private void initializeEngine() {
        try {
            mRtcEngine = RtcEngine.create(mContext, AppConfig.mAgoraId, mRtcEventHandler);
            mRtcEngine.registerLocalUserAccount(AppConfig.mAgoraId, userInfoBean.getData().getUserId());
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Requests a channel token from the server for this account and channel; the join itself
     * happens only inside the success callback, so a failed token request leaves the user on the
     * ringing layout.
     */
    private void joinChannel() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userAccount", userInfoBean.getData().getUserId());
        jsonObject.put("channelName", mMultiplayerVoiceBean.getChannelName());
        RongImUtils.getAgoraToken(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {

            @Override
            protected void onSuccess2Bean(BaseBean baseBean) {
                mRtcEngine.joinChannelWithUserAccount(baseBean.getData(), mMultiplayerVoiceBean.getChannelName(), userInfoBean.getData().getUserId());
                // The ringtone keeps playing until the token arrives, then it is stopped and
                // released here so onDestroy does not touch it again.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }
            }
        });
    }

    /**
     * Engine callbacks do not arrive on the main thread, so every handler here hops to it with
     * runOnUiThread or mHandler before touching views, lists or mHashMap.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserInfoUpdated(int uid, UserInfo userInfo) {
            super.onUserInfoUpdated(uid, userInfo);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Records which account a remote numeric uid belongs to; onUserJoined and
                    // onUserOffline cannot match that uid without this entry.
                    mHashMap.put(String.valueOf(uid), userInfo.userAccount);
                }
            });
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Switches from the ringing layout to the call layout and redraws tile 0,
                    // which setupLocalVideo already gave the local surface.
                    mMySelfStatus = true;
                    rlAfter.setVisibility(View.VISIBLE);
                    rl_before.setVisibility(View.GONE);
                    mVideoAdapter.notifyItemChanged(0);
                }
            });
        }

        @Override
        public void onLocalUserRegistered(int uid, String userAccount) {
            super.onLocalUserRegistered(uid, userAccount);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHashMap.put(String.valueOf(uid), userAccount);
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // The lookups below read mHashMap, which onUserInfoUpdated fills through a separate
            // post; running them 500 ms later on the main thread lets them see that mapping.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Setting this stops the countdown loop on its next tick, and inviting more
                    // users becomes possible only once someone else is in the call.
                    mJoinStatus = true;
                    add_user.setVisibility(View.VISIBLE);
                    for (int j = 0; j < mUserList.size(); j++) {
                        if (mUserList.get(j).getUid().equals(mHashMap.get(String.valueOf(uid)))) {
                            mUserList.get(j).setConnected(true);
                            break;
                        }
                    }
                    for (int i = 0; i < mVideoUserList.size(); i++) {
                        if (mVideoUserList.get(i).getUid().equals(mHashMap.get(String.valueOf(uid)))) {
                            mVideoUserList.get(i).setConnected(true);
                            // Each remote user gets a fresh render view in render mode 1 bound to
                            // its uid; the view is stored on the grid entry so the adapter can
                            // show it at position i.
                            SurfaceView voicelocalSurfaceView = RtcEngine.CreateRendererView(mContext);
                            VideoCanvas videoCanvas = new VideoCanvas(voicelocalSurfaceView, 1, uid);
                            mVideoUserList.get(i).setSurfaceView(voicelocalSurfaceView);
                            mVideoUserList.get(i).setVideoCanvas(videoCanvas);
                            mRtcEngine.setupRemoteVideo(videoCanvas);
                            mVideoAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }, 500);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            // Mirrors onUserJoined with the same 500 ms delay, removing the departed account from
            // both lists by its mapped account string.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mUserList.size(); i++) {
                        if (mUserList.get(i).getUid().equals(mHashMap.get(String.valueOf(uid)))) {
                            mUserList.remove(i);
                            break;
                        }
                    }
                    for (int i = 0; i < mVideoUserList.size(); i++) {
                        if (mVideoUserList.get(i).getUid().equals(mHashMap.get(String.valueOf(uid)))) {
                            mVideoUserList.remove(i);
                            mVideoAdapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                    // With one tile left only the local user remains, so the call ends. Example:
                    // three tiles, one peer leaves and two remain; the second peer leaves, one
                    // remains, and the channel is left.
                    if (mVideoUserList.size() <= 1) {
                        mRtcEngine.leaveChannel();
                        Multiplayer_VideoCalledActivity.this.finish();
                    }
                }
            }, 500);
        }
    };

    /**
     * Video must be enabled on the engine before the encoder settings apply: 1280x720 at 24 fps,
     * locked to portrait.
     */
    private void setupVideoConfig() {
        mRtcEngine.enableVideo();
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24, 0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    /**
     * The local canvas uid is the integer parsed from the account string starting at index 10. For
     * example, a 13-character id ending in digits "123" gives uid 123, while an id of ten or fewer
     * characters, or one with non-digits after index 10, makes substring or parseInt throw.
     */
    private void setupLocalVideo() {
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        mLocalVideo_Canvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN,
                Integer.parseInt(userInfoBean.getData().getUserId().substring(10)));
        for (int i = 0; i < mUserList.size(); i++) {
            if (mUserList.get(i).getUid().equals(userInfoBean.getData().getUserId())) {
                mUserList.get(i).setConnected(true);
                break;
            }
        }
        // Index 0 is the local user because initUserList inserted it first.
        mVideoUserList.get(0).setConnected(true);
        mVideoUserList.get(0).setSurfaceView(surface);
        mVideoUserList.get(0).setVideoCanvas(mLocalVideo_Canvas);
        mRtcEngine.setupLocalVideo(mLocalVideo_Canvas);
    }

    /**
     * EventBus delivery of users added elsewhere; each one is appended to both the strip and the
     * grid, unconnected until its own onUserJoined arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addUser(ArrayList<MultiplayerVoiceBean.AddListBean> data) {
        // EventBus hands every posted list to every list subscriber: only lists of these items count.
        if (!data.isEmpty() && !(((java.util.List<?>) data).get(0) instanceof MultiplayerVoiceBean.AddListBean)) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            MultiplayerVoiceBean.UserListBean bean = new MultiplayerVoiceBean.UserListBean();
            bean.setUid(data.get(i).getUid());
            bean.setName(data.get(i).getName());
            bean.setAvatar(data.get(i).getAvatar());
            mUserList.add(bean);
            VideoUserBean videoBean = new VideoUserBean(data.get(i).getUid(), data.get(i).getName(), data.get(i).getAvatar());
            mVideoAdapter.addData(videoBean);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * EventBus delivery of users picked to be invited. They are added to both adapters, then a
     * type 1001 group message carries the full user list, the new additions, the channel, the
     * group id and the local user as inviter. If the send fails, the new additions are taken back
     * out of both lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callUser(ArrayList<ManageTransferBean.DataBean> users) {
        // EventBus hands every posted list to every list subscriber: only lists of these items count.
        if (!users.isEmpty() && !(((java.util.List<?>) users).get(0) instanceof ManageTransferBean.DataBean)) {
            return;
        }
        ArrayList<MultiplayerUserBean> addList = new ArrayList<>();
        ArrayList<MultiplayerVoiceBean.UserListBean> added = new ArrayList<>();
        ArrayList<VideoUserBean> addedVideo = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            MultiplayerVoiceBean.UserListBean bean = new MultiplayerVoiceBean.UserListBean();
            bean.setUid(users.get(i).getUserId());
            bean.setName(users.get(i).getNickName());
            bean.setAvatar(users.get(i).getAvatar());
            VideoUserBean videoBean = new VideoUserBean(users.get(i).getUserId(), users.get(i).getNickName(), users.get(i).getAvatar());
            mAdapter.addData(bean);
            mVideoAdapter.addData(videoBean);
            added.add(bean);
            addedVideo.add(videoBean);
            addList.add(new MultiplayerUserBean(users.get(i).getUserId(), users.get(i).getNickName(), users.get(i).getAvatar()));
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "1001");
        jsonObject.put("userId", userInfoBean.getData().getUserId());
        jsonObject.put("name", userInfoBean.getData().getNickName());
        jsonObject.put("avatar", userInfoBean.getData().getAvatar());
        jsonObject.put("userList", JSON.parseArray(JSON.toJSONString(mUserList)));
        jsonObject.put("addList", JSON.parseArray(JSON.toJSONString(addList)));
        jsonObject.put("channelName", mMultiplayerVoiceBean.getChannelName());
        jsonObject.put("mToUid", mMultiplayerVoiceBean.getmToUid());
        jsonObject.put("mInviteeUser", userInfoBean.getData().getUserId());
        MultiplayerCall_VideoMessage multiplayerCallVideoMessage = MultiplayerCall_VideoMessage.obtain(jsonObject.toString());
        RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mMultiplayerVoiceBean.getmToUid(), Conversation.ConversationType.GROUP, multiplayerCallVideoMessage), "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                mUserList.removeAll(added);
                mVideoUserList.removeAll(addedVideo);
                mAdapter.notifyDataSetChanged();
                mVideoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Order is required: the engine must exist before video setup and the local canvas, and
     * joinChannel uses the engine inside its token callback.
     */
    @Override
    public void doSomeThings(int code) {
        super.doSomeThings(code);
        if (code == CHAT_VIDEO_CALL) {
            initializeEngine();
            setupVideoConfig();
            setupLocalVideo();
            joinChannel();
        }
    }

    /**
     * Handles call-control messages for this group, dispatching on their JSON "type". 1002 is what
     * ll_hangup sends: with more than two users the sender is removed from both lists, otherwise
     * too few remain and the screen closes. For example, three users drop to two, while two users
     * end the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void informVoice(EventMultiplayer_VoiceBean bean) {
        JSONObject jsonObject = JSON.parseObject(bean.getContent());
        switch (jsonObject.getString("type")) {
            case "1002":
                if (mUserList.size() > 2) {
                    for (int i = 0; i < mUserList.size(); i++) {
                        if (jsonObject.getString("userId").equals(mUserList.get(i).getUid())) {
                            mUserList.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mVideoUserList.size(); i++) {
                        if (jsonObject.getString("userId").equals(mVideoUserList.get(i).getUid())) {
                            mVideoUserList.remove(i);
                            mVideoAdapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                } else {
                    finish();
                }
                break;
            // Types 1003 and 1006 show a short toast and close the screen unconditionally.
            case "1003":
                ToastUtils.showShortToastCenter(mContext, "暂无人接听");
                finish();
                break;
            case "1006":
                ToastUtils.showShortToast(mContext, "对方已取消");
                finish();
                break;
            // 1004 is what ll_hangup_after sends; it is applied only before the local user has
            // joined, with the same more-than-two rule as 1002.
            case "1004":
                if (!mMySelfStatus) {
                    if (mUserList.size() > 2) {
                        for (int i = 0; i < mUserList.size(); i++) {
                            if (jsonObject.getString("userId").equals(mUserList.get(i).getUid())) {
                                mUserList.remove(i);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        for (int i = 0; i < mVideoUserList.size(); i++) {
                            if (jsonObject.getString("userId").equals(mVideoUserList.get(i).getUid())) {
                                mVideoUserList.remove(i);
                                break;
                            }
                        }
                        mVideoAdapter.notifyDataSetChanged();
                    } else {
                        finish();
                    }
                }
                break;
        }

    }

    /**
     * Each action runs only when StringUtil.isFastClick() returns true.
     */
    @OnClick({R.id.add_user, R.id.ll_mute, R.id.ll_switchVideo, R.id.ll_answer, R.id.ll_hangup, R.id.ll_hangup_after})
    public void onClick(View view) {
        switch (view.getId()) {
            // Passes the group id and the uids already in the grid to the picker, which reports
            // its selection back through the EventBus handlers.
            case R.id.add_user:
                if (StringUtil.isFastClick()) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < mVideoUserList.size(); i++) {
                        list.add(mVideoUserList.get(i).getUid());
                    }
                    Intent intent = new Intent(mContext, AddUser_VoiceActivity.class);
                    intent.putExtra("toUid", mMultiplayerVoiceBean.getmToUid());
                    intent.putStringArrayListExtra("data", list);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mute:
                if (StringUtil.isFastClick()) {
                    // Flips the flag first, then sets the matching icon and passes the new value
                    // to the engine, so the flag and the audio state change together.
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
            case R.id.ll_switchVideo:
                if (StringUtil.isFastClick()) {
                    // switchCamera toggles between the device cameras; mCameraStatus only tracks
                    // which icon to show.
                    if (!mCameraStatus) {
                        mCameraStatus = true;
                        iv_switch_video.setBackgroundResource(R.mipmap.call_switch_video_open_icon);
                    } else {
                        mCameraStatus = false;
                        iv_switch_video.setBackgroundResource(R.mipmap.call_switch_video_icon);
                    }
                    mRtcEngine.switchCamera();
                }
                break;
            case R.id.ll_answer:
                // Requests microphone, camera and storage permissions; the call is set up only
                // when doSomeThings later receives CHAT_VIDEO_CALL.
                if (StringUtil.isFastClick()) {
                    mPermission.clear();
                    mPermission.add(Manifest.permission.RECORD_AUDIO);
                    mPermission.add(Manifest.permission.CAMERA);
                    mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    getPermissions(CHAT_VIDEO_CALL, mPermission);
                }
                break;
            case R.id.ll_hangup:
                // Declining before answering announces type 1002 to the group and finishes on both
                // success and error, so closing never depends on delivery; there is no channel to
                // leave at this stage.
                if (StringUtil.isFastClick()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "1002");
                    jsonObject.put("userId", userInfoBean.getData().getUserId());
                    jsonObject.put("name", userInfoBean.getData().getNickName());
                    jsonObject.put("avatar", userInfoBean.getData().getAvatar());
                    jsonObject.put("channelName", mMultiplayerVoiceBean.getChannelName());
                    MultiplayerCalled_videoMessage multiplayerCalledVideoMessage = MultiplayerCalled_videoMessage.obtain(jsonObject.toString());
                    RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mMultiplayerVoiceBean.getmToUid(), Conversation.ConversationType.GROUP, multiplayerCalledVideoMessage), "", "", new IRongCallback.ISendMessageCallback() {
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
            case R.id.ll_hangup_after:
                // Hanging up after answering announces type 1004, then leaves the channel and
                // finishes whether or not the message was delivered.
                if (StringUtil.isFastClick()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "1004");
                    jsonObject.put("userId", userInfoBean.getData().getUserId());
                    jsonObject.put("name", userInfoBean.getData().getNickName());
                    jsonObject.put("avatar", userInfoBean.getData().getAvatar());
                    jsonObject.put("channelName", mMultiplayerVoiceBean.getChannelName());
                    MultiplayerCalled_videoMessage multiplayerCalledVideoMessage = MultiplayerCalled_videoMessage.obtain(jsonObject.toString());
                    RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mMultiplayerVoiceBean.getmToUid(), Conversation.ConversationType.GROUP, multiplayerCalledVideoMessage), "", "", new IRongCallback.ISendMessageCallback() {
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
                break;
        }
    }

    /**
     * Detaches the local preview view before leaving the channel and closing.
     */
    private void initExit() {
        removeFromParent(mLocalVideo_Canvas);
        mLocalVideo_Canvas = null;
        mRtcEngine.leaveChannel();
        finish();
    }

    /**
     * Left empty so the back button cannot dismiss the call; swipe-back remains enabled through
     * isSwipeBackEnabled.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Returns the parent the canvas view was removed from, or null when the canvas or its parent
     * is absent.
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
     * Leaves the channel before destroying the engine, releases the ringtone only if it is still
     * playing, and clears all pending handler ticks and delayed callbacks.
     */
    @Override
    protected void onDestroy() {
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
        if (mActivity != null) {
            mActivity = null;
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Loops the bundled tone until joinChannel or onDestroy stops it.
     */
    private void startRinging() {
        mPlayer = startRinging(R.raw.basic_tones);
    }

    /**
     * Creates, loops and starts a new player and returns it; the local variable only shadows the
     * field, and the caller stores the result.
     */
    private MediaPlayer startRinging(int resid) {
        MediaPlayer mPlayer = MediaPlayer.create(this, resid);
        mPlayer.setLooping(true);
        mPlayer.start();
        return mPlayer;
    }
}
