/*
 * Shows a paged, pull-to-refresh list of hot items fetched from StudyMapper.getThinkTankHotList,
 * ranked by one of four tab buttons whose choice is sent as listType. A pull-down or tab tap calls
 * getData, which requests page 1 and replaces mList; a pull-up calls getMoreData, which requests
 * the next page and appends to it. The adapter is built on the first successful load and shares
 * mList, so every change happens in mList and is followed by notifyDataSetChanged. Tapping a video
 * item remembers its position and id, and when the video screen returns, onActivityResult fetches
 * fresh counters for that one row.
 */
package com.melnemex.huaxiang.activity.study;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean;
import com.melnemex.huaxiang.activity.study.bean.VideoStatisticsBean;
import com.melnemex.huaxiang.activity.study.study_activity.ArticleDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.VideoDetailActivity;
import com.melnemex.huaxiang.activity.study.study_adapter.StudyRecommendAdapter;
import com.melnemex.huaxiang.base.LazyLoadFragment;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * @ClassName StudyHotFragment
 * @Description:智库的热门内容
 */
public class StudyHotFragment extends LazyLoadFragment {

    /**
     * The four tab containers each pair with an icon and a label below, and onClick restyles all
     * twelve views together so exactly one tab looks selected.
     */
    @BindView(R.id.ll_hot)
    LinearLayout llHot;

    @BindView(R.id.ll_popularity_list)
    LinearLayout llPopularityList;

    @BindView(R.id.iv_popularity_icon)
    ImageView ivPopularityIcon;

    @BindView(R.id.tv_popularity)
    TextView tvPopularity;

    @BindView(R.id.ll_coll_list)
    LinearLayout llCollList;

    @BindView(R.id.iv_coll_icon)
    ImageView ivCollIcon;

    @BindView(R.id.tv_coll)
    TextView tvColl;

    @BindView(R.id.ll_forward_list)
    LinearLayout llForwardList;

    @BindView(R.id.iv_forward_icon)
    ImageView ivForwardIcon;

    @BindView(R.id.tv_forward)
    TextView tvForward;

    @BindView(R.id.ll_discussion_list)
    LinearLayout llDiscussionList;

    @BindView(R.id.iv_discussion_icon)
    ImageView ivDiscussionIcon;

