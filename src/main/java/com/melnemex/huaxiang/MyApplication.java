/*
 * Sets up process-wide services when the app starts: the OkGo network client, the Tencent X5 web
 * core, Bugly, default pull-to-refresh header and footer, a foreground/background helper and the
 * RongCloud layer through RongUtils. The application instance is kept in a static field so
 * callbacks and other code can reach a Context. initRongIm wires RongIM: group member lookup for
 * mentions goes through RongImMapper, and received and sent messages become EventBus posts for
 * screens to handle. The X5 load result is saved in AppConfig so the next launch can decide
 * whether to reset the core first.
 */
package com.melnemex.huaxiang;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.bean.EventAddFriend;
import com.melnemex.huaxiang.bean.EventGroupChatNoticeBean;
import com.melnemex.huaxiang.config.AppClient;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.ConversationActivity;
import com.melnemex.huaxiang.im.RongUtils;
import com.melnemex.huaxiang.imkit.MyExtensionConfig;
import com.melnemex.huaxiang.im.bean.EventGroupFileBean;
import com.melnemex.huaxiang.im.bean.GroupUserBean;
import com.melnemex.huaxiang.im.bean.InformBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.AppFrontBackHelper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Android creates this class once per process and calls attachBaseContext, then onCreate, before
 * any activity starts.
 */
