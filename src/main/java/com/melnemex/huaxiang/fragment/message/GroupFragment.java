/*
 * Lists the user's group chats in pages of 12 with pull-to-refresh and load-more, and opens the
 * group conversation when a row is tapped. getData sends the page and size, clears the list for
 * page 1 and appends later pages. The adapter is built on the first successful reply.
 * Group-change, search and create-group events, and a return from the create screen with result
 * code 2, reload page 1.
 */
package com.melnemex.huaxiang.fragment.message;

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
import com.lzy.okgo.model.Response;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.EventCreateGroupBean;
import com.melnemex.huaxiang.bean.EventSearchBean;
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

public class GroupFragment extends BaseFragment {


    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Null until the first successful fetch, which builds it around mMsgList.
     */
    private GroupChatListAdapter adapter;
    private ArrayList<GroupChatListBean.DataBean.RecordsBean> mMsgList = new ArrayList<>();
    /**
     * Page of the next request; 1 means the reply replaces the list.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.group_fragment_layout;
    }

    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The indicator is finished immediately rather than when the reply arrives.
                mPage++;
                getData();
                smart.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
                smart.finishRefresh();
            }
        });
        // Initial page 1 load; the adapter and empty view appear only after it succeeds.
        getData();
    }

    /**
     * Runs once, on the first successful reply, and sets up the layout manager, adapter, empty
     * view and tap handler.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        adapter = new GroupChatListAdapter(R.layout.groupchat_item_layout, mMsgList);
        rv.setAdapter(adapter);
        // Empty view shown while there are no groups; its button opens the create-group screen
        // with request code 2.
        View view = LayoutInflater.from(mContext).inflate(R.layout.groupfragment_layout, null, false);
        TextView addgroup = view.findViewById(R.id.add_group);
        addgroup.setOnClickListener(new View.OnClickListener() {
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
                // The record id is used as the group target id, both in the bundle and in the
                // route call.
                String toUid = mMsgList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("title", mMsgList.get(position).getName());
                // The bundle also carries the title and the type as the string "group", next to
                // the GROUP conversation type passed to the router.
                bundle.putString("ConversationType", "group");
                bundle.putString("toUid", toUid);
                RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.GROUP, toUid, bundle);
            }
        });
    }

    private void getData() {
        JSONObject rootOjbect = new JSONObject();
        // Captured so the callback chooses clear-or-append by the page this request asked for.
        final int page = mPage;
        rootOjbect.put("current", String.valueOf(page));
        rootOjbect.put("size", "12");
        RongImMapper.getGroupList(rootOjbect.toString(), new OkGoStringCallBack<GroupChatListBean>(mContext, GroupChatListBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupChatListBean bean) {
                // For example, a refresh yields 12 rows, and a following load-more of 12 more
                // leaves 24.
                if (page == 1) {
                    mMsgList.clear();
                }
                mMsgList.addAll(bean.getData().getRecords());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();

                } else {
                    initAdapter();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed later page steps mPage back, so the next load-more asks for it again.
                if (mPage > 1) mPage--;
            }
        });
    }

    //更新群聊列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventGroupBean bean) {
        // Every event handler here resets to page 1 and reloads, so the list is rebuilt from the
        // first page.
        mPage = 1;
        getData();
    }

    //搜索界面搜索
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventSearchBean bean) {
        // The request body has no search term, so a search event simply reloads the same list.
        mPage = 1;
        getData();
    }

    //创建群聊提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventCreateGroupBean bean) {
        mPage = 1;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload here needs both request code 2 and result code 2; any other result leaves the
        // list as it is.
        if (requestCode == 2) {//从创建群聊返回刷新数据
            if (resultCode == 2) {
                //更新群聊列表
                mPage = 1;
                getData();
            }
        }
    }
}
