/*
 * Shows announcement search results as a vertical list loaded from the server for the current
 * search text. setSearch stores the text, goes back to page 1 and calls getData. Each response
 * clears the shared mList on page 1 or appends to it on later pages. The adapter is built from
 * that list on the first response and only notified after that. Tapping a row opens its details
 * and remembers the row so a matching result can drop it; long-pressing opens a dialog that asks
 * the server to toggle pinning.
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
import com.melnemex.huaxiang.activity.mine.NoticeDetailsActivity;
import com.melnemex.huaxiang.adapter.AnnFragmentAdapter;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.AnnouncementListBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.AnnouncementMapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;

public class HomeAnnounceSearchFragment extends BaseFragment {
    /**
     * Page number sent as "current", starting at 1; page 1 means the response replaces the list
     * instead of extending it.
     */
    int mPage = 1;
    @BindView(R.id.rv_search_announcement)
    RecyclerView rvSearchAnnouncement;
    @BindView(R.id.smart_search_announcement)
    SmartRefreshLayout smartSearchAnnouncement;
    private AnnFragmentAdapter adapter;
    private String mSearchContent;
    /**
     * Position of the last tapped row, read by onActivityResult to know which row to remove.
     */
    private int mPos;
    /**
     * The adapter is given this same list, so changing it and calling notifyDataSetChanged updates
     * what is shown.
     */
    ArrayList<AnnouncementListBean.DataBean.RecordsBean> mList = new ArrayList<>();
    @Override
    protected int getLayoutResource() {
        return R.layout.home_announce_search_fragment_layout;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Refresh goes back to page 1 and load more moves to the next page; both then fetch
        // through getData.
        smartSearchAnnouncement.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getData();
                smartSearchAnnouncement.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
                smartSearchAnnouncement.finishRefresh();
            }
        });
        // Both gestures are turned off here, so loads come only from setSearch and the pin dialog.
        smartSearchAnnouncement.setEnableLoadMore(false);
        smartSearchAnnouncement.setEnableRefresh(false);
    }


    /**
     * Sends the page, a fixed page size of 1000 and the search text, so a search with up to 1000
     * matches arrives whole on page 1.
     */
    final void getData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", String.valueOf(mPage));
        jsonObject.put("size", "1000");
        jsonObject.put("content", mSearchContent);
        AnnouncementMapper.inquireAnnouncementList(jsonObject.toString(), new OkGoStringCallBack<AnnouncementListBean>(mContext, AnnouncementListBean.class, false) {
            @Override
            protected void onSuccess2Bean(AnnouncementListBean bean) {
                // Clearing on page 1 keeps a new search from mixing with older results: after
                // setSearch("a") then setSearch("b"), only the "b" records remain.
                if (mPage == 1) {
                    mList.clear();
                }
                mList.addAll(bean.getData().getRecords());
                // The adapter stays null until the first successful response, and by then mList
                // already holds that response's records.
                if (adapter == null) {
                    initAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initAdapter() {

        // Sets up the list, its empty view and both click handlers; getData calls this once, on
        // the first response.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchAnnouncement.setLayoutManager(manager);
        adapter = new AnnFragmentAdapter(R.layout.announce_fragment_item_layout, mList);
        rvSearchAnnouncement.setAdapter(adapter);
        // The adapter shows this view while mList is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_announcefragment_layout, null, false);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Saved so the row can be removed once the details screen returns.
            mPos = position;
            Intent intent = new Intent(mContext, NoticeDetailsActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            // Request code 2 is the value onActivityResult checks for.
            startActivityForResult(intent, 2);
        });
        // Long press opens a dialog to pin or unpin the announcement
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                NiceDialog.init()
                        .setLayoutId(R.layout.announce_option_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                TextView view = holder.getView(R.id.tv_top);
                                // A value of "1" from getHighest means the item is already pinned,
                                // so the button offers to unpin it.
                                if (mList.get(position).getHighest().equals("1")) {
                                    view.setText("取消置顶");
                                } else {
                                    view.setText("置顶");
                                }
                                view.setOnClickListener(v -> {
                                    dialog.dismiss();
                                    JSONObject jsonObject = new JSONObject();
                                    // The record is taken at tap time so the server callback can
                                    // find it again by identity after the list has shifted.
                                    final AnnouncementListBean.DataBean.RecordsBean bean1 = mList.get(position);
                                    jsonObject.put("id", bean1.getId());
                                    AnnouncementMapper.TopComment(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                        @Override
                                        protected void onSuccess2Bean(BaseBean bean) {

                                            // Unpinning reloads the first page, so the item
                                            // returns to the position the server gives it. The
                                            // tapped item is looked up again, as a new search may
                                            // have replaced the list meanwhile.
                                            int index = mList.indexOf(bean1);
                                            if (index < 0 || bean1.getHighest().equals("1")) {
                                                mPage = 1;
                                                getData();
                                            } else {
                                                // Marks the record pinned and moves it to the front,
                                                // so a record at index 3 becomes index 0 and the
                                                // ones before it shift down by one.
                                                bean1.setHighest("1");
                                                mList.remove(index);
                                                mList.add(0, bean1);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                });
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .show(getChildFragmentManager());
                // Returning true consumes the long press, so no item click follows the dialog.
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2. The row at the saved position is then removed, so returning from
        // the row at position 4 removes that row.
        if (requestCode == 2 && resultCode == 2) {
            mList.remove(mPos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Entry point for a new query: the text is stored and page 1 is fetched again.
     */
    public void setSearch(String search) {
        mSearchContent = search;
        mPage = 1;
        getData();
    }
}