public class MyApplication extends Application {
    /**
     * Holds the running Application once onCreate has assigned it; it is still null during
     * attachBaseContext.
     */
    public static MyApplication mMyApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initializers below, so anything they start that reads the static
        // instance finds it set.
        mMyApplication = this;
        AppClient.initOkGo(this);
        initTbs();
        // The last argument, false, is passed as Bugly's debug switch.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        initSmartRefresh();
        // A screen the system recreates after the process died restarts the app at SplashActivity;
        // nothing here acts on the switches to the foreground and background.
        new AppFrontBackHelper().register(this, null);
        // RongUtils.init runs last, after OkGo has been set up at the top of onCreate.
        RongUtils.init(this);
    }

    /**
     * Configures X5 in a fixed order: loader settings, an optional reset, the callbacks, and
     * initX5Environment last, so every setting and listener is in place when initialization
     * begins.
     */
    private void initTbs() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // AppConfig's X5 flag records how the previous launch ended. Example: on a first install
        // the flag is blank, so the core is reset; if onViewInitFinished then reports true, "yes"
        // is stored and the next launch skips the reset, while false stores "no" and the reset
        // happens again next time.
        if (StringUtil.isSpace(AppConfig.getX5Load(getApplicationContext())) || "no".equals(AppConfig.getX5Load(getApplicationContext()))) {
            QbSdk.reset(getApplicationContext());
        }
        // Lets the X5 core be downloaded over mobile data, not only over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                // This result is the only thing written back, and it drives the reset check above
                // on the next start.
                if (b) {
                    AppConfig.setX5Load(getApplicationContext(), "yes");
                } else {
                    AppConfig.setX5Load(getApplicationContext(), "no");
                }
                Log.d("zxcv", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // These callbacks only log the code or progress value they receive; nothing else reacts to
        // download or install events.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.e("zxcv24", String.valueOf(i));
            }

            @Override
            public void onInstallFinish(int i) {
                Log.e("zxcv25", String.valueOf(i));
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.e("zxcv23", String.valueOf(i));

            }
        });
        QbSdk.initX5Environment(getApplicationContext(), callback);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so the extra dex files are loaded before any class in them is
        // needed; without it, classes outside the main dex can fail to load on older Android
        // versions.
        MultiDex.install(this);
    }

    /**
     * 聊天
     */
    private void initRongIm() {
        // Reads the static instance, so this must only run after onCreate has assigned it.
        RongIM.init(mMyApplication, AppConfig.mRongKey);
        //事件路由
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ConversationActivity.class);
        //扩展面板配置
        RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionConfig());
        // Supplies the member list used when mentioning people in a group: s is sent as {"id": s}
        // to RongImMapper, and the callback receives a list only when the request succeeds.
        RongIM.getInstance().setGroupMembersProvider(new RongMentionManager.IGroupMembersProvider() {
            @Override
            public void getGroupMembers(String s, RongMentionManager.IGroupMemberCallback iGroupMemberCallback) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", s);
                RongImMapper.getGroupUserList(jsonObject.toString(), new OkGoStringCallBack<GroupUserBean>(mMyApplication, GroupUserBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(GroupUserBean bean) {
                        List<UserInfo> mUserInfoList = new ArrayList<>();
                        // Each member becomes a UserInfo of userId, nickname and avatar; a blank
                        // avatar is parsed from an empty string instead of being passed through.
                        for (int i = 0; i < bean.getData().size(); i++) {
                            mUserInfoList.add(new UserInfo(bean.getData().get(i).getUserId(),
                                    bean.getData().get(i).getNickName(),
                                    Uri.parse(StringUtil.isSpace(bean.getData().get(i).getAvatar()) ? "" : bean.getData().get(i).getAvatar())));
                        }
                        iGroupMemberCallback.onGetGroupMembersResult(mUserInfoList);
                    }
                });
            }
        });
        //收信息监听 一般消息 聊天消息
        RongIM.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int i, boolean b, boolean b1) {
                // Private and group messages become an InformBean tagged "inform" with the
                // AppConfig code for that conversation type, posted only when b1 is false; types
                // other than PRIVATE, GROUP and SYSTEM are ignored.
                if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    if (!b1) {
                        InformBean informBean = new InformBean("inform", AppConfig.mInPrivate, message);
                        EventBus.getDefault().post(informBean);
                    }
                } else if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    if (!b1) {
                        InformBean informBean = new InformBean("inform", AppConfig.mInformGroup, message);
                        EventBus.getDefault().post(informBean);
                    }
                } else if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
                    // System messages carry their meaning as JSON in a TextMessage extra; non-text
                    // content, a blank extra or JSON without a type key produces no event.
                    if (message.getContent() instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) message.getContent();
                        if(!StringUtil.isSpace(textMessage.getExtra())){
                            JSONObject returnJson = JSONObject.parseObject(textMessage.getExtra());
                            if(returnJson.containsKey("type")){
                                // Type "1" marks a pending friend request in AppConfig and then
                                // signals it; type "2" becomes a group notice; any other type is
                                // dropped.
                                switch (returnJson.getString("type")){
                                    case "1":
                                        AppConfig.setFriendApply(getApplicationContext(),"yes");
                                        EventBus.getDefault().post(new EventAddFriend());
                                        break;
                                    case "2":
                                        // Only keys present in the JSON are copied, so absent
                                        // fields stay unset. Example: extra
                                        // {"type":"2","title":"T","groupId":"9"} yields a notice
                                        // with title T and groupId 9 and no content or id.
                                        EventGroupChatNoticeBean eventGroupChatNoticeBean=new EventGroupChatNoticeBean();
                                        if(returnJson.containsKey("title")){
                                            eventGroupChatNoticeBean.setTitle(returnJson.getString("title"));
                                        }
                                        if(returnJson.containsKey("content")){
                                            eventGroupChatNoticeBean.setContent(returnJson.getString("content"));
                                        }
                                        if(returnJson.containsKey("groupId")){
                                            eventGroupChatNoticeBean.setGroupId(returnJson.getString("groupId"));
                                        }
                                        if(returnJson.containsKey("id")){
                                            eventGroupChatNoticeBean.setId(returnJson.getString("id"));
                                        }
                                        EventBus.getDefault().post(eventGroupChatNoticeBean);
                                        break;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });
        // Of these hooks only the post-send one does any work, and every hook returns false
        // whatever the message.
        IMCenter.getInstance().setMessageInterceptor(new MessageInterceptor() {
            @Override
            public boolean interceptReceivedMessage(Message message, int i, boolean b, boolean b1) {

                return false;
            }

            @Override
            public boolean interceptOnSendMessage(Message message) {
                return false;
            }

            @Override
            public boolean interceptOnSentMessage(Message message) {
                // Every sent group message is wrapped in an EventGroupFileBean and posted,
                // whatever its content type; other conversation types post nothing.
                if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    EventBus.getDefault().post(new EventGroupFileBean(message));
                }
                return false;
            }
        });
    }

    /**
     * Registers static default creators, so any SmartRefreshLayout built afterwards without its
     * own header or footer gets a ClassicsHeader and ClassicsFooter.
     */
    private void initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                // Every list that relies on this default footer gets the same drawable size of 20.
                classicsFooter.setDrawableSize(20);
                return classicsFooter;
            }
        });
    }
}
