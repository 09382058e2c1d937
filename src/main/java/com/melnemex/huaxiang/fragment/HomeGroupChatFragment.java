/*
 * Lists group chats for a search screen and opens the chosen group's conversation. setSearch
 * stores the query and calls getData, which posts the page number, a page size of 1000 and the
 * group name to RongImMapper.getGroupList. The success callback rebuilds or extends mMsgList, then
 * refreshes the adapter, or creates it through initAdapter on the first response. mPage and
 * mMsgList are shared by every reload path: a search, an EventGroupBean from EventBus and a result
 * from the create-group screen all reset mPage to 1, so the next response replaces the list.
 */
package com.melnemex.huaxiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.im.CreateGroupChatActivity;
import com.melnemex.huaxiang.im.adapter.GroupChatListAdapter;
import com.melnemex.huaxiang.im.bean.EventGroupBean;
import com.melnemex.huaxiang.im.bean.GroupChatListBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeGroupChatFragment extends BaseFragment {
    @BindView(R.id.smart_searchGroupChat)
    SmartRefreshLayout smartSearchGroupChat;
    @BindView(R.id.rv_searchGroupChat)
    RecyclerView rvSearchGroupChat;
    /**
     * Rows shown by the adapter and read back by position in the item click handler, so its order
     * must match what the list displays.
     */
    private ArrayList<GroupChatListBean.DataBean.RecordsBean> mMsgList = new ArrayList<>();

    /**
     * 1-based page index sent as "current"; 1 means the next response replaces the list, and any
     * higher value appends to it.
     */
    private int mPage = 1;

    private GroupChatListAdapter adapter;

    /**
     * Group name filter sent with each request; it stays null until setSearch is first called.
     */
    private String mSearchContent;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Load more bumps the page and refresh resets it to 1; each one finishes its gesture right
        // after starting the request, without waiting for the response.
        smartSearchGroupChat.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getData();
                smartSearchGroupChat.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
                smartSearchGroupChat.finishRefresh();
            }
        });
        // With both switched off, pull gestures do not reach the listener above, so data arrives
        // only through setSearch, the event or the create-group result.
        smartSearchGroupChat.setEnableLoadMore(false);
        smartSearchGroupChat.setEnableRefresh(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.home_group_search_layout;
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Runs from the first successful response, so until a search has returned, the list has no
     * adapter and shows no empty view. The empty view carries an add-group button that opens
     * CreateGroupChatActivity with request code 2, which onActivityResult matches.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSearchGroupChat.setLayoutManager(manager);
        adapter = new GroupChatListAdapter(R.layout.groupchat_item_layout, mMsgList);
        rvSearchGroupChat.setAdapter(adapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.groupfragment_layout, null, false);
        ((TextView) view.findViewById(R.id.add_group)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CreateGroupChatActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The group id serves as both the conversation target id and the "toUid" extra;
                // the title and the "group" type travel in the bundle.
                String id = mMsgList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("title", mMsgList.get(position).getName());
                bundle.putString("ConversationType", "group");
                bundle.putString("toUid", id);
                RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.GROUP, id, bundle);
            }
        });
    }

    //获取群聊数据
    private void getData() {
        // Example: setSearch("abc") sends current "1", size "1000" and groupName "abc"; a later
        // load more sends current "2" with the same name.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", String.valueOf(mPage));
        jsonObject.put("size", "1000");
        jsonObject.put("groupName", mSearchContent);
        RongImMapper.getGroupList(jsonObject.toString(), new OkGoStringCallBack<GroupChatListBean>(mContext, GroupChatListBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupChatListBean bean) {
                // Page 1 replaces the list and later pages append; for example, 20 rows on page 1
                // followed by 5 on page 2 leaves 25.
                if (mPage == 1) {
                    mMsgList.clear();
                }
                mMsgList.addAll(bean.getData().getRecords());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * Any EventGroupBean posted on the bus reloads page 1 on the main thread; the bean's contents
     * are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventGroupBean bean) {
        mPage = 1;
        getData();
    }

    /**
     * Opts this fragment into EventBus handling, which inform needs in order to receive events.
     */
    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新页面 这里重新请求接口
        if (requestCode == 2 && resultCode == 2) {
            // Request code 2 is the create-group launch from the empty view; result code 2
            // triggers a full reload from page 1.
            mPage = 1;
            getData();
        }
    }

    /**
     * Entry point for a new query: stores it, resets to page 1 and fetches, so the response
     * replaces whatever the previous query showed.
     */
    public void setSearch(String content) {
        mSearchContent = content;
        mPage = 1;
        getData();
    }
}
