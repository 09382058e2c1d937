/*
 * Shows a paged list of recommended study items with a banner header, opening article or video
 * details on tap and letting the user dismiss items they are not interested in. initData wires
 * refresh and load-more, builds the adapter with the empty mList, then fetches page one with
 * getData; the first successful load attaches the empty view and the banner header, whose content
 * getBanner fetches separately. mList and mBannerList are shared by all callbacks and replaced or
 * extended in place, while mPage, mPos and mId carry paging and the last-tapped item between
 * calls.
 */
package com.melnemex.huaxiang.activity.study;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendNewBean;
import com.melnemex.huaxiang.activity.study.bean.ThinkTankBannerBean;
import com.melnemex.huaxiang.activity.study.bean.VideoStatisticsBean;
import com.melnemex.huaxiang.activity.study.study_activity.ArticleDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.VideoDetailActivity;
import com.melnemex.huaxiang.activity.study.study_adapter.StudyRecommendNewAdapter;
import com.melnemex.huaxiang.adapter.ImageBannerAdapter;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.LazyLoadFragment;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

/**
 * Extends LazyLoadFragment, which supplies mContext and calls getLayoutId and initData; the two
 * view fields are filled by binding before initData uses them.
 */
public class StudyRecommendFragment extends LazyLoadFragment{

