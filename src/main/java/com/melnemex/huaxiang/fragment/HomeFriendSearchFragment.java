/*
 * Searches the user's friends by name and lists the matches. setSearch stores the words and calls
 * getData, whose reply refills mList in place and then either refreshes the adapter or, on the
 * first reply, builds it through initAdapter. Until a first reply arrives the RecyclerView has no
 * adapter, so not even the empty view shows. Returning from a friend's card (request 2) reruns
 * getData with the stored words, whatever the result code. Pull-to-refresh and load-more are both
 * off, as one request fetches the whole result.
 */
package com.melnemex.huaxiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.friend.AddFriendActivity;
import com.melnemex.huaxiang.adapter.MyFriendAdapter;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.FriendDetailActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The 好友 page of the search screen: the user's friends whose names hold the searched words. A
 * row opens the friend's card; coming back from it searches again, as the card may have renamed or
 * deleted the friend.
 */
public class HomeFriendSearchFragment extends BaseFragment {

    /**
     * The adapter is built over this same list, so the list is cleared and refilled, never
     * reassigned, and row positions index it directly.
     */
    private final ArrayList<MyFriendBean.DataBean.RecordsBean> mList = new ArrayList<>();
    private MyFriendAdapter mAdapter;
    private RecyclerView mRvFriend;
    /**
     * Null until setSearch runs; kept so a rerun search uses the same words.
     */
    private String mSearchContent;

    @Override
    protected int getLayoutResource() {
        return R.layout.home_friend_search_layout;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mRvFriend = getView().findViewById(R.id.rv_searchFriend);
        SmartRefreshLayout smart = getView().findViewById(R.id.smart_searchFriend);
        smart.setEnableLoadMore(false);
        smart.setEnableRefresh(false);
    }

    @Override
    protected void onInitData() {

    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        // One page of up to 1000 rows is the whole result; matches past 1000 are not shown.
        map.put("current", "1");
        map.put("size", "1000");
        map.put("userId", AppConfig.getUserId(mContext));
        map.put("name", mSearchContent);
        map.put("state", "1");
        UserMapper.getMyFriendData(JSON.toJSONString(map), new OkGoStringCallBack<MyFriendBean>(mContext, MyFriendBean.class, false) {
            @Override
            protected void onSuccess2Bean(MyFriendBean bean) {
                mList.clear();
                mList.addAll(bean.getData().getRecords());
                // The first reply builds the adapter; later replies only notify it.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    private void initAdapter() {
        mRvFriend.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyFriendAdapter(R.layout.myfriend_item_layout, mList);
        mRvFriend.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_friendfragment_layout, null, false);
        // The empty view offers adding a friend in place of a blank list.
        emptyView.findViewById(R.id.add_friend).setOnClickListener(v -> startActivity(new Intent(mContext, AddFriendActivity.class)));
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, FriendDetailActivity.class);
            intent.putExtra("userId", mList.get(position).getFriendId());
            intent.putExtra("id", mList.get(position).getId());
            // Request code 2 is what onActivityResult waits for before searching again.
            startActivityForResult(intent, 2);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            getData();
        }
    }

    public void setSearch(String search) {
        mSearchContent = search;
        getData();
    }
}
