/*
 * Runs a group voice call. It joins an Agora channel named after the group conversation id, and it
 * uses RongCloud custom group messages, each a JSON object with a type code, to tell members about
 * invites, hang-ups and timeouts. initData builds the member list with the local user first,
 * starts the join and sends the type 1001 invite. The join waits for a server token; only then do
 * joinChannelWithUserAccount, the ring and the 30-second countdown start. Agora callbacks map
 * numeric uids to account ids in mHashMap and update mUserList, while EventBus events add members
 * or react to incoming call messages. onDestroy leaves the channel, destroys the engine and drops
 * pending handler work.
 */
package com.melnemex.huaxiang.im.im_chat.voice.multiplayer;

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
import com.melnemex.huaxiang.im.im_chat.adapter.MultiplayerVoiceAdapter;
import com.melnemex.huaxiang.im.im_chat.bean.EventMultiplayer_VoiceBean;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerUserBean;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerVoiceBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCall_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCalled_Message;
import com.melnemex.huaxiang.im.im_chat.voice.AddUser_VoiceActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class Multiplayer_VoiceCallActivity extends BaseActivity {

    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.add_user)
    ImageView addUser;
    /**
     * Becomes true on the first remote onUserJoined. The countdown stops once it is set, and
     * hang-up picks type 1004 over 1006 by it.
     */
    private boolean mJoinStatus = false;
    private RtcEngine mRtcEngine;
    /**
     * Current mute toggle, passed as-is to muteLocalAudioStream, so true means local audio is not
     * sent.
     */
    private boolean mMuteStatus = false;
    /**
     * Current speaker toggle, starting off; passed to setEnableSpeakerphone on each tap.
     */
    private boolean mSpeakerphoneStatus = false;
    /**
     * Agora channel name. initData sets it equal to mToUid, so every member of the group
     * conversation joins the same channel.
     */
    private String mChannelName;
    /**
     * Target id of the group conversation that every call message in this class is sent to.
     */
    private String mToUid;
    /**
     * Call members shown in the row. After initData, index 0 is the local user. Every add or
     * remove here is followed by notifyDataSetChanged so the row matches.
     */
    private ArrayList<MultiplayerUserBean> mUserList;
    private MultiplayerVoiceAdapter mAdapter;
    private UserInfoBean userInfo;
    /**
     * Static handle to the live call screen, set in initData and cleared in onDestroy.
     */
    public static Multiplayer_VoiceCallActivity mActivity;
    /**
     * Maps an Agora numeric uid, as a decimal string, to the user account string, so Agora events
     * can be matched against MultiplayerUserBean uids.
     */
    private HashMap<String, String> mHashMap = new HashMap<>();
    /**
     * Looping ring tone player, set once the token arrives; null again after onUserJoined stops
     * it.
     */
    private MediaPlayer mPlayer;
    private int mStep = 1;
    private int ADD_USER = 22;
    /**
     * Seconds of ringing counted by mHandler. The call times out when this reaches 30 with nobody
     * joined.
     */
    private int mCountDown;

    @BindView(R.id.rv_user)
    RecyclerView rvUser;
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
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * 初始化通话成员列表
     */
    private void initUserList() {
        // Lays members out in a horizontal row. This must run after mUserList is filled, because
        // the adapter is built from that list.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUser.setLayoutManager(manager);
        mAdapter = new MultiplayerVoiceAdapter(R.layout.multiplayer_voice_item_layout, mUserList);
        rvUser.setAdapter(mAdapter);
    }


    /**
     * Initialize and join a channel to start a call.
     */
    private void initializeAndJoinChannel() {
        // Engine creation and account registration must both succeed before the token request. Any
        // exception is replaced by a RuntimeException, so setup does not go on.
        try {
            mRtcEngine = RtcEngine.create(mContext, AppConfig.mAgoraId, mRtcEventHandler);
            // Registering the account makes Agora report onLocalUserRegistered, which stores the
            // local uid-to-account pair in mHashMap.
            mRtcEngine.registerLocalUserAccount(AppConfig.mAgoraId, userInfo.getData().getUserId());
        } catch (Exception e) {
            throw new RuntimeException("Check the error");
        }

        // The server issues a token for this account and channel pair. The join below uses the
        // same account and channel name.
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
                // Joining, the countdown and the ring all start only after the token arrives.
                // Message 0 runs the first countdown tick at once.
                mRtcEngine.joinChannelWithUserAccount(bean.getData(), mChannelName, userInfo.getData().getUserId());
                mHandler.sendEmptyMessage(0);
                startRinging();

            }
        });


    }

    private void startRinging() {
        mPlayer = startRinging(R.raw.basic_ring);
    }

    /**
     * MediaPlayer.create returns a prepared player, so start can follow directly. Looping keeps it
     * ringing until onUserJoined or onDestroy stops it.
     */
    private MediaPlayer startRinging(int r) {
        MediaPlayer mMediaPlayer = MediaPlayer.create(this, r);
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();
        return mMediaPlayer;
    }

    /**
     * Receives people picked to join the running call, appends them to mUserList, then re-sends
     * type 1001 carrying both the whole list and only the new people in addList. Example: with
     * self and A in the list and B posted, userList carries self, A and B, while addList carries
     * only B.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addUser(ArrayList<ManageTransferBean.DataBean> event) {
        // EventBus hands every posted list to every list subscriber: only lists of these items count.
        if (!event.isEmpty() && !(((java.util.List<?>) event).get(0) instanceof ManageTransferBean.DataBean)) {
            return;
        }

        ArrayList<MultiplayerUserBean> list = new ArrayList<>();

        for (int i = 0; i < event.size(); i++) {
            MultiplayerUserBean bean = new MultiplayerUserBean(event.get(i).getUserId(), event.get(i).getNickName(), event.get(i).getAvatar());
            mUserList.add(bean);
            list.add(bean);
        }

        mAdapter.notifyDataSetChanged();


        // Same payload as the invite in initData plus addList, sent to the same group
        // conversation. A failed send takes the new people back out of the list.
        JSONObject object = new JSONObject();
        object.put("type", "1001");
        object.put("userId", userInfo.getData().getUserId());
        object.put("name", userInfo.getData().getNickName());
        object.put("avatar", userInfo.getData().getAvatar());
        object.put("userList", JSON.parseArray(JSON.toJSONString(mUserList)));
        object.put("addList", JSON.parseArray(JSON.toJSONString(list)));
        object.put("channelName", mChannelName);
        object.put("mToUid", mToUid);
        object.put("mInviteeUser", userInfo.getData().getUserId());

        MultiplayerCall_Message multiplayerCallMessage = MultiplayerCall_Message.obtain(object.toString());
        RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.GROUP, multiplayerCallMessage), "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                mUserList.removeAll(list);
                mAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * Builds a MultiplayerUserBean from each posted entry's uid, name and avatar, appends it to
     * mUserList and refreshes the row. Unlike addUser, it sends no message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addUser_voice(ArrayList<MultiplayerVoiceBean.AddListBean> event) {
        // EventBus hands every posted list to every list subscriber: only lists of these items count.
        if (!event.isEmpty() && !(((java.util.List<?>) event).get(0) instanceof MultiplayerVoiceBean.AddListBean)) {
            return;
        }

        for (int i = 0; i < event.size(); i++) {
            MultiplayerUserBean bean = new MultiplayerUserBean(event.get(i).getUid(), event.get(i).getName(), event.get(i).getAvatar());
            mUserList.add(bean);
        }

        mAdapter.notifyDataSetChanged();

    }


    /**
     * Handles a call message forwarded through EventBus, chosen by its JSON type field. Type 1002
     * removes the first member whose uid equals userId, but only while more than two entries
     * remain. With three entries (self plus two), one is removed and the call goes on with two;
     * with two entries, any 1002 ends the call here. Type 1003 closes the screen, and 1004 and
     * 1005 do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void informVoice(EventMultiplayer_VoiceBean eventClick) {
        JSONObject object = JSON.parseObject(eventClick.getContent());
        String type = object.getString("type");
        switch (type) {
            case "1002":
                if (mUserList.size() > 2) { //人数大于2时  退出某个人  通话继续
                    for (int i = 0; i < mUserList.size(); i++) {
                        if (object.getString("userId").equals(mUserList.get(i).getUid())) {
                            mUserList.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else { //人数不大于2时  退出某个人通话结束
                    ToastUtils.showShortToast(mContext, "通话已结束");
                    mRtcEngine.leaveChannel();
                    finish();
                }
                break;
            case "1003":
                finish();
                break;
            case "1004":

                break;
            case "1005":

                break;
        }
    }


    @Override
    public void initData() {
        // Order matters. The intent's list must be read before the local user is inserted and
        // before initUserList builds the adapter. Agora member events only come after the
        // asynchronous join, so the list exists by then.
        mActivity = this;
        // Keeps the screen on for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();

        mToUid = intent.getStringExtra("toUid");
        // The group id doubles as the channel name, so the token request and join use it too.
        mChannelName = mToUid;
        mUserList = (ArrayList<MultiplayerUserBean>) intent.getSerializableExtra("user");

        userInfo = AppConfig.getUserInfo(mContext);
        initializeAndJoinChannel();


        // The local user goes first and is marked connected from the start. Remote entries stay
        // unconnected until onUserJoined matches their account.
        MultiplayerUserBean bean = new MultiplayerUserBean();
        bean.setUid(userInfo.getData().getUserId());
        bean.setName(userInfo.getData().getNickName());
        bean.setConnected(true);
        bean.setAvatar(userInfo.getData().getAvatar());
        mUserList.add(0, bean);
        initUserList();

        // Invites the group with type 1001 and the full member list, self included. Send results
        // are ignored.
        JSONObject object = new JSONObject();
        object.put("type", "1001");
        object.put("userId", userInfo.getData().getUserId());
        object.put("name", userInfo.getData().getNickName());
        object.put("avatar", userInfo.getData().getAvatar());
        object.put("userList", JSON.parseArray(JSON.toJSONString(mUserList)));
        object.put("channelName", mChannelName);
        object.put("mToUid", mToUid);
        object.put("mInviteeUser", userInfo.getData().getUserId());

        MultiplayerCall_Message multiplayerCallMessage = MultiplayerCall_Message.obtain(object.toString());
        RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.GROUP, multiplayerCallMessage), "", "", new IRongCallback.ISendMessageCallback() {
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
     * Drives the no-answer timeout on the main thread. Each message 0 either stops, if someone has
     * joined, or counts one more second and posts itself again after 1000 ms. Trace: the first
     * message finds mCountDown at 0, and the 30th raises it to 30. The 31st, about 30 s after the
     * token arrived, finds 30 and times out.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mJoinStatus) {
                        mHandler.removeMessages(0);
                    } else {
                        if (mCountDown < 30) {
                            mCountDown++;
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            // On timeout it tells the group with type 1003 through a
                            // MultiplayerCalled_Message. It leaves and closes in both the success
                            // and error callbacks, so the screen closes whether or not the message
                            // is delivered.
                            ToastUtils.showShortToastCenter(mContext, "暂无人接听");

                            JSONObject object = new JSONObject();
                            object.put("type", "1003");
                            object.put("userId", userInfo.getData().getUserId());
                            object.put("name", userInfo.getData().getNickName());
                            object.put("avatar", userInfo.getData().getAvatar());
                            object.put("channelName", mChannelName);

                            MultiplayerCalled_Message multiplayerCallMessage = MultiplayerCalled_Message.obtain(object.toString());
                            RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.GROUP, multiplayerCallMessage), "", "", new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(io.rong.imlib.model.Message message) {

                                }

                                @Override
                                public void onSuccess(io.rong.imlib.model.Message message) {
                                    ToastUtils.showShortToast(mContext, "暂无人接听");
                                    mRtcEngine.leaveChannel();
                                    finish();
                                }

                                @Override
                                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                    ToastUtils.showShortToast(mContext, "暂无人接听");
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

    @OnClick({R.id.ll_hangup, R.id.ll_mute, R.id.ll_speakerphone, R.id.add_user})
    public void onClick(View view) {
        // Each button acts only when StringUtil.isFastClick() returns true.
        switch (view.getId()) {
            case R.id.ll_hangup://挂断
                if (StringUtil.isFastClick()) {

                    // Type 1004 goes out once someone has joined, 1006 while still ringing. In
                    // either branch, leaving and finishing wait for the send to report back,
                    // success or error.
                    if (mJoinStatus) {
                        JSONObject object = new JSONObject();
                        object.put("type", "1004");
                        object.put("userId", userInfo.getData().getUserId());
                        object.put("name", userInfo.getData().getNickName());
                        object.put("avatar", userInfo.getData().getAvatar());
                        object.put("channelName", mChannelName);

                        MultiplayerCalled_Message multiplayerCallMessage = MultiplayerCalled_Message.obtain(object.toString());
                        RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.GROUP, multiplayerCallMessage), "", "", new IRongCallback.ISendMessageCallback() {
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

                        JSONObject object = new JSONObject();
                        object.put("type", "1006");
                        object.put("userId", userInfo.getData().getUserId());
                        object.put("name", userInfo.getData().getNickName());
                        object.put("avatar", userInfo.getData().getAvatar());
                        object.put("channelName", mChannelName);

                        MultiplayerCalled_Message multiplayerCallMessage = MultiplayerCalled_Message.obtain(object.toString());
                        RongImUtils.sendCustomMessage(io.rong.imlib.model.Message.obtain(mToUid, Conversation.ConversationType.GROUP, multiplayerCallMessage), "", "", new IRongCallback.ISendMessageCallback() {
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
            case R.id.ll_mute://静音
                if (StringUtil.isFastClick()) {
                    // Flip the flag, swap the icon, then apply. muteLocalAudioStream(true) stops
                    // publishing the local microphone.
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
            case R.id.ll_speakerphone://扬声器
                if (StringUtil.isFastClick()) {
                    // Same toggle pattern, routing call audio to the loudspeaker when true.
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
            case R.id.add_user:
                if (StringUtil.isFastClick()) {

                    // Collects every current member's uid and passes it as data, with the group id
                    // as toUid, to AddUser_VoiceActivity. The activity is started without
                    // expecting a result.
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < mUserList.size(); i++) {
                        list.add(mUserList.get(i).getUid());
                    }

                    Intent intent = new Intent(mContext, AddUser_VoiceActivity.class);
                    intent.putExtra("toUid", mToUid);
                    intent.putStringArrayListExtra("data", list);
                    startActivity(intent);


                }
                break;
        }
    }

    /**
     * Agora calls these on its own thread, so every list or view change is moved to the main
     * thread through runOnUiThread or mHandler.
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
        public void onLocalUserRegistered(int uid, String userAccount) {
            super.onLocalUserRegistered(uid, userAccount);
            // Stores the local uid for this account once registration completes.
            runOnUiThread(() -> saveUserAccount(uid, userAccount));
        }

        @Override
        public void onUserInfoUpdated(int uid, UserInfo userInfo) {
            super.onUserInfoUpdated(uid, userInfo);
            // Stores each remote uid's account once Agora learns it; onUserJoined and
            // onUserOffline look accounts up in this map.
            runOnUiThread(() -> saveUserAccount(uid, userInfo));

        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // After 300 ms on the main thread, this sets mJoinStatus, so the countdown stops at
            // its next tick. It shows the add button, hides the hint, marks the member whose
            // account matches this uid as connected and stops the ring. The lookup needs mHashMap
            // to already hold this uid.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    mJoinStatus = true;
                    addUser.setVisibility(View.VISIBLE);
                    hint.setVisibility(View.GONE);

                    for (int i = 0; i < mUserList.size(); i++) {
                        String uid_ = mHashMap.get(String.valueOf(uid));
                        if (mUserList.get(i).getUid().equals(uid_)) {
                            mUserList.get(i).setConnected(true);
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                    // The ring is stopped and released on the first join; later joins find mPlayer
                    // null and skip this.
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.stop();
                        mPlayer.release();
                        mPlayer = null;
                    }

                }
            }, 300);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);

            // After 500 ms, removes the member whose account matches the uid, then checks what
            // remains. Example: with self, A and B, B leaving leaves two entries and the call goes
            // on. With self and A, A leaving leaves one entry, so the call ends and the screen
            // closes.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {


                    for (int i = 0; i < mUserList.size(); i++) {
                        String uid_ = mHashMap.get(String.valueOf(uid));
                        if (mUserList.get(i).getUid().equals(uid_)) {
                            mUserList.remove(i);
                            break;
                        }
                    }

                    if (mUserList.size() > 1) { //剩余人数大于1时  通话继续
                        mAdapter.notifyDataSetChanged();
                    } else {//否则通话结束
                        ToastUtils.showShortToast(mContext, "通话已结束");
                        mRtcEngine.leaveChannel();
                        finish();
                    }


                }
            }, 500);
        }

    };

    /**
     * userAccount 赋值
     *
     * @param uid         uid
     * @param userAccount UserAccount
     */
    private void saveUserAccount(int uid, String userAccount) {
        // Keys are the uid as a decimal string, so lookups must use String.valueOf(uid) as well. A
        // repeat for the same uid replaces the earlier account.
        mHashMap.put(String.valueOf(uid), userAccount);
    }

    /**
     * userAccount 赋值
     *
     * @param uid      uid
     * @param userInfo 用户信息
     */
    private void saveUserAccount(int uid, UserInfo userInfo) {
        // Same mapping, taken from the userAccount field of Agora's UserInfo for a remote user.
        mHashMap.put(String.valueOf(uid), userInfo.userAccount);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the channel before the static destroy frees the engine created in
        // initializeAndJoinChannel.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
        }

        // Stops and releases a ring still playing when the screen closes before anyone joined.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }

        // Drops pending countdown ticks and the delayed join or offline runnables, so none run
        // against a finished screen.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mActivity != null) {
            mActivity = null;
        }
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
        return R.layout.activity_multiplayer_voice_call;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public void onBackPressed() {

    }


}