    @BindView(R.id.rv_studyRecommend)
    @SuppressLint("NonConstantResourceId")
    RecyclerView rvStudyRecommend;
    @BindView(R.id.smart_studyRecommend)
    SmartRefreshLayout smartStudyRecommend;
    /**
     * Backing rows for the list: cleared and refilled on a full load, appended to on load-more.
     */
    private ArrayList<StudyRecommendNewBean.DataBean> mList = new ArrayList<>();
    /**
     * Banner records from the most recent banner response; click handling indexes into this list
     * by banner position.
     */
    private ArrayList<ThinkTankBannerBean.DataBean.RecordsBean> mBannerList = new ArrayList<>();
    private StudyRecommendNewAdapter mAdapter;
    private Loads mLoads;
    /**
     * Set through setType; mType "1" switches the adapter to recommend mode, mTypeId is only
     * handed back by getType.
     */
    private String mType;
    private String mTypeId;
    /**
     * Row position and item id saved when a list item is tapped, so onActivityResult knows which
     * row's counters to refresh.
     */
    private int mPos;
    private String mId;
    /**
     * One-based page number: reset to 1 on refresh, incremented before each load-more request.
     */
    private int mPage = 1;
    /**
     * Stays null until the first successful list load inflates the header, so the lifecycle
     * methods check it before use.
     */
    private Banner mBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.study_recommend_fragment_layout;
    }

    /**
     * Requests the banner list and, on success, installs a fresh adapter, indicator and click
     * listener; it is only called once mBanner has been found in the header view.
     */
    private void getBanner() {
        JSONObject params = new JSONObject();
        // Always asks for page 1 with at most 5 records.
        params.put("current", 1);
        params.put("size", 5);
       StudyMapper.getThinkTankBanner(params.toString(), new OkGoStringCallBack<ThinkTankBannerBean>(mContext, ThinkTankBannerBean.class, false){
           @Override
           protected void onSuccess2Bean(ThinkTankBannerBean response) {
               // Clears before adding so a repeated response does not duplicate slides.
               mBannerList.clear();
               mBannerList.addAll(response.getData().getRecords());
               ArrayList<String> covers = new ArrayList<>();
               for (ThinkTankBannerBean.DataBean.RecordsBean record : mBannerList) covers.add(record.getCover());
               ImageBannerAdapter adapter = new ImageBannerAdapter(covers, mContext);
               mBanner.setAdapter(adapter);
               mBanner.setIndicator(new CircleIndicator(mContext));
               mBanner.setIndicatorNormalColorRes(R.color.colorWhite);
               mBanner.setIndicatorSelectedColorRes(R.color.colorBlue_1784FF);
               mBanner.setOnBannerListener(new OnBannerListener() {
                   @Override
                   public void OnBannerClick(Object data, int position) {
                       Intent intent;
                       // Article type "1" opens the article page; any other type, including a
                       // video, opens the video page.
                       if (mBannerList.get(position).getArticleType().equals("1")) {
                           intent = new Intent(mContext, ArticleDetailActivity.class);
                       } else {
                           intent =  new Intent(mContext, VideoDetailActivity.class);
                       }
                       // Both targets receive the record's article id under the same "id" key.
                       intent.putExtra("id", mBannerList.get(position).getArticleId());
                       startActivity(intent);
                   }
               });
           }
       });
    }

    /**
     * Loads page mPage and replaces the whole list; isLoad decides whether the blocking Loads
     * dialog is shown, which happens on the first load but not on pull-to-refresh.
     */
    private void getData(boolean isLoad) {
        JSONObject params = new JSONObject();
        params.put("current", mPage);
        params.put("size", "20");
        params.put("lastArticleId", "");
        // The dialog is shown only if not already visible, so overlapping calls do not stack it.
        if (isLoad) {
            if (!mLoads.isShowing()) {
                mLoads.show();
            }
        }
        StudyMapper.getRecommendList(params.toString(), new OkGoStringCallBack<StudyRecommendNewBean>(mContext, StudyRecommendNewBean.class, false){
            @Override
            protected void onSuccess2Bean(StudyRecommendNewBean response) {
                // A successful response replaces the rows instead of appending, matching the reset
                // of mPage to 1 on refresh.
                mList.clear();
                mList.addAll(response.getData());
                if (mAdapter != null) {
                    // The empty view and the header are each created once: after the first success
                    // both getters return non-null and later loads only refresh the rows.
                    if (mAdapter.getEmptyView() == null) {
                        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
                        mAdapter.setEmptyView(emptyView);
                    }
                    if (mAdapter.getHeaderLayout() == null) {
                        View headView = LayoutInflater.from(mContext).inflate(R.layout.think_tank_banner_layout, null, false);
                        // mBanner must be assigned before getBanner runs, since the banner
                        // callback uses it to set the adapter.
                        mBanner = headView.findViewById(R.id.banner);
                        getBanner();
                        mAdapter.addHeaderView(headView);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Reached only if no adapter exists yet; initData normally builds it before
                    // the first request.
                    initAdapter();
                }
                // The dialog is dismissed on both success and error so it never stays open after a
                // request finishes.
                if (isLoad) {
                    if (mLoads.isShowing()) {
                        mLoads.dismiss();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (isLoad) {
                    if (mLoads.isShowing()) {
                        mLoads.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Fetches the next page and appends it; mPage has already been incremented by onLoadMore, for
     * example from 1 to 2, giving current=2 and size "20".
     */
    private void getMoreData() {
        JSONObject params = new JSONObject();
        final int page = mPage;
        params.put("current", mPage);
        params.put("size", "20");
        // With an empty list no lastArticleId is sent; otherwise the id of the last shown row is
        // passed along.
        if (mList.size() > 0) {
            params.put("lastArticleId", mList.get(mList.size() - 1).getId());
        }
        StudyMapper.getRecommendList(params.toString(), new OkGoStringCallBack<StudyRecommendNewBean>(mContext, StudyRecommendNewBean.class, false){
            @Override
            protected void onSuccess2Bean(StudyRecommendNewBean response) {
                // Appended after the existing rows, so earlier pages stay in place.
                mList.addAll(response.getData());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The failed page is requested again on the next load-more.
                if (mPage == page) {
                    mPage--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called in onFinish so the load-more footer is closed whether the request
                // succeeds or fails.
                smartStudyRecommend.finishLoadMore();
            }
        });
    }

    /**
     * Sets a vertical layout manager, binds a new StudyRecommendNewAdapter over mList, and
     * installs the row tap and close-button handlers.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvStudyRecommend.setLayoutManager(manager);
        mAdapter = new StudyRecommendNewAdapter(mList);
        rvStudyRecommend.setAdapter(mAdapter);

        //type为1进入的推荐列表
        if (!StringUtil.isSpace(mType)) {
            if (mType.equals("1")) {
                mAdapter.setType("recommend");
            }
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are acted on only when StringUtil.isFastClick() returns true.
                if (StringUtil.isFastClick()) {
                    // Stored before launching so onActivityResult can refresh this row after the
                    // video page closes.
                    mPos = position;
                    mId = mList.get(position).getId();
                    // Article type "2" opens the video page for a result with request code 2;
                    // every other type opens the article page without a result.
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
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the child view with id close opens the bottom sheet; other child clicks are
                // ignored.
                if (view.getId() == R.id.close) {
                    NiceDialog.init().setLayoutId(R.layout.remove_recommend_item_layout)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                    LinearLayout removeOne = holder.getView(R.id.removeOne);
                                    LinearLayout removeTwo =  holder.getView(R.id.removeTwo);
                                    removeOne.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // Both options in the sheet behave the same: close the
                                            // dialog, then report the item at the position
                                            // captured when the close button was tapped.
                                            initNotInterested(position);
                                        }
                                    });
                                    removeTwo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            initNotInterested(position);
                                        }
                                    });
                                }
                            })
                            .setOutCancel(true)
                            .setDimAmount(0.5f)
                            .setGravity(Gravity.BOTTOM)
                            .setAnimStyle(R.style.DialogAnimation)
                            .show(getFragmentManager());
                }
            }
        });
    }

    /**
     * Sends the row's id as articleId; only after the server confirms does it show a centered
     * short toast and remove that position from the adapter.
     */
    final void initNotInterested(int position) {
        JSONObject params = new JSONObject();
        final StudyRecommendNewBean.DataBean item = mList.get(position);
        params.put("articleId", item.getId());
        StudyMapper.noInterested(params.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false){
            @Override
            protected void onSuccess2Bean(BaseBean response) {
                ToastUtils.showShortToastCenter(mContext, "已移除该文章，将减少此类推荐");
                int index = mList.indexOf(item);
                if (index >= 0) {
                    mAdapter.remove(index);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Load-more and refresh share one listener; refresh resets paging, load-more advances it.
        smartStudyRecommend.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 keeps the refreshed list aligned with what getData replaces.
                mPage = 1;
                getData(false);
                smartStudyRecommend.finishRefresh();
            }
        });
        mLoads = new Loads(mContext);
        // The adapter is built before the first request so getData's success path finds mAdapter
        // set and adds the header and empty view.
        initAdapter();
        getData(true);
    }

    /**
     * Expected to be called before initAdapter runs, because mType is read only there.
     */
    public void setType(String type, String id) {
        mType = type;
        mTypeId = id;
    }

    /**
     * Returns the id passed to setType, not the type value.
     */
    public String getType() {
        return mTypeId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes only from opening a video, so only then are the play, like,
        // collection and forward counts refetched, whatever the resultCode.
        if (requestCode == 2) {
            JSONObject params = new JSONObject();
            params.put("id", mId);
            StudyMapper.getVideoStatistics(params.toString(), new OkGoStringCallBack<VideoStatisticsBean>(mContext, VideoStatisticsBean.class, false){
                @Override
                protected void onSuccess2Bean(VideoStatisticsBean response) {
                    if (response.getData() != null) {
                        // The counts arrive as strings and are parsed to int before being written
                        // into the row at mPos.
                        mList.get(mPos).setPlayQuantity(Integer.parseInt(response.getData().getPlayQuantity()));
                        mList.get(mPos).setGoodQuantity(Integer.parseInt(response.getData().getGoodQuantity()));
                        mList.get(mPos).setCollectionQuantity(Integer.parseInt(response.getData().getCollectionQuantity()));
                        mList.get(mPos).setForwardQuantity(Integer.parseInt(response.getData().getForwardQuantity()));
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Banner auto-play is started in onStart and stopped in onStop, and the banner is
        // destroyed with the fragment.
        if (mBanner != null) {
            mBanner.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBanner != null) {
            mBanner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stop();
        }
    }
}
