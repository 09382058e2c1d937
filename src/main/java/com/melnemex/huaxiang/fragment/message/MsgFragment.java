/*
 * Shows the user's private and group chats as a list. The list is built from the IM client's
 * conversation pages, and names and avatars come from the app server. On start it connects to the
 * IM service with the cached or fetched user, then loads the first page. Pull-to-refresh and the
 * three event subscriptions set timeStamp to 0 and reload, while load-more pages on from the last
 * row's sent time. Each page is sent to the server as an id/type list. Conversations the server
 * returns no info for are removed from the IM and dropped before rows are added. mMsgList is the
 * adapter's own list and is changed only in callbacks that then call notifyDataSetChanged.
 */
package com.melnemex.huaxiang.fragment.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.friend.FriendApplyListActivity;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.ConversationUserInfoBean;
import com.melnemex.huaxiang.bean.EventHomeRefreshBean;
import com.melnemex.huaxiang.bean.EventRedDotBean;
import com.melnemex.huaxiang.bean.RongMsgBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.fragment.message.adapter.MsgAdapter;
import com.melnemex.huaxiang.im.bean.EventGroupBean;
import com.melnemex.huaxiang.im.bean.InformBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:消息的fragment
 */
public class MsgFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private MsgAdapter adapter;
    /**
     * The same list instance is handed to MsgAdapter, so every change here must be followed by a
     * notify call to show.
     */
    private ArrayList<RongMsgBean> mMsgList = new ArrayList<>();
    /**
     * Paging cursor for getConversationListByPage. 0 means a fresh load whose result replaces
     * mMsgList; otherwise it holds the sent time of the last shown conversation and the result is
     * appended. Refresh, load-more and the event handlers all share it.
     */
    private long timeStamp = 0;
    @BindView(R.id.friend_apply)
    TextView friend_apply;
    /**
     * Scratch copies used only while matching a response against the server's info; they are
     * cleared and refilled on each mismatched response.
     */
    List<Conversation> mTemporaryConversations = new ArrayList<>();
    List<ConversationUserInfoBean.DataBean> mTemporaryData = new ArrayList<>();
    /**
     * Only these two types are requested, which matches the two 'type' values the server query is
     * built with.
     */
    private Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @Override
    protected int getLayoutResource() {
        return R.layout.msg_fragment_layout;
    }

    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The banner is set from the stored flag before any data loads. getUserInfo only starts
        // the IM connect, and the adapter that getData's callbacks use is created by initAdapter
        // right after.
        checkFriendApply();
        friend_apply.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, FriendApplyListActivity.class);
            startActivity(intent);
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With an empty list there is no cursor, so load-more only ends the indicator.
                // Otherwise the last row's sent time t becomes timeStamp, and getData asks for the
                // page of up to 10 conversations at cursor t.
                if (mMsgList.size() > 0) {
                    Conversation info = mMsgList.get(mMsgList.size() - 1).getConversation();
                    timeStamp = info.getSentTime();
                    getData();
                }
                // The indicator ends at once, not when getData's asynchronous result arrives; the
                // same holds for finishRefresh below.
                smart.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes the result replace mMsgList instead of adding to it.
                timeStamp = 0;
                getData();
                smart.finishRefresh();
            }
        });
        getUserInfo();
        initAdapter();
    }

    private void getUserInfo() {
        // Cached user info is used when present. Otherwise it is fetched, stored with
        // AppConfig.setUserInfo and then used, so both paths end in initRongIm. The display name
        // falls back to the username when the nickname is blank.
        if (AppConfig.getUserInfo(mContext) != null) {
            UserInfoBean infoBean = AppConfig.getUserInfo(mContext);
            initRongIm(infoBean.getData().getUserId(), StringUtil.isSpace(infoBean.getData().getNickName()) ? infoBean.getData().getUsername() : infoBean.getData().getNickName(), infoBean.getData().getAvatar());
        } else {
            UserMapper.getUserInfo(new OkGoStringCallBack<UserInfoBean>(mContext, UserInfoBean.class, false) {
                @Override
                protected void onSuccess2Bean(UserInfoBean bean) {
                    AppConfig.setUserInfo(mContext, bean);
                    initRongIm(bean.getData().getUserId(), StringUtil.isSpace(bean.getData().getNickName()) ? bean.getData().getUsername() : bean.getData().getNickName(), bean.getData().getAvatar());
                }
            });
        }
    }

    private void initRongIm(String userId, String nickName, String avatar) {
        // Connects with the stored IM token. The first page and the user's cached IM profile load
        // only from a connect callback, because getData queries the IM client.
        RongIM.connect(AppConfig.getRongToken(mContext), new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }

            @Override
            public void onSuccess(String o) {
                // Waits 600 ms after a successful connect before loading the first page and
                // refreshing the profile cache.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        // A blank avatar is replaced with an empty string before Uri.parse.
                        UserInfo userInfo = new UserInfo(userId, nickName, Uri.parse(StringUtil.isSpace(avatar) ? "" : avatar));
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    }
                }, 600);

            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // Only for error code 34001 does the fragment still load the list and cache the
                // profile; any other connect error leaves the list unloaded.
                if (connectionErrorCode.getValue() == 34001) {
                    getData();
                    UserInfo userInfo = new UserInfo(userId, nickName, Uri.parse(StringUtil.isSpace(avatar) ? "" : avatar));
                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // The adapter gets mMsgList itself, so click positions index the same rows the adapter
        // shows.
        this.adapter = new MsgAdapter(R.layout.msg_item_layout, mMsgList);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Opens the chat for the tapped row. The bundle carries the row name as title, the
            // lowercase conversation type name and the target id.
            String toUid = mMsgList.get(position).getConversation().getTargetId();
            Bundle bundle = new Bundle();
            bundle.putString("title", mMsgList.get(position).getName());
            bundle.putString("ConversationType", mMsgList.get(position).getConversation().getConversationType().getName().toLowerCase());
            bundle.putString("toUid", toUid);
            RouteUtils.routeToConversationActivity(mContext, mMsgList.get(position).getConversation().getConversationType(), toUid, bundle);
        });
    }

    private void getData() {
        // The cursor is captured so the callbacks decide between clear and append by the page this
        // request asked for, even if timeStamp changes before they run.
        final long requestStamp = timeStamp;
        // Requests up to 10 private or group conversations at cursor timeStamp; the result drives
        // both the server lookup and the rows.
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Only a null first-page result posts EventRedDotBean; an empty non-null list does
                // not.
                if (requestStamp == 0) {
                    if (conversations == null) {
                        EventBus.getDefault().post(new EventRedDotBean());
                    }
                }
                if (conversations != null && conversations.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    // Builds {"idList":[{"id":targetId,"type":"user" or "group"},...]} in
                    // conversation order for the server lookup.
                    JSONObject object = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < conversations.size(); i++) {
                        JSONObject mjsonObject = new JSONObject();
                        mjsonObject.put("id", conversations.get(i).getTargetId());
                        if (conversations.get(i).getConversationType() == Conversation.ConversationType.PRIVATE) {
                            mjsonObject.put("type", "user");
                        } else if (conversations.get(i).getConversationType() == Conversation.ConversationType.GROUP) {
                            mjsonObject.put("type", "group");
                        }
                        jsonArray.add(mjsonObject);
                    }
                    object.put("idList", jsonArray);
                    UserMapper.getConversationUserInfo(object.toString(), new OkGoStringCallBack<ConversationUserInfoBean>(mContext, ConversationUserInfoBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(ConversationUserInfoBean bean) {
                            // a fresh load replaces the rows here, right before the adapter is
                            // told, so the shown rows never outnumber the list
                            if (requestStamp == 0) {
                                mMsgList.clear();
                            }
                            // When the server's entry count differs from the conversation count,
                            // unmatched conversations are pruned first. Example: 10 conversations
                            // and 8 info entries matching 8 of them leave 2 in
                            // mTemporaryConversations. Both are removed from the IM and from
                            // conversations, leaving 8, and rows then pair conversations.get(i)
                            // with bean.getData().get(i).
                            if (bean.getData().size() != conversations.size()) {
                                mTemporaryConversations.clear();
                                mTemporaryData.clear();
                                mTemporaryConversations.addAll(conversations);
                                mTemporaryData.addAll(bean.getData());
                                // keep only conversations without matching user/group info
                                for (int j = mTemporaryData.size() - 1; j >= 0; j--) {
                                    for (int k = mTemporaryConversations.size() - 1; k >= 0; k--) {
                                        // Every conversation with that target id is removed,
                                        // duplicates included; iterating backwards keeps the
                                        // remaining indexes valid while removing.
                                        if (mTemporaryData.get(j).getId().equals(mTemporaryConversations.get(k).getTargetId())) {
                                            mTemporaryConversations.remove(k);
                                        }
                                    }
                                }
                                // delete those conversations from the IM and from the list
                                for (int j = mTemporaryConversations.size() - 1; j >= 0; j--) {
                                    for (int k = conversations.size() - 1; k >= 0; k--) {
                                        if (conversations.get(k).getTargetId().equals(mTemporaryConversations.get(j).getTargetId())) {
                                            Conversation.ConversationType type = conversations.get(k).getConversationType();
                                            // The IM removal result is ignored; the conversation
                                            // is dropped from the local list right away either
                                            // way.
                                            IMCenter.getInstance().removeConversation(type, conversations.get(k).getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean aBoolean) {

                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {

                                                }
                                            });
                                            conversations.remove(k);
                                        }
                                    }
                                }
                                // Rows pair conversations and server entries by position, with a
                                // blank avatar replaced by an empty string.
                                for (int i = 0; i < conversations.size(); i++) {
                                    mMsgList.add(new RongMsgBean(StringUtil.isSpace(bean.getData().get(i).getAvatar()) ? "" : bean.getData().get(i).getAvatar(), bean.getData().get(i).getName(), conversations.get(i)));
                                }
                            } else {
                                // The counts match, so each conversation gets the info entry at
                                // the same index.
                                for (int i = 0; i < conversations.size(); i++) {
                                    mMsgList.add(new RongMsgBean(StringUtil.isSpace(bean.getData().get(i).getAvatar()) ? "" : bean.getData().get(i).getAvatar(), bean.getData().get(i).getName(), conversations.get(i)));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // An empty first page clears the list and shows the empty view. An empty later
                    // page keeps the current rows and views.
                    if (requestStamp == 0) {
                        mMsgList.clear();
                        ll_empty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // IM query errors are ignored, and the current rows stay as they are.
            @Override
            public void onError(RongIMClient.ErrorCode ErrorCode) {

            }
        }, timeStamp, 10, conversationTypes);
    }

    /**
     * Each inform overload reloads from the first page. ThreadMode.MAIN delivers on the main
     * thread, where the view and adapter updates happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(InformBean bean) {
        timeStamp = 0;
        getData();
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Group events trigger the same first-page reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventGroupBean bean) {
        timeStamp = 0;
        getData();
    }

    /**
     * Home refresh events trigger the same first-page reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventHomeRefreshBean bean) {
        timeStamp = 0;
        getData();
    }

    //判断是否需要显示最新的好友申请
    private void checkFriendApply() {
        // The banner shows only when the stored flag equals "yes"; any other value hides it.
        if (AppConfig.getFriendApply(mContext).equals("yes")) {
            friend_apply.setVisibility(View.VISIBLE);
        } else {
            friend_apply.setVisibility(View.GONE);
        }
    }

    public void showFriendApply(String isShow) {
        // friend_apply is null before views are bound and after unbind clears it, so calls made
        // then change nothing.
        if (friend_apply != null) {
            if (isShow.equals("yes")) {
                friend_apply.setVisibility(View.VISIBLE);
            } else {
                friend_apply.setVisibility(View.GONE);
            }
        }
    }
}
