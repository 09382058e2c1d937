/*
 * MainActivity builds five bottom tabs by pairing each tab entry with its fragment. It then
 * fetches the web page addresses from the server and stores them in AppConfig. It also turns a
 * push's "type" extra into the screen to open, both on first start and when a new intent reaches
 * the running activity. The two lists must grow in step, because the tab library matches an entry
 * to a fragment by position. The push handling either starts a chat directly or builds one intent,
 * which then gets the common extras added.
 */
package com.melnemex.huaxiang.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.announcement.AnnounceDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.ArticleDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.MyStudyDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.MyStudyMegActivity;
import com.melnemex.huaxiang.activity.study.study_activity.VideoDetailActivity;
import com.melnemex.huaxiang.activity.team.AssociationRecordActivity;
import com.melnemex.huaxiang.activity.team.AssociationResultActivity;
import com.melnemex.huaxiang.activity.team.AssociationSucceedActivity;
import com.melnemex.huaxiang.activity.team.InviteUserActivity;
import com.melnemex.huaxiang.application_center.HongLingOAActivity;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.bean.TabEntity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.HomeTxlFragment;
import com.melnemex.huaxiang.fragment.MessageFragment;
import com.melnemex.huaxiang.fragment.MineFragment;
import com.melnemex.huaxiang.fragment.StudyFragment;
import com.melnemex.huaxiang.fragment.WorkFragment;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.ConfigMapper;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

/**
 * The main screen: the bottom tab bar and the page of the selected tab.
 */
public class MainActivity extends BaseActivity {

    /**
     * Butter Knife fills this field before initData runs, so it can be used there directly.
     */
    @BindView(R.id.main_tab)
    CommonTabLayout mainTab;

    /**
     * Tab order here is page order: index 0 is the message page and index 4 is the mine page.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // The order of these calls sets the tab order. Each call adds to both lists, so moving a
        // line moves its tab and its page together.
        addTab("消息", R.mipmap.message_selected_icon, R.mipmap.message_unselected_icon, new MessageFragment());
        addTab("通讯录", R.mipmap.txl_selected_icon, R.mipmap.txl_unselected_icon, new HomeTxlFragment());
        addTab("工作", R.mipmap.work_selected_icon, R.mipmap.work_unselected_icon, new WorkFragment());
        addTab("学习", R.mipmap.study_selected_icon, R.mipmap.study_unselected_icon, new StudyFragment());
        addTab("我的", R.mipmap.mine_selected_icon, R.mipmap.mine_unselected_icon, new MineFragment());
        // The tab layout shows the fragment at the selected index inside main_container. It needs
        // both lists complete before this call.
        mainTab.setTabData(mTabEntities, this, R.id.main_container, mFragments);
        getConfigInfo();
        // On a cold start from a tapped push, the push data arrives in the launch intent. It is
        // handled here, after the tabs exist.
        openPushed(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // first started the activity.
        setIntent(intent);
        openPushed(intent);
    }

    /** The web pages' addresses, which the signed-in screens read through AppConfig.getConfigInfo. */
    private void getConfigInfo() {
        // The request body is an empty JSON object. The callback parses the answer into H5UrlBean.
        ConfigMapper.getConfigInfo("{}", new OkGoStringCallBack<H5UrlBean>(mContext, H5UrlBean.class, false) {
            @Override
            protected void onSuccess2Bean(H5UrlBean bean) {
                AppConfig.setConfigInfo(mContext, bean);
                // The approval and OA addresses are stored separately as well as inside the whole
                // bean, so readers can fetch them directly.
                AppConfig.setExamineUrl(mContext, bean.getData().getWorkflow());
                AppConfig.setHongLingUrl(mContext, bean.getData().getLtwWorkflow());
            }
        });
    }

