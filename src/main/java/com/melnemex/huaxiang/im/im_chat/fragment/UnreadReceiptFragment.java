/*
 * Lists one group of users as avatars in a four-column grid. Users are added through setData to a
 * list that the adapter reads directly. initRecyclerView wires that list to an
 * UnreadReceiptAdapter and adds a placeholder layout for when there are no users.
 */
package com.melnemex.huaxiang.im.im_chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.im.adapter.UnreadReceiptAdapter;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.utils.CommonItemDecoration;

import java.util.ArrayList;

public class UnreadReceiptFragment extends BaseFragment {

    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mUnReadList = new ArrayList<>();

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initRecyclerView(Bundle savedInstanceState) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvNews.setLayoutManager(gridLayoutManager);
        rvNews.addItemDecoration(new CommonItemDecoration(4, 50, true));
        // The adapter wraps mUnReadList directly, so anything added to that list becomes the
        // adapter's data without any copying.
        final UnreadReceiptAdapter adapter = new UnreadReceiptAdapter(R.layout.news_item_layout, mUnReadList);
        rvNews.setAdapter(adapter);
        // With a null parent the inflated view has no layout params from a container. The adapter
        // shows it while mUnReadList is empty.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_receipt_layout, null, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_fragment_layout;
    }

    /**
     * 未读用户列表
     */
    public void setData(ArrayList<GroupInfoBean.DataBean.UserVosBean> user) {
        // Adds every element of user to the end of the list, keeping any entries already there, so
        // repeated calls accumulate and can duplicate users. A null list throws
        // NullPointerException, and no adapter refresh happens here.
        mUnReadList.addAll(user);
    }

}
