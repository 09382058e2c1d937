/*
 * Shows a paged, pull-to-refresh list of study records for one category, fetched with
 * StudyMapper.getThinkTankList. The owner must call setType first, because a blank type or type
 * "1" makes every fetch return before sending a request. The first load and refresh replace mList
 * from page 1, while load-more moves mPage forward and appends. Both paths notify the one adapter
 * that wraps mList. Tapping a video opens it for a result, and when that screen returns, the
 * tapped row's counters are fetched again and patched in place using the remembered mPos and mId.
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
import com.melnemex.huaxiang.activity.study.bean.VideoStatisticsBean;
import com.melnemex.huaxiang.activity.study.study_activity.ArticleDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.VideoDetailActivity;
import com.melnemex.huaxiang.activity.study.study_adapter.StudyRecommendAdapter;
import com.melnemex.huaxiang.base.LazyLoadFragment;
import com.melnemex.huaxiang.bean.EventRefreshStudyBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyOtherFragment extends LazyLoadFragment
{
    @BindView(R.id.rv_studyRecommend)
    @SuppressLint("NonConstantResourceId")
    RecyclerView rvStudyRecommend;
    @BindView(R.id.smart_studyRecommend)
    SmartRefreshLayout smartStudyRecommend;

    /**
     * Backing list handed to the adapter, so edits made here appear after notifyDataSetChanged.
     */
    private ArrayList<StudyRecommendBean.DataBean.RecordsBean> mList = new ArrayList<>();
    private StudyRecommendAdapter mAdapter;
    /**
     * One-based page number sent as "current". It is reset to 1 on refresh and on the refresh
     * event, and raised by one on each load-more.
     */
    private int mPage = 1;
    private String mType;
    private String mTypeId;
    /**
     * Position and id of the last tapped row, which onActivityResult uses to update that row.
     */
    private int mPos;
    private String mId;

    @Override
    protected int getLayoutId()
    {
        return R.layout.study_recommend_fragment_layout;
    }

    @Override
    protected boolean isEventBusEnabled()
    {
        return true;
    }

    /**
     * The request body is built before the type check, so a blank or "1" type exits with no
     * request and leaves the list unchanged. The retry flag is passed straight to
     * OkGoStringCallBack.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getData(boolean retry)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current",mPage);
        jsonObject.put("size","20");

        if (StringUtil.isSpace(mType) || mType.equals("1"))
        {
            return;
        }

        jsonObject.put("typeId",mTypeId);

        StudyMapper.getThinkTankList(jsonObject.toString(), new OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean.class,retry)
        {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(StudyRecommendBean bean)
            {
                // Clearing before adding makes a page-1 result replace the old rows instead of
                // appending to them.
                mList.clear();
                mList.addAll(bean.getData().getRecords());

                if (mAdapter != null)
                {
                    // The empty layout is attached only once, after the first successful response,
                    // so it cannot show before any data has been requested.
                    if (mAdapter.getEmptyView() == null)
                    {
                        View emptyView = LayoutInflater.from(StudyOtherFragment.this.mContext).inflate(R.layout.empty_think_tank_layout, null, false);
                        mAdapter.setEmptyView(emptyView);
                    }
                    mAdapter.notifyDataSetChanged();
                } else
                {
                    // Runs only when mAdapter is still null; initData normally creates the adapter
                    // before the first request.
                    initAdapter();
                }
            }
        });
    }

    /**
     * Sends the same request as getData, using the mPage that onLoadMore has just raised, and
     * appends the result.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getMoreData()
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current",mPage);
        jsonObject.put("size","20");
        if (StringUtil.isSpace(mType) || mType.equals("1"))
        {
            smartStudyRecommend.finishLoadMore();
            return;
        }
        jsonObject.put("typeId",mTypeId);

        StudyMapper.getThinkTankList(jsonObject.toString(), new OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean.class,false)
        {
            private boolean mLoaded = false;

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(StudyRecommendBean bean)
            {
                // For example, after the first load-more, the records of page 2 (size 20) follow
                // the first 20 rows.
                mList.addAll(bean.getData().getRecords());
                mLoaded = true;
                if (mAdapter != null)
                {
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Stops the load-more footer once the request finishes.
            @Override
            public void onFinish()
            {
                super.onFinish();
                if (!mLoaded)
                {
                    mPage -= 1;
                }
                smartStudyRecommend.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData()
    {
        smartStudyRecommend.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                mPage += 1;
                getMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // Going back to page 1 makes getData replace the list. finishRefresh is called
                // right away rather than when the response arrives.
                mPage = 1;
                getData(false);
                smartStudyRecommend.finishRefresh();
            }
        });

        // The adapter is created before the first request, so mAdapter is non-null when the
        // response comes back.
        initAdapter();
        getData(true);
    }

    /**
     * Sets a vertical layout manager and a new adapter over mList, then installs the tap handler.
     */
    private void initAdapter()
    {
        LinearLayoutManager mManger = new LinearLayoutManager(mContext);
        mManger.setOrientation(RecyclerView.VERTICAL);
        rvStudyRecommend.setLayoutManager(mManger);
        mAdapter = new StudyRecommendAdapter(mList);
        rvStudyRecommend.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The tap is ignored whenever StringUtil.isFastClick() returns false.
                if (!StringUtil.isFastClick()){
                    return;
                }
                mPos = position;
                mId = mList.get(position).getId();
                // Only videos (articleType "2") are opened with request code 2; articles open
                // without a result, so counters are refreshed only for videos.
                if (mList.get(position).getArticleType().equals("2")){//视频类型
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("id",mList.get(position).getId());
                    startActivityForResult(intent,2);
                }else {
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("id",mList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The server returns the four counters as strings; each is parsed to an int and written
        // into the row at mPos before the list is redrawn.
        if (requestCode == 2){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",mId);
            StudyMapper.getVideoStatistics(jsonObject.toString(), new OkGoStringCallBack<VideoStatisticsBean>(mContext,VideoStatisticsBean.class,false) {
                @Override
                protected void onSuccess2Bean(VideoStatisticsBean bean) {
                    if (bean.getData() != null){
                        mList.get(mPos).setPlayQuantity(Integer.parseInt(bean.getData().getPlayQuantity()));
                        mList.get(mPos).setGoodQuantity(Integer.parseInt(bean.getData().getGoodQuantity()));
                        mList.get(mPos).setCollectionQuantity(Integer.parseInt(bean.getData().getCollectionQuantity()));
                        mList.get(mPos).setForwardQuantity(Integer.parseInt(bean.getData().getForwardQuantity()));
                        if (mAdapter != null){
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }
    /**
     * Must be called before initData runs. type acts as the gate in getData and getMoreData, and
     * typeId is the value sent in requests.
     */
    public void setType(String type,String typeId){
        mType = type;
        mTypeId = typeId;
    }

    /**
     * Returns the typeId, not the type.
     */
    public String getType() {
        return mTypeId;
    }

    /**
     * Receives EventRefreshStudyBean on the main thread, since isEventBusEnabled returns true.
     * Only a type "8" fragment reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventRefreshStudyBean eventRefreshStudyBean)
    {
        if (!StringUtil.isSpace(mType) && mType.equals("8")){
            mPage = 1;
            getData(false);
        }
    }
}
