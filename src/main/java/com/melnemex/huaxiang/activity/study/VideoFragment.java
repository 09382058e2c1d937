/*
 * Shows a paged list of think-tank items for one type id, loading page 1 on start and appending
 * later pages when the user pulls to load more. getData replaces the contents of mList, and it
 * builds the adapter the first time a load succeeds; getMoreData appends to mList. Tapping a row
 * opens a video or an article detail screen. When a video screen returns, onActivityResult uses
 * the saved mId and mPos to refresh that row's counters. The like and collect buttons call the
 * server and then adjust the row's state and count locally from the returned value.
 */
package com.melnemex.huaxiang.activity.study;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean;
import com.melnemex.huaxiang.activity.study.bean.ThinkTankDetailBean;
import com.melnemex.huaxiang.activity.study.study_activity.ArticleDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.VideoDetailActivity;
import com.melnemex.huaxiang.activity.study.study_adapter.StudyRecommendAdapter;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.LazyLoadFragment;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class VideoFragment extends LazyLoadFragment {
    @BindView(R.id.rv_studyVideo)
    RecyclerView rvStudyVideo;
    @BindView(R.id.smart_studyVideo)
    SmartRefreshLayout smartStudyVideo;

    private StudyRecommendAdapter mAdapter;
    /**
     * One-based page number sent as "current": onRefresh resets it to 1 and a successful
     * load-more request advances it to the page it loaded.
     */
    private int mPage = 1;
    private String mTypeId;
    /**
     * The adapter is built on this same list instance, so every update changes this list in place
     * and then calls notifyDataSetChanged instead of assigning a new list.
     */
    private ArrayList<StudyRecommendBean.DataBean.RecordsBean> mList = new ArrayList<>();
    /**
     * mId and mPos record the row that was opened in VideoDetailActivity, so onActivityResult
     * knows which item to request and update.
     */
    private String mId;
    private int mPos;

    /**
     * Requests page mPage, 20 items per page, filtered by mTypeId, and replaces everything in the
     * list with the result; isDialog is passed straight to the callback.
     */
    private void getData(boolean isDialog) {
        JSONObject json = new JSONObject();
        json.put("current", mPage);
        json.put("size", "20");
        json.put("typeId", mTypeId);
        StudyMapper.getThinkTankList(json.toString(), new OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean.class, isDialog) {
            @Override
            protected void onSuccess2Bean(StudyRecommendBean response) {
                mList.clear();
                mList.addAll(response.getData().getRecords());

                // The adapter is created only after the first successful load, so the RecyclerView
                // has no layout manager or adapter until data arrives.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * Same request as getData but for the page after mPage, and the records are appended after
     * the rows already shown rather than replacing them.
     */
    private void getMoreData() {
        final int page = mPage + 1;
        JSONObject json = new JSONObject();
        json.put("current", page);
        json.put("size", "20");
        json.put("typeId", mTypeId);
        StudyMapper.getThinkTankList(json.toString(), new OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean.class, false) {
            @Override
            protected void onSuccess2Bean(StudyRecommendBean response) {
                mPage = page;
                mList.addAll(response.getData().getRecords());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            // This callback is the only place that stops the load-more indicator.
            @Override
            public void onFinish() {
                super.onFinish();
                smartStudyVideo.finishLoadMore();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStudyVideo.setLayoutManager(linearLayoutManager);
        mAdapter = new StudyRecommendAdapter(mList);
        rvStudyVideo.setAdapter(mAdapter);

        // The adapter shows this view whenever mList has no items.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(empty);

        mAdapter.setOnItemChildClickListener((o, view, i) -> onItemChildClick(o, view, i));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtil.isFastClick()) {
                    // Only articleType "2" opens VideoDetailActivity with request code 2, saving
                    // the row for onActivityResult; every other type opens ArticleDetailActivity
                    // without waiting for a result.
                    if (mList.get(position).getArticleType().equals("2")) {
                        mPos = position;
                        mId = mList.get(position).getId();
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("id", mList.get(position).getId());
                        startActivityForResult(intent, 2);
                    } else {
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        intent.putExtra("id", mList.get(position).getId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * The callbacks capture position and update mList.get(position) when the response arrives, so
     * the row is chosen by its index at the time of the click.
     */
    private void onItemChildClick(BaseQuickAdapter o, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_giveLike:
                JSONObject json = new JSONObject();
                json.put("articleId", mList.get(position).getId());
                StudyMapper.giveLikeThinkTank(json.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean response) {
                        if (response.getData() != null) {
                            // A response of "0" means the item is now not liked: state becomes 0
                            // and the count drops by one. Any other value sets state 1 and adds
                            // one, so a count of 5 with response "1" becomes 6.
                            if (response.getData().equals("0")) {
                                mList.get(position).setGoodState(0);
                                mList.get(position).setGoodQuantity(mList.get(position).getGoodQuantity() - 1);
                            } else {
                                mList.get(position).setGoodState(1);
                                mList.get(position).setGoodQuantity(mList.get(position).getGoodQuantity() + 1);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case R.id.ll_coll:
                JSONObject json1 = new JSONObject();
                json1.put("articleId", mList.get(position).getId());
                StudyMapper.collectionThinkTank(json1.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean response) {
                        if (response.getData() != null) {
                            // The same "0" check chooses the toast text ("collection cancelled" or
                            // "collected") and the state and count change that follows.
                            ToastUtils.showShortToastCenter(mContext, response.getData().equals("0") ? "已取消收藏" : "已收藏");
                            if (response.getData().equals("0")) {
                                mList.get(position).setCollectionState(0);
                                mList.get(position).setCollectionQuantity(mList.get(position).getCollectionQuantity() - 1);
                            } else {
                                mList.get(position).setCollectionState(1);
                                mList.get(position).setCollectionQuantity(mList.get(position).getCollectionQuantity() + 1);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment_layout;
    }

    @Override
    protected void initListeners() {
        smartStudyVideo.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to page 1 and replaces the list; finishRefresh runs right
                // after the request is sent, not when the response comes back.
                mPage = 1;
                getData(false);
                smartStudyVideo.finishRefresh();
            }
        });
        // The first load runs when the listeners are set up, and it is the only call that passes
        // true for isDialog.
        getData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the startActivityForResult call in the item click. resultCode is
        // not checked, so any return from the video screen refreshes the row at mPos.
        if (requestCode == 2) {
            JSONObject json = new JSONObject();
            json.put("id", mId);
            StudyMapper.getVideoStatistics(json.toString(), new OkGoStringCallBack<ThinkTankDetailBean>(mContext, ThinkTankDetailBean.class, false) {
                @SuppressLint("SetTextI18n")
                @Override
                protected void onSuccess2Bean(ThinkTankDetailBean response) {
                    if (response.getData() != null) {
                        mList.get(mPos).setPlayQuantity(response.getData().getPlayQuantity());
                        // These counters come back as strings and are converted with
                        // Integer.parseInt; a value that is not numeric throws
                        // NumberFormatException here.
                        mList.get(mPos).setGoodQuantity(Integer.parseInt(response.getData().getGoodQuantity()));
                        mList.get(mPos).setCollectionQuantity(Integer.parseInt(response.getData().getCollectionQuantity()));
                        mList.get(mPos).setForwardQuantity(response.getData().getForwardQuantity());
                        mList.get(mPos).setGoodState(Integer.parseInt(response.getData().getGoodState()));
                        mList.get(mPos).setCollectionState(Integer.parseInt(response.getData().getCollectionState()));
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * The type id is sent as typeId in every list request, so it needs to be set before
     * initListeners triggers the first load.
     */
    public void setType(String id) {
        this.mTypeId = id;
    }

    public String getType() {
        return mTypeId;
    }
}
