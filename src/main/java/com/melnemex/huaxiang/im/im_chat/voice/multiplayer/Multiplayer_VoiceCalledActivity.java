/*
 * Runs the callee side of a group voice call: it rings on arrival, lets the user answer or
 * decline, and after answering joins an Agora RTC channel and tracks who is connected. initData
 * parses the call description from the "info" extra, fills two horizontal lists backed by one
 * shared mUserList, starts a looping ringtone and starts a one-second handler tick that closes the
 * screen if nobody joins in time. Answering requests permissions, then doSomeThings creates the
 * engine, fetches a token and joins the channel. Engine callbacks map Agora numeric uids to
 * account ids in mHashMap, and join and offline events use that map to update mUserList. Hang-ups
 * go out as Rong IM group custom messages tagged with a "type" code, and incoming codes arrive
 * through EventBus in informVoice.
 */
package com.melnemex.huaxiang.im.im_chat.voice.multiplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.melnemex.huaxiang.im.im_chat.adapter.MultiplayerTopAdapter;
import com.melnemex.huaxiang.im.im_chat.adapter.MultiplayerVoice_AnswerAdapter;
import com.melnemex.huaxiang.im.im_chat.bean.EventMultiplayer_VoiceBean;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerUserBean;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerVoiceBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCall_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCalled_Message;
import com.melnemex.huaxiang.im.im_chat.voice.AddUser_VoiceActivity;
import com.lzy.okgo.model.Response;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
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
 * 多人语音   被叫页面
 */
public class Multiplayer_VoiceCalledActivity extends BaseActivity {

    /**
     * Static handle to the running call screen; it is set in initData and cleared in onDestroy, so
     * it is non-null only between those two calls.
     */
    public static Multiplayer_VoiceCalledActivity mActivity;

