/*
 * Shows a searchable list of study articles and keeps each row in step with the article detail
 * screen. setSearch sets the content filter and page 1, getData posts them to
 * StudyMapper.inquireStudyList, and the success callback tags each record with a type before
 * filling mList and refreshing or creating the adapter. Tapping a row records its index in mPos
 * and opens ArticleDetailsActivity with request code 2. onActivityResult then uses mPos to refresh
 * that row's read count or drop the row, depending on the result code.
 */
package com.melnemex.huaxiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.ArticleDetailsActivity;
import com.melnemex.huaxiang.adapter.StudyListAdapter;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.StudyListBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class HomeStudyFragment extends BaseFragment {

    @BindView(R.id.search_HomeStudy)
    RecyclerView searchHomeStudy;
    @BindView(R.id.search_HomeSmart)
    SmartRefreshLayout searchHomeSmart;
    /**
     * 1-based page index; 1 makes the next response replace mList instead of appending to it.
     */
    private int mPage = 1;
    private ArrayList<StudyListBean.DataBean.RecordsBean> mList = new ArrayList<>();

    private StudyListAdapter mAdapter;
    private String mSearchContent;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Each gesture finishes as soon as its request is sent, not when the data arrives; both
        // gestures are switched off just below, so pulling does not fire this listener.
        searchHomeSmart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getData();
                searchHomeSmart.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
                searchHomeSmart.finishRefresh();
            }
        });
        searchHomeSmart.setEnableLoadMore(false);
        searchHomeSmart.setEnableRefresh(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.home_study_fragment_layout;
    }

    @Override
    protected void onInitData() {

    }

    //获取学习数据
    private void getData() {
        // Example: setSearch("java") with mPage 1 posts size "1000", current "1" and content
        // "java".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("size", "1000");
        jsonObject.put("current", String.valueOf(mPage));
        //添加搜索字段
        jsonObject.put("content", mSearchContent);
        StudyMapper.inquireStudyList(jsonObject.toString(), new OkGoStringCallBack<StudyListBean>(mContext, StudyListBean.class, false) {
            @Override
            protected void onSuccess2Bean(StudyListBean bean) {
                if (mPage == 1) {
                    mList.clear();
                }
                // Each record gets type 1 when StringUtil.isSpace holds for its title picture and
                // type 2 otherwise, before the records are added to mList.
                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                    if (StringUtil.isSpace(bean.getData().getRecords().get(i).getTitlePicture())) {
                        bean.getData().getRecords().get(i).setType(1);
                    } else {
                        bean.getData().getRecords().get(i).setType(2);
                    }
                }
                mList.addAll(bean.getData().getRecords());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * Called from the first successful response; the empty view is attached to the adapter, so it
     * can appear only after that response and only while mList is empty.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        searchHomeStudy.setLayoutManager(manager);
        mAdapter = new StudyListAdapter(mList);
        searchHomeStudy.setAdapter(mAdapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_studyfragment_layout, null, false);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Saved so that onActivityResult knows which row the detail screen was opened from.
            mPos = position;
            Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            startActivityForResult(intent, 2);
        });
    }


    /**
     * Row index of the last tapped article; it is meaningful only between a row tap and its
     * matching result.
     */
    private int mPos;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 fetches the article's view count by id and writes it into that one row; result
        // 3 removes the row. Example: tapping row 4 and getting result 3 leaves rows 0 to 3 as
        // they were and shifts the old row 5 into position 4.
        if (requestCode == 2 && resultCode == 2) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", mList.get(mPos).getId());
            StudyMapper.viewNum(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                @Override
                protected void onSuccess2Bean(BaseBean bean) {
                    // The row is left as it is when the response carries no data.
                    if (bean.getData() != null) {
                        mList.get(mPos).setReadQuantity(bean.getData());
                        mAdapter.notifyItemChanged(mPos);
                    }
                }
            });
        } else if (requestCode == 2 && resultCode == 3) {
            mList.remove(mPos);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Starts a new query from page 1, so its first response clears the rows from any earlier
     * search.
     */
    public void setSearch(String content) {
        mSearchContent = content;
        mPage = 1;
        getData();
    }
}
