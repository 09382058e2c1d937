/*
 * Shows a set of users as a four-column grid of avatars, backed by a list that callers fill
 * through setData. initRecyclerView builds the grid with the layout from getLayoutId and gives the
 * list to an UnreadReceiptAdapter, with a placeholder view for when the list is empty.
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

public class ReadReceiptFragment extends BaseFragment {

    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mReadList = new ArrayList<>();

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initRecyclerView(Bundle savedInstanceState) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvNews.setLayoutManager(gridLayoutManager);
        rvNews.addItemDecoration(new CommonItemDecoration(4, 50, true));
        // The adapter gets mReadList itself, not a copy, so the rows come from whatever that list
        // holds. The unread adapter class is also used here for read users.
        final UnreadReceiptAdapter adapter = new UnreadReceiptAdapter(R.layout.news_item_layout, mReadList);
        rvNews.setAdapter(adapter);
        // The view is inflated with a null parent and is handed to the adapter as its empty view,
        // shown while mReadList has no entries.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_receipt_layout, null, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_fragment_layout;
    }

    /**
     * 已读用户列表
     */
    public void setData(ArrayList<GroupInfoBean.DataBean.UserVosBean> user) {
        // Appends without clearing the list or skipping duplicates, so calling it twice with the
        // same users lists them twice. A null argument throws NullPointerException. The adapter is
        // not notified here.
        mReadList.addAll(user);
    }
}