    @BindView(R.id.iv_mute)
    ImageView ivMute;
    @BindView(R.id.iv_speakerphone)
    ImageView ivSpeakerphone;
    @BindView(R.id.ll_mute)
    LinearLayout llMute;
    @BindView(R.id.ll_speakerphone)
    LinearLayout llSpeakerphone;
    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.call_hint)
    TextView callHint;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.ll_hangup)
    LinearLayout llHangup;
    @BindView(R.id.ll_before)
    LinearLayout llBefore;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;
    @BindView(R.id.add_user_voiced)
    ImageView addUser;
    @BindView(R.id.ll_hangup_after)
    LinearLayout llHangupAfter;
    @BindView(R.id.rl_after)
    RelativeLayout rlAfter;
    //被叫用户列表（被叫页面中间的用户列表）
    @BindView(R.id.rv_before_user)
    RecyclerView rvBeforeUser;

    //未被加入频道时的被叫方头像、昵称、暂无人接听、拒绝、接听、被叫用户列表（被叫页面中间的用户列表）的布局
    @BindView(R.id.ll_userlist_bottom)
    LinearLayout ll_userlist_bottom;
    @BindView(R.id.ll_Invitee)
    LinearLayout ll_Invitee;

    //被加入频道成功后、顶部除了关闭按钮的布局
    @BindView(R.id.ll_top_after)
    LinearLayout ll_top_after;

    private RtcEngine mRtcEngine; //声网SDK

    private MediaPlayer mPlayer;

    private ArrayList<String> mPermission;
    private UserInfoBean mUserInfo;//用户信息
    private boolean mMuteStatus = false;  //静音状态(默认为false)     false:不静音      true:静音
    private boolean mSpeakerphoneStatus = false; //扬声器状态(默认为false)  false:使用听筒  true:使用扬声器
    private MultiplayerVoiceBean mMultiplayerVoiceBean;  //被叫bean

    /**
     * Becomes true only in onUserJoined, when a remote user enters the channel, not when this
     * device joins; the timeout tick in mHandler stops once it is true.
     */
    private boolean mJoinStatus = false;  //加入频道状态:false：未加入      true:加入
    /**
     * Set by onJoinChannelSuccess on the engine's callback thread; informVoice reads it to decide
     * whether a "1004" message still changes the invitee list.
     */
    private boolean mMySelfStatus = false;  //检测自己是否被加入频道成功

    /**
     * Both adapters are built over this same list object, so an add or remove shows in a list only
     * after that adapter's notify method runs.
     */
    private List<MultiplayerVoiceBean.UserListBean> mUserList; //用户列表
    private MultiplayerVoice_AnswerAdapter mUserAdapter;
    private MultiplayerTopAdapter mAdapter;

    /**
     * Request code handed to getPermissions with the answer permissions and matched again in
     * doSomeThings to start joining.
     */
    private int VOICE_CODE = 1;

    /**
     * Keys are Agora numeric uids written as decimal strings, and values are the user account
     * strings registered with the engine. onLocalUserRegistered and onUserInfoUpdated both write
     * here, and the entry that arrives last wins.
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
        return R.layout.activity_multiplayer_voice_called;
    }

    protected boolean f() {
        return true;
    }

    protected boolean h() {
        return true;
    }

    //用户列表适配器
    private void initUserList() {
        // rvBeforeUser uses MultiplayerVoice_AnswerAdapter and rv_user uses MultiplayerTopAdapter,
        // but both get this one list, which keeps the two views in step.
        mUserList = mMultiplayerVoiceBean.getUserList();

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBeforeUser.setLayoutManager(manager);
        mUserAdapter = new MultiplayerVoice_AnswerAdapter(R.layout.multiplayer_list_voice_item_layout, mUserList);
        rvBeforeUser.setAdapter(mUserAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_user.setLayoutManager(manager2);
        mAdapter = new MultiplayerTopAdapter(R.layout.multiplayer_voice_item_layout, mUserList);
        rv_user.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Assigned first so the static handle is available even if later setup steps fail.
        mActivity = this;
        String info = intent.getStringExtra("info");
        // When the extra is missing or does not parse into a bean, the name and avatar stay unset.
        mMultiplayerVoiceBean = JSON.parseObject(info, MultiplayerVoiceBean.class);
        if (mMultiplayerVoiceBean != null) {
            name.setText(mMultiplayerVoiceBean.getName());
            if (!GlideUtils.isDestroy(this)) {
                GlideUtils.glideRoundedImage(mContext, mMultiplayerVoiceBean.getAvatar(), head);
            }
        }

        mPermission = new ArrayList<>();
        mUserInfo = AppConfig.getUserInfo(mContext);

        initUserList();
        startRinging();
        // Starts the timeout tick with message 0; each tick reschedules itself one second later
        // until a remote user joins or the count runs out.
        mHandler.sendEmptyMessage(0);
    }

    @OnClick({R.id.ll_mute, R.id.ll_speakerphone, R.id.ll_answer, R.id.ll_hangup, R.id.ll_hangup_after, R.id.add_user_voiced, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mute:
                if (StringUtil.isFastClick()) {
                    if (!mMuteStatus) {
                        mMuteStatus = true;
                        ivMute.setBackgroundResource(R.mipmap.call_mute_open_icon);
                    } else {
                        mMuteStatus = false;
                        ivMute.setBackgroundResource(R.mipmap.call_mute_icon);
                    }
                    // mRtcEngine exists only after the user has answered, permissions were granted
                    // and initializeAndJoinChannel ran.
                    mRtcEngine.muteLocalAudioStream(mMuteStatus);
                }
                break;
            case R.id.ll_speakerphone:
                if (StringUtil.isFastClick()) {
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
            case R.id.ll_answer:

                // The list is refilled on each tap, so it holds the three permissions once.
                mPermission.clear();
                mPermission.add(Manifest.permission.RECORD_AUDIO);
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(VOICE_CODE, mPermission);
                break;
            case R.id.ll_hangup:
                if (StringUtil.isFastClick()) {
                    //被加入频道成功前取消(发送取消消息)
                    JSONObject object = new JSONObject();
                    // Sent before this device has joined, with the same "1002" code that
                    // informVoice treats as a cancel from another member. The message goes to the
                    // group id getmToUid, and finish runs on both success and error, so the screen
                    // closes whether or not delivery worked.
                    object.put("type", "1002");
                    object.put("userId", mUserInfo.getData().getUserId());
                    object.put("name", mUserInfo.getData().getNickName());
                    object.put("avatar", mUserInfo.getData().getAvatar());
                    object.put("channelName", mMultiplayerVoiceBean.getChannelName());

                    MultiplayerCalled_Message message = MultiplayerCalled_Message.obtain(object.toString());
                    RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mMultiplayerVoiceBean.getmToUid(), Conversation.ConversationType.GROUP, message), "", "", new IRongCallback.ISendMessageCallback() {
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
                if (StringUtil.isFastClick()) {
                    //被加入频道成功后挂断(退出通话消息)
                    JSONObject object = new JSONObject();
                    // Sent after joining. Both callbacks leave the channel before finishing, and
                    // onDestroy then leaves again and destroys the engine.
                    object.put("type", "1004");
                    object.put("userId", mUserInfo.getData().getUserId());
                    object.put("name", mUserInfo.getData().getNickName());
                    object.put("avatar", mUserInfo.getData().getAvatar());
                    object.put("channelName", mMultiplayerVoiceBean.getChannelName());

                    MultiplayerCalled_Message message = MultiplayerCalled_Message.obtain(object.toString());
                    RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mMultiplayerVoiceBean.getmToUid(), Conversation.ConversationType.GROUP, message), "", "", new IRongCallback.ISendMessageCallback() {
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
            case R.id.add_user_voiced:
                if (StringUtil.isFastClick()) {
                    // Collects the uid of everyone already listed and passes it under "data", with
                    // the group id under "toUid", so AddUser_VoiceActivity knows who is already in
                    // the call.
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < mUserList.size(); i++) {
                        list.add(mUserList.get(i).getUid());
                    }
                    Intent intent = new Intent(mContext, AddUser_VoiceActivity.class);
                    intent.putExtra("toUid", mMultiplayerVoiceBean.getmToUid());
                    intent.putStringArrayListExtra("data", list);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        // Only VOICE_CODE starts the call, once; other request codes reach the superclass handling
        // alone.
        if (requestCode == VOICE_CODE && mRtcEngine == null) {
            initializeAndJoinChannel();
        }
    }

    //声网配置
    private void initializeAndJoinChannel() {
        try {
            // Creation and account registration share one try block, and any failure is rethrown
            // as a RuntimeException without the original cause.
            mRtcEngine = RtcEngine.create(mContext, AppConfig.mAgoraId, mRtcEventHandler);
            // Registering the account makes the engine report onLocalUserRegistered, which records
            // this device's uid and account in mHashMap.
            mRtcEngine.registerLocalUserAccount(AppConfig.mAgoraId, mUserInfo.getData().getUserId());
        } catch (Exception e) {
            throw new RuntimeException("Check the error");
        }
        // 对接获取token的接口
        // 必传参数：userAccount、channelName
        // 成功回调中，调用 mRtcEngine.joinChannelWithUserAccount(result, channelName, userAccount)
        // result是token接口的返回值，作为加入频道时需传入的参数
        JSONObject object = new JSONObject();
        //用户标识符
        object.put("userAccount", mUserInfo.getData().getUserId());
        //频道名称
        object.put("channelName", mMultiplayerVoiceBean.getChannelName());
        // The token request carries userAccount and channelName. On success, bean.getData() is the
        // token passed to joinChannelWithUserAccount.
        RongImUtils.getAgoraToken(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean bean) {
                mRtcEngine.joinChannelWithUserAccount(bean.getData(), mMultiplayerVoiceBean.getChannelName(), mUserInfo.getData().getUserId());

                // The layout switches to the in-call state right after the join call is issued,
                // before onJoinChannelSuccess confirms it.
                llBefore.setVisibility(View.GONE);
                rlAfter.setVisibility(View.VISIBLE);
                //隐藏
                ll_userlist_bottom.setVisibility(View.GONE);
                ll_Invitee.setVisibility(View.GONE);
                ll_top_after.setVisibility(View.VISIBLE);

                /*修改被叫用户列表的状态*/
                for (int i = 0; i < mUserList.size(); i++) {
                    // Marks only the entry whose uid equals this user's id as connected; list
                    // order and size stay unchanged.
                    if (mUserInfo.getData().getUserId().equals(mUserList.get(i).getUid())) {
                        mUserList.get(i).setConnected(true);
                    }
                }

                // The ringtone is stopped and released only if it is still playing. Setting
                // mPlayer to null keeps onDestroy from touching the released player.
                if (mPlayer != null) {
                    if (mPlayer.isPlaying()) {
                        //停止响音
                        mPlayer.stop();
                        //物理内存释放
                        mPlayer.release();
                        mPlayer = null;
                    }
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
     * Handles message 0 once per second. For example, initData sends at 0 s and mCountDown rises
     * by one on each tick; at 34 s it reaches 35 and schedules one more tick, and at 35 s the
     * check fails and the screen finishes. Once mJoinStatus is true, the pending message 0 is
     * removed instead.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mJoinStatus) {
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

    /**
     * Seconds waited for a remote user to join; it starts at 0 and counts up to 35 in mHandler.
     */
    private int mCountDown;

    //声网回调
    private final io.agora.rtc.IRtcEngineEventHandler mRtcEventHandler = new io.agora.rtc.IRtcEngineEventHandler() {
        // Work that touches views or the shared map is moved to the main thread through
        // runOnUiThread or mHandler, while the flag here is set directly on the callback thread.
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            mMySelfStatus = true;
        }

        @Override
        public void onLocalUserRegistered(int uid, String userAccount) {
            super.onLocalUserRegistered(uid, userAccount);
            runOnUiThread(() -> putUserAccount(uid, userAccount));
        }

        @Override
        public void onUserInfoUpdated(int i, UserInfo userInfo) {
            super.onUserInfoUpdated(i, userInfo);
            runOnUiThread(() -> putUserInfo(i, userInfo));
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            super.onLeaveChannel(stats);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // The 500 ms delay lets any pending onUserInfoUpdated for this uid reach mHandler
            // first, because the lookup below needs the uid-to-account entry. Setting mJoinStatus
            // also stops the ringing timeout, and the add-member button appears.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mJoinStatus = true;
                    addUser.setVisibility(View.VISIBLE);

                    String account = mHashMap.get(String.valueOf(uid));
                    for (int i = 0; i < mUserList.size(); i++) {
                        // Compares the account string stored for this uid with each entry's uid
                        // and marks only the first match as connected.
                        if (account != null && account.equals(mUserList.get(i).getUid())) {
                            mUserList.get(i).setConnected(true);
                            break;
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }, 500);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Removes the first entry whose uid matches the departed user's account. Only
                    // mAdapter is refreshed afterwards.
                    String account = mHashMap.get(String.valueOf(uid));
                    for (int i = 0; i < mUserList.size(); i++) {
                        if (account != null && account.equals(mUserList.get(i).getUid())) {
                            mUserList.remove(i);
                            break;
                        }
                    }

                    // With three members, one going offline leaves two and the list just
                    // refreshes. With two members, one leaving leaves one, so the call ends, the
                    // channel is left and the screen closes.
                    if (mUserList.size() > 1) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast(mContext, "通话已结束");
                        mRtcEngine.leaveChannel();
                        finish();
                    }
                }
            }, 500);
        }

        private void putUserAccount(int uid, String userAccount) {
            mHashMap.put(String.valueOf(uid), userAccount);
        }

        private void putUserInfo(int uid, UserInfo userInfo) {
            mHashMap.put(String.valueOf(uid), userInfo.userAccount);
        }
    };

    //来电响铃
    private void startRinging() {
        mPlayer = startRinging(R.raw.basic_tones);
    }

    //循环播放提示音
    private MediaPlayer startRinging(int musicid) {
        // MediaPlayer.create prepares the raw resource. Looping keeps it playing until answering
        // or onDestroy stops it.
        MediaPlayer mp = MediaPlayer.create(this, musicid);
        mp.setLooping(true);
        mp.start();
        return mp;
    }


    //新增通话用户
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addUser(ArrayList<MultiplayerVoiceBean.AddListBean> mAddListBeanList) {
        // EventBus hands every posted list to every list subscriber: only lists of these items count.
        if (!mAddListBeanList.isEmpty() && !(((java.util.List<?>) mAddListBeanList).get(0) instanceof MultiplayerVoiceBean.AddListBean)) {
            return;
        }
        // Appends every added member to mUserList without checking for uids that are already
        // present, then refreshes both adapters.
        for (int i = 0; i < mAddListBeanList.size(); i++) {
            MultiplayerVoiceBean.UserListBean userListBean = new MultiplayerVoiceBean.UserListBean();
            userListBean.setUid(mAddListBeanList.get(i).getUid());
            userListBean.setName(mAddListBeanList.get(i).getName());
            userListBean.setAvatar(mAddListBeanList.get(i).getAvatar());

            mUserList.add(userListBean);
        }

        mAdapter.notifyDataSetChanged();
        mUserAdapter.notifyDataSetChanged();
    }

    //新增被叫
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callUser(ArrayList<ManageTransferBean.DataBean> list) {
        // EventBus hands every posted list to every list subscriber: only lists of these items count.
        if (!list.isEmpty() && !(((java.util.List<?>) list).get(0) instanceof ManageTransferBean.DataBean)) {
            return;
        }

        // mData holds only the newly invited users and becomes "addList", while "userList" carries
        // the whole updated mUserList. A failed send takes the new invitees back out of the list.
        ArrayList<MultiplayerUserBean> mData = new ArrayList<>();
        ArrayList<MultiplayerVoiceBean.UserListBean> added = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MultiplayerVoiceBean.UserListBean bean = new MultiplayerVoiceBean.UserListBean();
            bean.setUid(list.get(i).getUserId());
            bean.setName(list.get(i).getNickName());
            bean.setAvatar(list.get(i).getAvatar());
            mUserList.add(bean);
            added.add(bean);

            MultiplayerUserBean userBean = new MultiplayerUserBean(list.get(i).getUserId(), list.get(i).getNickName(), list.get(i).getAvatar());
            mData.add(userBean);

        }
        mAdapter.notifyDataSetChanged();
        mUserAdapter.notifyDataSetChanged();

        //发送呼叫消息
        JSONObject object = new JSONObject();
        object.put("type", "1001");
        object.put("userId", mUserInfo.getData().getUserId());
        object.put("name", mUserInfo.getData().getNickName());
        object.put("avatar", mUserInfo.getData().getAvatar());
        // The JSON string round trip turns the bean list into a JSONArray of the beans' serialized
        // properties before it is embedded.
        object.put("userList", JSON.parseArray(JSON.toJSONString(mUserList)));
        object.put("addList", JSON.parseArray(JSON.toJSONString(mData)));
        object.put("channelName", mMultiplayerVoiceBean.getChannelName());
        object.put("mToUid", mMultiplayerVoiceBean.getmToUid());
        object.put("mInviteeUser", mUserInfo.getData().getUserId());

        MultiplayerCall_Message message = MultiplayerCall_Message.obtain(object.toString());
        RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mMultiplayerVoiceBean.getmToUid(), Conversation.ConversationType.GROUP, message), "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                mUserList.removeAll(added);
                mAdapter.notifyDataSetChanged();
                mUserAdapter.notifyDataSetChanged();
            }
        });
    }

    //消息监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void informVoice(EventMultiplayer_VoiceBean bean) {
        // The event content is JSON with a "type" field; codes not listed in the switch are
        // ignored.
        JSONObject jsonObject = JSON.parseObject(bean.getContent());
        String type = jsonObject.getString("type");
        switch (type) {
            //1002.取消
            case "1002":
                //如果被叫列表多于两人则移除该用户，否则结束通话
                if (mUserList.size() > 2) {
                    // With three or more people listed, only the cancelling user is removed. For
                    // example, 3 becomes 2 and the call goes on, while a list of 2 ends the call.
                    for (int i = 0; i < mUserList.size(); i++) {
                        if (jsonObject.getString("userId").equals(mUserList.get(i).getUid())) {
                            mUserList.remove(i);
                            break;
                        }
                    }
                    mUserAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(mContext, "通话已结束");
                    finish();
                }
                break;
            //1003.暂无人接听
            case "1003":
                ToastUtils.showShortToastCenter(mContext, "暂无人接听");
                finish();
                break;
            //1004.被叫退出通话
            case "1004":
                //没有被加入频道成功
                if (!mMySelfStatus) {
                    //如果被叫列表多于两人则移除该用户，否则结束通话
                    if (mUserList.size() > 2) {
                        // Reached only before this device has joined the channel. After joining,
                        // departures are handled through onUserOffline instead.
                        for (int i = 0; i < mUserList.size(); i++) {
                            if (jsonObject.getString("userId").equals(mUserList.get(i).getUid())) {
                                mUserList.remove(i);
                                break;
                            }
                        }
                        mUserAdapter.notifyDataSetChanged();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast(mContext, "通话已结束");
                        finish();
                    }
                }
                break;
            //1006.对方已取消
            case "1006":
                ToastUtils.showShortToast(mContext, "对方已取消");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is left and then destroyed through the static RtcEngine.destroy. This only
        // happens if the user answered, since only then was an engine created.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
        }

        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                //停止响音
                mPlayer.stop();
                //物理内存释放
                mPlayer.release();
                mPlayer = null;
            }
        }

        // Clears the pending timeout ticks and any delayed join or offline runnables so none of
        // them runs after the screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mActivity != null) {
            mActivity = null;
        }
    }

    /**
     * The back key is swallowed, so the screen closes only through a hang-up, the timeout, the
     * last peer leaving or an incoming end or cancel message.
     */
    @Override
    public void onBackPressed() {

    }
}