    @BindView(R.id.tv_discussion)
    TextView tvDiscussion;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rv_studyRecommend)
    androidx.recyclerview.widget.RecyclerView rvStudyRecommend; //列表

    /**
     * Pull-down triggers onRefresh and pull-up triggers onLoadMore, both wired in initListeners.
     */
    @BindView(R.id.smart_studyRecommend)
    SmartRefreshLayout smartStudyRecommend;

    /**
     * Stays null until the first successful getData calls initAdapter, which is why both loaders
     * check it before notifying.
     */
    private StudyRecommendAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than reassigned; a new list would leave the adapter showing the old one.
     */
    private ArrayList<StudyRecommendBean.DataBean.RecordsBean> mList = new ArrayList<>();
    /**
     * One-based page number sent as "current"; reset to 1 by pull-down and by every tab tap.
     */
    private int mPage = 1;
    private String mTypeId;
    /**
     * Sent as listType: "1" for the popularity tab, "2" collection, "3" forward, "4" discussion,
     * matching the branches of onClick.
     */
    private String mStatus = "1"; //根据列表类型状态
    private int mPos; //获取阅读视频返回时用来区分具体的重置哪一个item
    private String mId; //获取阅读视频返回时用来区分具体的重置哪一个item

    @Override
    protected int getLayoutId() {
        return R.layout.study_hot_fragment_layout;
    }

    /**
     * Registers the refresh and load-more handlers, then starts the first load with needToast
     * true, while later pull-to-refresh loads pass false.
     */
    @Override
    protected void initListeners() {
        smartStudyRecommend.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so getMoreData reads the new value; for
                // example after the first page, mPage becomes 2 and "current" is 2.
                mPage++;
                getMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                getData(false);
                // The refresh indicator is closed right after the request is issued, without
                // waiting for its response.
                smartStudyRecommend.finishRefresh();
            }
        });
        getData(true);
    }

    /**
     * Requests page mPage of the list type in mStatus, 20 records per page, and replaces the shown
     * list with the result, so it serves both the first load and every reload back to page 1.
     */
    private void getData(boolean needToast) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", mPage);
        jsonObject.put("size", "20");
        jsonObject.put("listType", mStatus);
        StudyMapper.getThinkTankHotList(jsonObject.toString(), new OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean.class, needToast) {
            @Override
            protected void onSuccess2Bean(StudyRecommendBean bean) {
                // Clearing first makes this a replacement: after a tab switch from "1" to "2", the
                // old ranking's rows are dropped and only the new page 1 remains.
                mList.clear();
                mList.addAll(bean.getData().getRecords());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    // First success only: the adapter and RecyclerView are set up here, with mList
                    // already filled.
                    initAdapter();
                }
            }
        });
    }

    /**
     * Same request shape as getData but appends instead of replacing, so rows from pages 1 through
     * mPage accumulate in order.
     */
    private void getMoreData() {
        final String status = mStatus;
        final int page = mPage;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", mPage);
        jsonObject.put("size", "20");
        jsonObject.put("listType", mStatus);
        StudyMapper.getThinkTankHotList(jsonObject.toString(), new OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean.class, false) {
            private boolean loaded;

            @Override
            protected void onSuccess2Bean(StudyRecommendBean bean) {
                loaded = true;
                // A response for a list type other than the one now shown is dropped.
                if (!status.equals(mStatus)) {
                    return;
                }
                mList.addAll(bean.getData().getRecords());
                // If no adapter exists yet, the rows are kept in mList and appear once initAdapter
                // binds it.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Runs when the request completes, closing the load-more indicator; onSuccess2Bean,
            // when it fires, has added the rows.
            @Override
            public void onFinish() {
                super.onFinish();
                // Without a successful response the page goes back, so the next pull-up asks again.
                if (!loaded && mPage == page) {
                    mPage--;
                }
                smartStudyRecommend.finishLoadMore();
            }
        });
    }

    /**
     * Builds a vertical list over mList, shows the empty-state layout when mList has no rows, and
     * routes taps to the matching detail screen.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvStudyRecommend.setLayoutManager(manager);
        mAdapter = new StudyRecommendAdapter(mList);
        rvStudyRecommend.setAdapter(mAdapter);
        mAdapter.setType("hot");
        // Inflated with a null parent because the adapter places the empty view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(inflate);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is handled only when StringUtil.isFastClick() returns true.
                if (StringUtil.isFastClick()) {
                    // Position and id are stored before leaving so onActivityResult knows which
                    // row to update.
                    mPos = position;
                    mId = mList.get(position).getId();
                    // articleType "2" opens the video screen for a result with request code 2; any
                    // other type opens the article screen with startActivity, so only video visits
                    // lead to a counter refresh.
                    if (mList.get(position).getArticleType().equals("2")) {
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

    public String getType() {
        return mTypeId;
    }

    public void setType(String id) {
        mTypeId = id;
    }

    /**
     * Reacts only to request code 2, the code used when opening a video, and refetches that
     * video's statistics by mId; resultCode is not checked, so the refetch happens however the
     * video screen was closed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", mId);
            StudyMapper.getVideoStatistics(jsonObject.toString(), new OkGoStringCallBack<VideoStatisticsBean>(mContext, VideoStatisticsBean.class, false) {
                @Override
                protected void onSuccess2Bean(VideoStatisticsBean bean) {
                    // A response without data leaves the row unchanged.
                    if (bean.getData() != null) {
                        // The counts arrive as strings and are parsed with Integer.parseInt into
                        // the row at mPos, so each must be a plain integer string, since anything
                        // else throws NumberFormatException.
                        mList.get(mPos).setPlayQuantity(Integer.parseInt(bean.getData().getPlayQuantity()));
                        mList.get(mPos).setGoodQuantity(Integer.parseInt(bean.getData().getGoodQuantity()));
                        mList.get(mPos).setCollectionQuantity(Integer.parseInt(bean.getData().getCollectionQuantity()));
                        mList.get(mPos).setForwardQuantity(Integer.parseInt(bean.getData().getForwardQuantity()));
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Each branch highlights its own container, icon and label in its tab colour, greys the other
     * three, sets mStatus to that tab's list type, resets to page 1 and reloads with needToast
     * true.
     */
    @OnClick({R.id.ll_popularity_list, R.id.ll_coll_list, R.id.ll_forward_list, R.id.ll_discussion_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_popularity_list:
                llPopularityList.setBackgroundResource(R.drawable.hot_popularity_shape);
                llCollList.setBackgroundResource(R.drawable.hot_gray_shape);
                llForwardList.setBackgroundResource(R.drawable.hot_gray_shape);
                llDiscussionList.setBackgroundResource(R.drawable.hot_gray_shape);

                ivPopularityIcon.setBackgroundResource(R.mipmap.hot_popularity_color_icon);
                ivCollIcon.setBackgroundResource(R.mipmap.hot_coll_icon);
                ivForwardIcon.setBackgroundResource(R.mipmap.hot_forword_icon);
                ivDiscussionIcon.setBackgroundResource(R.mipmap.hot_discussion_icon);

                tvPopularity.setTextColor(getResources().getColor(R.color.colorRed_EB453F));
                tvColl.setTextColor(getResources().getColor(R.color.color_999999));
                tvForward.setTextColor(getResources().getColor(R.color.color_999999));
                tvDiscussion.setTextColor(getResources().getColor(R.color.color_999999));

                // Popularity tab: list type "1", the same value mStatus starts with, so the first
                // load matches this tab.
                mStatus = "1";
                mPage = 1;
                getData(true);

                break;
            case R.id.ll_coll_list:
                llPopularityList.setBackgroundResource(R.drawable.hot_gray_shape);
                llCollList.setBackgroundResource(R.drawable.hot_coll_shape);
                llForwardList.setBackgroundResource(R.drawable.hot_gray_shape);
                llDiscussionList.setBackgroundResource(R.drawable.hot_gray_shape);

                ivPopularityIcon.setBackgroundResource(R.mipmap.hot_popularity_icon);
                ivCollIcon.setBackgroundResource(R.mipmap.hot_coll_color_icon);
                ivForwardIcon.setBackgroundResource(R.mipmap.hot_forword_icon);
                ivDiscussionIcon.setBackgroundResource(R.mipmap.hot_discussion_icon);

                tvPopularity.setTextColor(getResources().getColor(R.color.color_999999));
                tvColl.setTextColor(getResources().getColor(R.color.colorYellow_FF8D1A));
                tvForward.setTextColor(getResources().getColor(R.color.color_999999));
                tvDiscussion.setTextColor(getResources().getColor(R.color.color_999999));

                // Collection tab: list type "2".
                mStatus = "2";
                mPage = 1;
                getData(true);

                break;
            case R.id.ll_forward_list:
                llPopularityList.setBackgroundResource(R.drawable.hot_gray_shape);
                llCollList.setBackgroundResource(R.drawable.hot_gray_shape);
                llForwardList.setBackgroundResource(R.drawable.hot_forward_shape);
                llDiscussionList.setBackgroundResource(R.drawable.hot_gray_shape);

                ivPopularityIcon.setBackgroundResource(R.mipmap.hot_popularity_icon);
                ivCollIcon.setBackgroundResource(R.mipmap.hot_coll_icon);
                ivForwardIcon.setBackgroundResource(R.mipmap.hot_forwor_color_icon);
                ivDiscussionIcon.setBackgroundResource(R.mipmap.hot_discussion_icon);

                tvPopularity.setTextColor(getResources().getColor(R.color.color_999999));
                tvColl.setTextColor(getResources().getColor(R.color.color_999999));
                tvForward.setTextColor(getResources().getColor(R.color.colorBlue_0980F4));
                tvDiscussion.setTextColor(getResources().getColor(R.color.color_999999));

                // Forward tab: list type "3".
                mStatus = "3";
                mPage = 1;
                getData(true);

                break;
            case R.id.ll_discussion_list:
                llPopularityList.setBackgroundResource(R.drawable.hot_gray_shape);
                llCollList.setBackgroundResource(R.drawable.hot_gray_shape);
                llForwardList.setBackgroundResource(R.drawable.hot_gray_shape);
                llDiscussionList.setBackgroundResource(R.drawable.hot_discussion_shape);

                ivPopularityIcon.setBackgroundResource(R.mipmap.hot_popularity_icon);
                ivCollIcon.setBackgroundResource(R.mipmap.hot_coll_icon);
                ivForwardIcon.setBackgroundResource(R.mipmap.hot_forword_icon);
                ivDiscussionIcon.setBackgroundResource(R.mipmap.hot_discussion_color_icon);

                tvPopularity.setTextColor(getResources().getColor(R.color.color_999999));
                tvColl.setTextColor(getResources().getColor(R.color.color_999999));
                tvForward.setTextColor(getResources().getColor(R.color.color_999999));
                tvDiscussion.setTextColor(getResources().getColor(R.color.colorPurple_7948EA));

                // Discussion tab: list type "4".
                mStatus = "4";
                mPage = 1;
                getData(true);

                break;
        }
    }


}
