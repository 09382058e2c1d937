/*
 * Shows a paged list of group chats fetched from RongImMapper.getGroupList, 18 records per
 * request. initData wires pull-to-refresh and load-more and makes the first request. getData
 * reloads page 1 and builds the adapter on its first success; getMoreData appends later pages and
 * tells the refresh layout whether every record has arrived. mMsgList is shared with the adapter,
 * so each change is followed by notifyDataSetChanged. A group created from the empty-state button
 * (result code 2) or a delivered EventGroupBean resets to page 1 and reloads, and tapping a row
 * opens that group's conversation.
 */
package com.melnemex.huaxiang.activity.team;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.im.CreateGroupChatActivity;
import com.melnemex.huaxiang.im.adapter.GroupChatListAdapter;
import com.melnemex.huaxiang.im.bean.EventGroupBean;
import com.melnemex.huaxiang.im.bean.GroupChatListBean;
import io.rong.imkit.utils.RouteUtils;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGroupActivity extends BaseActivity {
    @BindView(R.id.backs_toolBar)
    RelativeLayout backs_toolBar;
    @BindView(R.id.title_toolBar)
    TextView title_toolBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * One-based page index sent as "current": reloads reset it to 1, and load-more increments it
     * before requesting.
     */
    private int mPage = 1;
    /**
     * Handed to the adapter by reference, so it is only changed in place (clear, addAll) and never
     * reassigned.
     */
    private  ArrayList<GroupChatListBean.DataBean.RecordsBean> mMsgList=new ArrayList<> ();
    /**
     * Stays null until the first successful getData, which uses that null to choose between
     * building the list and just notifying it.
     */
    private GroupChatListAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_group;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }

    /**
     * Registered on EventBus while it is open, for the events its @Subscribe methods take.
     */
    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    /**
     * b goes unchanged into the callback's third argument: initData passes true, and every reload
     * passes false. Clearing the no-more-data flag first lets load-more work again after an
     * earlier end of list.
     */
    private void getData(boolean b){
        smart.setNoMoreData(false);
        JSONObject jsonObject = new JSONObject();
        final int page = mPage;
        jsonObject.put("current", String.valueOf(page));
        jsonObject.put("size", "18");
        RongImMapper.getGroupList(jsonObject.toString(),new OkGoStringCallBack<GroupChatListBean> (mContext,GroupChatListBean.class,b) {
            @Override
            protected void onSuccess2Bean(GroupChatListBean bean) {
                // Every shown caller sets mPage to 1 before calling, so a reload replaces the list
                // rather than appending to it.
                if(page==1){
                    mMsgList.clear();
                }
                mMsgList.addAll (bean.getData ().getRecords ());
                if (adapter!=null){
                    adapter.notifyDataSetChanged ();
                }else {
                    initAdapter ();
                }
            }
        });
    }

    /**
     * Relies on onLoadMore having already incremented mPage, and never clears the list, so each
     * page is appended after the ones before it.
     */
    private void getMoreData(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", String.valueOf(mPage));
        jsonObject.put("size", "18");
        RongImMapper.getGroupList(jsonObject.toString(),new OkGoStringCallBack<GroupChatListBean> (mContext,GroupChatListBean.class,false) {
            @Override
            protected void onSuccess2Bean(GroupChatListBean bean) {
                mMsgList.addAll (bean.getData ().getRecords ());
                if (adapter!=null){
                    adapter.notifyDataSetChanged ();
                }
                // The end is detected by exact equality. For example, with total 40, pages of 18,
                // 18 and 4 give 40, so no further load-more is offered.
                if (mMsgList.size()==bean.getData ().getTotal()){
                    smart.finishLoadMoreWithNoMoreData ();
                }else {
                    smart.finishLoadMore ();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mPage > 1) mPage--;
                // Ends the load-more animation on failure so the layout can accept another pull.
                smart.finishLoadMore ();;
            }
        });
    }

    /**
     * Sets up a vertical list over mMsgList. The empty view's
     * button opens CreateGroupChatActivity with request code 2, which onActivityResult matches.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager (mContext);
        linearLayoutManager.setOrientation (LinearLayoutManager.VERTICAL);
        rv.setLayoutManager (linearLayoutManager);
        adapter = new GroupChatListAdapter (R.layout.groupchat_item_layout,mMsgList);
        rv.setAdapter (adapter);
        View view= LayoutInflater.from (mContext).inflate (R.layout.groupfragment_layout,null,false);
        TextView addGroup = view.findViewById (R.id.add_group);
        addGroup.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent (mContext, CreateGroupChatActivity.class);
                startActivityForResult (intent,2);
            }
        });
        adapter.setEmptyView (view);
        adapter.setOnItemClickListener (new BaseQuickAdapter.OnItemClickListener () {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes mMsgList directly, which lines up because the adapter holds
                // that same list.
                String id = mMsgList.get (position).getId ();
                Bundle bundle = new Bundle ();
                bundle.putString ("title",mMsgList.get (position).getName ());
                bundle.putString ("ConversationType", "group");
                bundle.putString ("targetId", id);
                // The bundle repeats the target id and carries the title and the string "group",
                // alongside the GROUP conversation type.
                RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.GROUP, id, bundle);
            }
        });
    }

    @OnClick(R.id.backs_toolBar)
    @SuppressLint("NonConstantResourceId")
    public void onBindClick(View v) {
        if (v.getId() == R.id.backs_toolBar) {
            finish();
        }
    }

    /**
     * Runs on the main thread whenever an EventGroupBean reaches this subscriber, and reloads page
     * 1 with false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventGroupBean bean) {
        mPage=1;
        getData (false);
    }

    @Override
    public void initData() {
        title_toolBar.setText ("我的群组");
        smart.setOnRefreshLoadMoreListener (new OnRefreshLoadMoreListener () {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                getMoreData ();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage=1;
                getData (false);
                // These run right after the request starts and not when it answers, so the refresh
                // spinner stops before the new data arrives.
                smart.finishRefresh ();
                smart.setNoMoreData (false);
            }
        });
        // The first load is the only call that passes true.
        getData (true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code are 2; every other result is
        // ignored.
        if (requestCode==2&&resultCode==2){
            mPage = 1;
            getData (false);
        }
    }
}
