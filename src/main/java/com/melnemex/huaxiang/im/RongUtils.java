/*
 * Sets up the RongCloud IM client and its chat features once at application start, then connects.
 * init configures vendor push, the IM SDK, AMap privacy consent, custom message types and their
 * list renderers. It also installs callbacks that fetch user, group and member data from the app's
 * own server and push the results into the IM caches. Incoming messages, connection changes, sent
 * messages, @ input and push clicks are turned into EventBus posts, MMKV writes or activity
 * launches. The last step is connectIM, so every listener and provider is already in place when
 * the connection opens.
 */
package com.melnemex.huaxiang.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.melnemex.huaxiang.MyApplication;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.activity.login.YzmLoginActivity;
import com.melnemex.huaxiang.base.ActivityManager;
import com.melnemex.huaxiang.bean.EventAddFriend;
import com.melnemex.huaxiang.bean.EventDialogBean;
import com.melnemex.huaxiang.bean.EventGroupChatNoticeBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.bean.EventGroupFileBean;
import com.melnemex.huaxiang.im.bean.EventRedNumBean;
import com.melnemex.huaxiang.im.bean.GroupUserBean;
import com.melnemex.huaxiang.im.bean.InformBean;
import com.melnemex.huaxiang.im.bean.SyncUserInfoBean;
import com.melnemex.huaxiang.im.bean.UserBean;
import com.melnemex.huaxiang.im.im_chat.bean.EventCallVoiceBean;
import com.melnemex.huaxiang.im.im_chat.bean.EventMultiplayer_VoiceBean;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerVoiceBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.ApprovalResultsMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.ApprovalYunxuanSupplierRefuseMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.ApproveMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.BusinessCard_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.DaZongMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCall_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCall_VideoMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCalled_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCalled_videoMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.NoticeMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.PublicizeMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongCustomMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongPrivateArticleMsgMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.SubTaskMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.TaskExtMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.TaskFeedBackMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.TaskMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.TaskSuperiorMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.VideoCallEnd_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.VideoCall_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.VoiceCallEnd_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.VoiceCall_Message;
import com.melnemex.huaxiang.im.im_chat.voice.VideoCalledActivity;
import com.melnemex.huaxiang.im.im_chat.voice.VoiceCalledActivity;
import com.melnemex.huaxiang.im.im_chat.voice.multiplayer.Multiplayer_VideoCalledActivity;
import com.melnemex.huaxiang.im.im_chat.voice.multiplayer.Multiplayer_VoiceCalledActivity;
import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import com.melnemex.huaxiang.imkit.MyExtensionConfig;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.ApprovalResultsProvider;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.ApprovalYunxuanSupplierRefuseProvider;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.ApproveMessageProvider;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.CardMessageItemProvider;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.CloudDiskAssistantItemProvider;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.CombineMessageItemProvider;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.DaZongProvider;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.PublicizeMessageProvider;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.TaskExtMessageProvider;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.TaskFeedBackMessageProvider;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.TaskMessageProvider;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.TaskSuperiorMessageProvider;
import com.melnemex.huaxiang.imkit.conversation.messgelist.provider.ThinkTankItemProvider;
import io.rong.imkit.feature.mention.IExtensionEventWatcher;
import io.rong.imkit.feature.mention.IMentionedInputListener;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.sign.SightExtensionModule;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.utils.RouteUtils;
import io.rong.locationKit.LocationExtensionModule;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.SPUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import io.rong.push.PushEventListener;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RongUtils {

    /**
     * A call's signal that reached the user: an invitation ("1001") to a one-to-one call, or to a
     * group call the user is called into, opens the answering screen with the invitation as its
     * "info"; people added to a group call the user is already in, and the other signals (hang-up,
     * no answer, leaving), go to the open call screens over EventBus.
     */
    private static void onCallMessage(Context context, Message message) {
        MessageContent content = message.getContent();
        String json;
        Class<?> answering;
        if (content instanceof VoiceCall_Message || content instanceof VideoCall_Message) {
            json = content instanceof VoiceCall_Message ? ((VoiceCall_Message) content).getContent() : ((VideoCall_Message) content).getContent();
            answering = content instanceof VoiceCall_Message ? VoiceCalledActivity.class : VideoCalledActivity.class;
        } else if (content instanceof MultiplayerCall_Message || content instanceof MultiplayerCall_VideoMessage) {
            json = content instanceof MultiplayerCall_Message ? ((MultiplayerCall_Message) content).getContent() : ((MultiplayerCall_VideoMessage) content).getContent();
            answering = content instanceof MultiplayerCall_Message ? Multiplayer_VoiceCalledActivity.class : Multiplayer_VideoCalledActivity.class;
            MultiplayerVoiceBean call = JSON.parseObject(json, MultiplayerVoiceBean.class);
            String me = AppConfig.getUserId(context);
            if (call.getAddList() != null && !call.getAddList().isEmpty()) {
                boolean added = false;
                for (MultiplayerVoiceBean.AddListBean user : call.getAddList()) {
                    added |= user.getUid().equals(me);
                }
                if (!added) {
                    EventBus.getDefault().post(new ArrayList<>(call.getAddList()));
                    return;
                }
            } else {
                boolean called = false;
                for (MultiplayerVoiceBean.UserListBean user : call.getUserList()) {
                    called |= user.getUid().equals(me);
                }
                if (!called || me.equals(call.getUserId())) {
                    return;
                }
            }
        } else if (content instanceof VoiceCallEnd_Message || content instanceof VideoCallEnd_Message) {
            json = content instanceof VoiceCallEnd_Message ? ((VoiceCallEnd_Message) content).getContent() : ((VideoCallEnd_Message) content).getContent();
            EventBus.getDefault().post(new EventCallVoiceBean(JSON.parseObject(json).getString("type")));
            return;
        } else if (content instanceof MultiplayerCalled_Message || content instanceof MultiplayerCalled_videoMessage) {
            json = content instanceof MultiplayerCalled_Message ? ((MultiplayerCalled_Message) content).getContent() : ((MultiplayerCalled_videoMessage) content).getContent();
            EventBus.getDefault().post(new EventMultiplayer_VoiceBean(json));
            return;
        } else {
            return;
        }
        if ("1001".equals(JSON.parseObject(json).getString("type"))) {
            Intent intent = new Intent(context, answering);
            intent.putExtra("info", json);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Called once with the application instance. The providers and callbacks below capture it as
     * the context for their network calls, stored-token lookups and activity starts.
     */
    public static void init(final MyApplication application) {
        // Runs before RongIM.init so the core client is already in single-process mode when the
        // SDK starts.
        RongCoreClient.getInstance().enableSingleProcess(true);

        // Vendor push channels (Xiaomi, Huawei, OPPO, vivo, Meizu) are enabled here. Some take app
        // credentials, while Huawei and vivo are switched on with a flag only.
        PushConfig config = new PushConfig.Builder().enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                .enableHWPush(true)
                .enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
                .enableVivoPush(true)
                .enableMeiZuPush("YOUR_MEIZU_PUSH_APP_ID", "YOUR_MEIZU_PUSH_APP_KEY")
                .build();
        // The push config has to be handed over before RongIM.init below, so the SDK starts with
        // these vendor channels.
        RongPushClient.setPushConfig(config);
        // Starts the IM kit with the application and the app key. Everything registered after this
        // line goes into the running SDK.
        RongIM.init(application, "YOUR_RONG_APP_KEY");
        // Chat screens opened through RouteUtils as ConversationActivity will start this package's
        // ConversationActivity class.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ConversationActivity.class);
        RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionConfig());
        RongExtensionManager.getInstance().registerExtensionModule(new SightExtensionModule());
        RongExtensionManager.getInstance().registerExtensionModule(new LocationExtensionModule());
        // Every incoming-message notification passes through MyNotificationInterceptor before it
        // is shown.
        RongConfigCenter.notificationConfig().setInterceptor(new MyNotificationInterceptor());
        // Each AMap component (location client, map, search services) gets its own pair of calls:
        // the privacy notice was shown and contains the policy, and the user agreed. The AMap SDKs
        // check this consent before they run.
        AMapLocationClient.updatePrivacyShow(application, true, true);
        AMapLocationClient.updatePrivacyAgree(application, true);
        MapsInitializer.updatePrivacyShow(application, true, true);
        MapsInitializer.updatePrivacyAgree(application, true);
        ServiceSettings.updatePrivacyShow(application, true, true);
        ServiceSettings.updatePrivacyAgree(application, true);



        // Custom message classes that the SDK must know before it can encode or decode them. A
        // message whose class is not in this list cannot be turned into its custom content type.
        List<Class<? extends MessageContent>> messageContentList = new ArrayList<>();
        //融云消息

        messageContentList.add(NoticeMessage.class);
        messageContentList.add(BusinessCard_Message.class);
        messageContentList.add(PublicizeMessage.class);
        messageContentList.add(RongCustomMessage.class);
        //语音
        messageContentList.add(VoiceCall_Message.class);
        messageContentList.add(VoiceCallEnd_Message.class);
        //语音  群聊
        messageContentList.add(MultiplayerCall_Message.class);
        messageContentList.add(MultiplayerCalled_Message.class);
        //视频
        messageContentList.add(VideoCall_Message.class);
        messageContentList.add(VideoCallEnd_Message.class);
        //视频 群聊
        messageContentList.add(MultiplayerCall_VideoMessage.class);
        messageContentList.add(MultiplayerCalled_videoMessage.class);
        //私密文章
        messageContentList.add(RongPrivateArticleMsgMessage.class);
        //审批
        messageContentList.add(ApproveMessage.class);
        //审批结果
        messageContentList.add(ApprovalResultsMessage.class);
        //任务
        messageContentList.add(TaskMessage.class);
        //子任务
        messageContentList.add(SubTaskMessage.class);
        messageContentList.add(TaskExtMessage.class);
//        任务反馈
        messageContentList.add(TaskFeedBackMessage.class);
        messageContentList.add(TaskSuperiorMessage.class);
        messageContentList.add(CloudDiskNoticeMessage.class);
//        云选供应商拒绝
        messageContentList.add(ApprovalYunxuanSupplierRefuseMessage.class);
        messageContentList.add(DaZongMessage.class);
        // All custom types are registered in one call, before the renderers that display them are
        // added.
        RongIMClient.registerMessageType(messageContentList);
        // With this flag set, deleting messages in a conversation also asks the server to delete
        // them, not only the local copy.
        RongConfigCenter.conversationConfig().setNeedDeleteRemoteMessage(true);
        //消息展示
        RongConfigCenter.conversationConfig().addMessageProvider(new CardMessageItemProvider());
        // Each provider draws one kind of message in the chat list. They are added after the
        // matching content classes were registered above.
        RongConfigCenter.conversationConfig().addMessageProvider(new ThinkTankItemProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new PublicizeMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new ApproveMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new ApprovalResultsProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new TaskMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new TaskExtMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new TaskFeedBackMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new TaskSuperiorMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new CloudDiskAssistantItemProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new ApprovalYunxuanSupplierRefuseProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new DaZongProvider());
        // The kit's own provider of combined forwards, which the app carries in its package.
        RongConfigCenter.conversationConfig().addMessageProvider(new CombineMessageItemProvider());
        //群昵称和头像
        RongUserInfoManager.getInstance().setGroupUserInfoProvider(new UserDataProvider.GroupUserInfoProvider(){

            // Returns null at once, so the kit first shows no group nickname. The real value comes
            // later from the network callback through refreshGroupUserInfoCache.
            @Override
            public GroupUserInfo getGroupUserInfo(final String groupId, final String userId) {


                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", userId);
                // Looks up the member by user id alone. The groupId is kept only to build the
                // GroupUserInfo, so the nickname is the person's general name, not a
                // group-specific one.
                UserMapper.getUser(jsonObject.toString(), new OkGoStringCallBack<UserBean>(application, UserBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(UserBean bean) {
                        // Only a result whose type is "1" is used. Any other type, or missing
                        // data, leaves the cache as it is.
                        if (bean.getData() != null && bean.getData().getType().equals("1"))
                        {
                            GroupUserInfo groupUserInfo = new GroupUserInfo(groupId, userId, bean.getData().getName());
                            RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);
                        }
                    }
                });
                return null;
            }
        },true);
        //群聊@列表
        RongIM.getInstance().setGroupMembersProvider(new RongMentionManager.IGroupMembersProvider() {
            // Feeds the @ member picker. The callback gets the list only after the group member
            // request succeeds.
            @Override
            public void getGroupMembers(final String groupId, final RongMentionManager.IGroupMemberCallback callback) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", groupId);
                RongImMapper.getGroupUserList(jsonObject.toString(), new OkGoStringCallBack<GroupUserBean>(application, GroupUserBean.class, false) {

                    @Override
                    protected void onSuccess2Bean(GroupUserBean bean) {
                        // Builds one UserInfo per member in server order. A blank avatar becomes
                        // Uri.parse("") instead of a URL.
                        List<UserInfo> userInfos = new ArrayList<>();
                        MMKV kv = MMKV.defaultMMKV();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            userInfos.add(new UserInfo(bean.getData().get(i).getUserId(), bean.getData().get(i).getNickName(), Uri.parse(StringUtil.isSpace(bean.getData().get(i).getAvatar())? "": bean.getData().get(i).getAvatar())));
                            // Caches each member under their user id as name and avatar joined by
                            // "&928&". For example, "Li" with avatar "a.png" is stored as
                            // "Li&928&a.png". A null avatar is written as the text "null".
                            kv.encode(bean.getData().get(i).getUserId(), bean.getData().get(i).getNickName()+"&928&"+ bean.getData().get(i).getAvatar());
                        }
                        // Called only from the success path. If the request fails, the picker
                        // never receives a list.
                        callback.onGetGroupMembersResult(userInfos);

                    }

                });

            }
        });


        //用户信息
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider(){
            // Like the group-user provider, this answers null synchronously. The fetched profile
            // then arrives through refreshUserInfoCache.
            @Override
            public UserInfo getUserInfo(final String userId) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", userId);
                UserMapper.getUser(jsonObject.toString(), new OkGoStringCallBack<UserBean>(application, UserBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(UserBean bean) {
                        // Only data of type "1" is accepted as a user profile. The group-info
                        // provider below reads the same endpoint and accepts type "2".
                        if (bean.getData() != null && bean.getData().getType().equals("1")){
                            UserInfo userInfo = new UserInfo(userId, bean.getData().getName(), Uri.parse(StringUtil.isSpace(bean.getData().getAvatar())? "": bean.getData().getAvatar()));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                            // Uses the same "name&928&avatar" MMKV format as the member list, so
                            // any reader of that key gets the latest value from either source.
                            MMKV.defaultMMKV().encode(userId, bean.getData().getName()+"&928&"+ bean.getData().getAvatar());
                            // Tells EventBus subscribers that the cached name and avatar for this
                            // id have just changed.
                            EventBus.getDefault().post(new SyncUserInfoBean(userId));
                        }



                    }
                });
                return null;
            }
        },true);

        //群名称和头像
        RongUserInfoManager.getInstance().setGroupInfoProvider(new UserDataProvider.GroupInfoProvider(){

            // The group id is sent to the user endpoint. The reply counts as a group only when its
            // type is "2".
            @Override
            public Group getGroupInfo(final String groupId) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", groupId);
                UserMapper.getUser(jsonObject.toString(), new OkGoStringCallBack<UserBean>(application, UserBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(UserBean bean) {
                        if (bean.getData() != null && bean.getData().getType().equals("2")) {
                            Group groupInfo = new Group(groupId, bean.getData().getName(), Uri.parse(StringUtil.isSpace(bean.getData().getAvatar())? "": bean.getData().getAvatar()));
                            RongIM.getInstance().refreshGroupInfoCache(groupInfo);
                            MMKV.defaultMMKV().encode(groupId, bean.getData().getName()+"&928&"+ bean.getData().getAvatar());
                            // Posts the same SyncUserInfoBean type as the user provider, so
                            // subscribers cannot tell a group refresh from a user refresh by event
                            // type alone.
                            EventBus.getDefault().post(new SyncUserInfoBean(groupId));
                        }
                    }
                });
                return null;
            }
        },true);


        // Sorts each received message by conversation type and turns it into EventBus posts.
        // Returning false leaves the SDK's own handling of the message unchanged.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int i, boolean b, boolean b1) {

                if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    // Private and group messages are only announced when b1 is false. When b1 is
                    // true, nothing is posted for them.
                    if(!b1){
                        InformBean informBean = new InformBean();
                        informBean.setMessage(message);
                        EventBus.getDefault().post(informBean);
                        onCallMessage(application, message);
                    }

                } else if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    if(!b1){
                        InformBean informBean = new InformBean();
                        informBean.setMessage(message);
                        EventBus.getDefault().post(informBean);
                        onCallMessage(application, message);
                        // Group text messages may carry a JSON extra with a notice. It is only
                        // parsed when the extra is not blank and contains the substring "id".
                        MessageContent content = message.getContent();
                        if (content instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) content;
                            if(!StringUtil.isSpace(textMessage.getExtra())){
                                // This is a plain substring test. An extra with only a "groupId"
                                // key also passes, and the containsKey checks below then decide
                                // which fields get filled.
                                if(textMessage.getExtra().contains("id")){
                                    try {
                                        // A malformed extra throws inside this try and is silently
                                        // dropped. In that case the InformBean has already been
                                        // posted, but no notice event is.
                                        JSONObject extra = JSON.parseObject(textMessage.getExtra());
                                        EventGroupChatNoticeBean chatNoticeBean = new EventGroupChatNoticeBean();
                                        if(extra.containsKey("content")){
                                            chatNoticeBean.setContent(extra.getString("content"));
                                        }
                                        if(extra.containsKey("groupId")){
                                            chatNoticeBean.setGroupId(extra.getString("groupId"));
                                        }
                                        if(extra.containsKey("id")){
                                            chatNoticeBean.setId(extra.getString("id"));
                                        }
                                        // Posted even when none of the three keys is present.
                                        // Subscribers can then receive a bean with null content,
                                        // groupId and id.
                                        EventBus.getDefault().post(chatNoticeBean);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }
                    }
                } else if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
                    // System text messages are handled whether or not b1 is set, unlike private
                    // and group ones.
                    MessageContent content = message.getContent();
                    if (content instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) content;
                        if(!StringUtil.isSpace(textMessage.getExtra())){
                            // This parse is outside any try block, so a system extra that is not
                            // JSON makes the exception escape this listener.
                            JSONObject extra = JSON.parseObject(textMessage.getExtra());
                            if(extra.containsKey("type")){
                                // Type "1" is a friend request: the apply flag is stored and the
                                // badges and request lists are told. Type "2" is a group notice.
                                // Any other type value is ignored.
                                switch (extra.getString("type")){
                                    case "1":
                                        AppConfig.setFriendApply(application, "yes");
                                        EventBus.getDefault().post(new EventAddFriend());
                                        EventBus.getDefault().post(new EventRedNumBean());
                                        break;
                                    case "2":
                                        EventGroupChatNoticeBean noticeBean = new EventGroupChatNoticeBean();
                                        noticeBean.setTitle(extra.getString("title"));
                                        noticeBean.setContent(extra.getString("content"));
                                        noticeBean.setGroupId(extra.getString("groupId"));
                                        noticeBean.setId(extra.getString("id"));
                                        EventBus.getDefault().post(noticeBean);
                                        break;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });

        // Reacts to two raw connection status values: 14 reconnects, and 3 runs the forced
        // sign-out below.
        IMCenter.getInstance().addConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                // Status value 14 reconnects at once with the Rong token saved in AppConfig. Every
                // result callback is empty, so a failed reconnect is not reported anywhere.
                if(connectionStatus.getValue() == 14){
                    // 重新连接
                    IMCenter.getInstance().connect(AppConfig.getRongToken(application), new RongIMClient.ConnectCallback() {
                        @Override
                        public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                        }

                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onError(RongIMClient.ConnectionErrorCode e) {

                        }
                    });
                }else if(connectionStatus.getValue() == 3){
                    //退出帐号
                    SPUtils.remove(application,"Token");
                    // The local "Token" is already removed before this read. The stored user info
                    // is only used as a check that there is a JPush alias to remove.
                    UserInfoBean userInfoBean = AppConfig.getUserInfo(application);
                    JPushInterface.setBadgeNumber(application,0);
                    if(userInfoBean != null) {
                        // The alias is the first five characters of the saved phone, read as an
                        // int. For example, "13800138000" gives 13800 and "1380" gives 1380. A
                        // blank phone falls back to 12345.
                        String phone = "12345";
                        if (!StringUtil.isSpace(AppConfig.getPhone(application))) {
                            if (AppConfig.getPhone(application).length() <= 5) {
                                phone = AppConfig.getPhone(application);
                            } else {
                                phone = AppConfig.getPhone(application).substring(0, 5);
                            }
                        }
                        JPushInterface.deleteAlias(application,Integer.parseInt(phone));
                    }
                    // Logging out of IM comes before the login screen is opened, so the new screen
                    // does not start on a live session.
                    if(RongIM.getInstance() != null){
                        RongIM.getInstance().logout();
                    }
                    // ActivityManager's goLogin runs first, then the verification-code login
                    // screen is started. NEW_TASK is needed because this is an application
                    // context, not an activity.
                    ActivityManager.getInstance().goLogin();
                    Intent login = new Intent(application, YzmLoginActivity.class);
                    login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(login);
                    // "RongToken" is cleared last, after logout. A later connectIM will then find
                    // no token and skip connecting.
                    SPUtils.remove(application,"RongToken");
                    ToastUtils.showLongToastCenter(application,"该账号已在其他设备登录!");
                }
            }
        });


        // Every hook returns false, so no message is blocked or changed here. The only side effect
        // is on messages that were sent.
        IMCenter.getInstance().setMessageInterceptor(new MessageInterceptor() {
            @Override
            public boolean interceptOnSendMessage(Message message) {
                return false;
            }

            @Override
            public boolean interceptOnSentMessage(Message message) {
                // After a group message is sent, the sent Message is posted in an
                // EventGroupFileBean. Messages in other conversation types post nothing.
                if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    EventBus.getDefault().post(new EventGroupFileBean(message));
                }
                return false;
            }

            @Override
            public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType conversationType, String s, String s1, Message.ReceivedStatus receivedStatus, MessageContent messageContent, long l) {
                return false;
            }

            @Override
            public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType conversationType, String s, Message.SentStatus sentStatus, MessageContent messageContent, long l) {
                return false;
            }

            @Override
            public boolean interceptReceivedMessage(Message message, int i, boolean b, boolean b1) {
                return false;
            }
        });

        // Every @ typed in the input box is forwarded as an EventDialogBean carrying s. Returning
        // true marks the input as handled here.
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, String s) {
                EventBus.getDefault().post(new EventDialogBean(s));
                return true;
            }
        });

        // Only the send action has behaviour here. The text-change, delete and destroy hooks are
        // left empty.
        RongExtensionManager.getInstance().addExtensionEventWatcher(new IExtensionEventWatcher() {
            @Override
            public void onTextChanged(Context context, Conversation.ConversationType conversationType, String s, int i, int i1, String s1) {

            }

            @Override
            public void onSendToggleClick(Message message) {
                // Each step of this chain is null-checked, so messages without content, mention
                // info or mentioned ids pass through unchanged.
                if(message != null && message.getContent() != null && message.getContent().getMentionedInfo() != null && message.getContent().getMentionedInfo().getMentionedUserIdList() != null && message.getContent().getMentionedInfo().getMentionedUserIdList().size() > 0){
                    // Only the first mentioned id is checked. For example, ["-1","u2"] becomes an
                    // @all message, while ["u2","-1"] keeps its original mention type.
                    if(message.getContent().getMentionedInfo().getMentionedUserIdList().get(0).equals(String.valueOf(-1))){
                        // 判定此消息为@所有人的消息
                        message.getContent().getMentionedInfo().setType(MentionedInfo.MentionedType.ALL);
                    }
                }

            }

            @Override
            public void onDeleteClick(Conversation.ConversationType conversationType, String s, EditText editText, int i) {

            }

            @Override
            public void onDestroy(Conversation.ConversationType conversationType, String s) {

            }
        });

        // When another party changes a message's expansion data, the message is redrawn through
        // IMCenter. Removals of expansion keys do not trigger a refresh.
        RongIMClient.getInstance().setMessageExpansionListener(new RongIMClient.MessageExpansionListener() {
            @Override
            public void onMessageExpansionUpdate(Map<String, String> map, Message message) {
             IMCenter.getInstance().refreshMessage(message);

            }

            @Override
            public void onMessageExpansionRemove(List<String> list, Message message) {

            }
        });


        //        三方推送
        RongPushClient.setPushEventListener(new PushEventListener() {

            // Token reporting, token receipt and post-arrival hooks are left empty. Vendor push
            // events therefore only matter through the two methods further down.
            @Override
            public void onTokenReportResult(PushType pushType, int resultCode, PushType pushType1, String token) {

            }

            @Override
            public void onTokenReceived(PushType pushType, String token) {
            }

            @Override
            public void afterNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {

            }

            // Returning false lets vendor notifications arrive and show without being intercepted
            // here.
            @Override
            public boolean preNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
                return false;
            }

            // Handles a tap on an offline push notification. Private and group pushes open
            // MainActivity with the target id, the conversation type name and the marker "离线消息".
            @Override
            public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {

                String type = pushNotificationMessage.getConversationType().getName();
                // Only the "private" and "group" type names launch anything. Taps on other
                // conversation types open nothing.
                if(type.equals("private") || type.equals("group")){
                    Intent intent = new Intent(context,MainActivity.class);
                    intent.putExtra("targetId",pushNotificationMessage.getTargetId());
                    intent.putExtra("type","离线消息");
                    intent.putExtra("chatType",type);
                    // NEW_TASK is required because the context given by the push SDK may not be an
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                // The method always returns true, including for types that launched nothing.
                return true;
            }

            @Override
            public void onThirdPartyPushState(PushType pushType, String s, long l) {


            }
        });


        // The connection starts only after all the listeners, providers and message types above
        // have been registered.
        connectIM();


    }

    /**
     * 融云连接
     */
    public static void connectIM() {
        // Does nothing when no Rong token is saved, for example after the forced sign-out above
        // removed it.
        if (!StringUtil.isSpace(AppConfig.getRongToken(MyApplication.mMyApplication))) {
            RongIMClient.ConnectionStatusListener.ConnectionStatus rongConnectState = IMCenter.getInstance().getCurrentConnectionStatus();
            // Skips the call when the client already reports CONNECTED, so calling connectIM again
            // while connected has no effect. Any other status, including a connection in progress,
            // makes it connect again.
            if (rongConnectState != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                IMCenter.getInstance().connect(AppConfig.getRongToken(MyApplication.mMyApplication), new RongIMClient.ConnectCallback() {


                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    }


                    // The success and error callbacks are empty. The only result kept is whether
                    // the local database opened.
                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                        // AppConfig.mDatabaseOpenStatus becomes true only for
                        // DATABASE_OPEN_SUCCESS and false for every other open status. Other code
                        // can read this flag before using local message storage.
                        AppConfig.mDatabaseOpenStatus = RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(databaseOpenStatus) ? true : false;
                    }
                });
            }
        }
    }




}