    /**
     * Keeps the entry and fragment lists the same length. One list alone would leave tabs without
     * pages, or pages without tabs.
     */
    private void addTab(String title, int selectedIcon, int unselectedIcon, Fragment fragment) {
        mTabEntities.add(new TabEntity(title, selectedIcon, unselectedIcon));
        mFragments.add(fragment);
    }

    /**
     * A tapped push (PushActivity, RongPushActivity, the vendor push receivers) started this screen
     * with its "type": the screen PushActivity opens while this one runs opens now.
     */
    private void openPushed(Intent pushed) {
        String type = pushed.getStringExtra("type");
        // An intent with no "type", such as an ordinary launch, opens nothing.
        if (type == null) {
            return;
        }
        // If no case assigns an intent, it stays null and nothing is started.
        Intent intent = null;
        switch (type) {
            case "鸿瓴OA":
                intent = new Intent(mContext, HongLingOAActivity.class);
                break;
            case "审批":
            case "审批绑定申请结果":
            case "审批绑定":
                intent = new Intent(mContext, EnterpriseAppActivity.class);
                // These two extras are copied only for approval pushes. url, id and groupId are
                // added to every screen further down.
                intent.putExtra("data_groupId", pushed.getStringExtra("data_groupId"));
                intent.putExtra("entityId", pushed.getStringExtra("entityId"));
                break;
            case "通告":
                intent = new Intent(mContext, AnnounceDetailActivity.class).putExtra("from", "push");
                break;
            case "邀请":
                intent = new Intent(mContext, InviteUserActivity.class);
                break;
            case "关联":
                intent = new Intent(mContext, AssociationRecordActivity.class);
                break;
            case "关联结果":
                // 2: linked, 3: refused
                String status = pushed.getStringExtra("status");
                if ("2".equals(status)) {
                    intent = new Intent(mContext, AssociationSucceedActivity.class);
                } else if ("3".equals(status)) {
                    intent = new Intent(mContext, AssociationResultActivity.class);
                }
                break;
            case "学习":
                intent = new Intent(mContext, StudyDetailActivity.class);
                break;
            case "评论消息":
                intent = new Intent(mContext, MyStudyMegActivity.class);
                break;
            case "文章推荐":
                String articleType = pushed.getStringExtra("articleType");
                // "1" opens the article page and "2" opens the video page. Any other value, or
                // none, opens nothing.
                if ("1".equals(articleType)) {
                    intent = new Intent(mContext, ArticleDetailActivity.class);
                } else if ("2".equals(articleType)) {
                    intent = new Intent(mContext, VideoDetailActivity.class);
                }
                break;
            case "学习任务":
                intent = new Intent(mContext, MyStudyDetailActivity.class).putExtra("from", "myStudy");
                break;
            case "聊天":
            case "离线消息":
            case "小米聊天":
                // A "聊天" push carries the type in "imType", while the other two carry it in
                // "chatType". Only "group" gives a group chat. For example, a null or "private"
                // type routes to a private conversation.
                String chatType = type.equals("聊天") ? pushed.getStringExtra("imType") : pushed.getStringExtra("chatType");
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("ConversationType", chatType);
                bundle.putString("targetId", pushed.getStringExtra("targetId"));
                bundle.putString("push", "rPush");
                // The chat is opened here and the intent stays null. The conversation therefore
                // does not get the url, id or groupId extras.
                RouteUtils.routeToConversationActivity(mContext, "group".equals(chatType) ? Conversation.ConversationType.GROUP
                        : Conversation.ConversationType.PRIVATE, pushed.getStringExtra("targetId"), bundle);
                break;
            default:
                break;
        }
        if (intent != null) {
            // Every screen started through an intent gets these three extras. An extra missing
            // from the push is copied as null.
            intent.putExtra("url", pushed.getStringExtra("url"));
            intent.putExtra("id", pushed.getStringExtra("id"));
            intent.putExtra("groupId", pushed.getStringExtra("groupId"));
            startActivity(intent);
        }
    }
}
