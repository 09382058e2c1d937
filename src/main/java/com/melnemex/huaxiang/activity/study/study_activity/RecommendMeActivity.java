/*
 * Shows a paged list of articles recommended to the current user and opens the matching detail
 * screen when one is tapped. initData reads the user's id, wires pull-to-refresh and load-more,
 * then fires the first load. getData replaces the shared mList and creates the adapter on its
 * first success. getMoreData appends the next page to that same list. The adapter is built around
 * mList, so both loaders change the list in place and then only notify the adapter.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.RecommendMeListBean;
import com.melnemex.huaxiang.activity.study.study_adapter.RecommendMeAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class RecommendMeActivity extends BaseActivity {

    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.smart_recommend)
    SmartRefreshLayout smartRecommend;
    /**
     * Stays null until the first successful getData, which is the only place initAdapter is
     * called.
     */
    private RecommendMeAdapter mAdapter;
    /**
     * Last page loaded. It is reset to 1 on refresh and raised after each successful load-more,
     * which asks for the page after it, so the first load-more asks for page 2.
     */
    private int mPage=1;
    /**
     * Backing list shared with the adapter; it is mutated in place, never reassigned, so the
     * adapter keeps seeing it.
     */
    private ArrayList<RecommendMeListBean.DataBean.RecordsBean> mList=new ArrayList<>();
    private UserInfoBean mUserInfoBean;

    @Override
    public void initData() {
        // The stored user id is read once here and sent as recommendedUserId in every request.
        mUserInfoBean = AppConfig.getUserInfo(mContext);
        smartRecommend.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first load (page 1, 12 items), getMoreData asks for page 2
                // and appends records 13 to 24.
                getMoreData();
                // The loading indicator is closed as soon as the request is sent, not when the
                // response arrives.
                smartRecommend.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage=1;
                // Refresh passes false where the first load below passes true; the flag goes to
                // the callback's constructor.
                getData(false);
                smartRecommend.finishRefresh();
            }
        });
        getData(true);
    }

    /**
     * Fetches the first 12 records and replaces the list with them, so a refresh drops any pages
     * loaded earlier.
     */
    private void getData(boolean isShow) {
        JSONObject jsonObject = new JSONObject();
        // Always page "1", whatever mPage holds.
        jsonObject.put("current","1");
        jsonObject.put("size","12");
        jsonObject.put("recommendedUserId",mUserInfoBean.getData().getUserId());
        StudyMapper.getRecommendMe(jsonObject.toString(), new OkGoStringCallBack<RecommendMeListBean>(mContext, RecommendMeListBean.class,isShow) {
            @Override
            protected void onSuccess2Bean(RecommendMeListBean dataBean) {
                mList.clear();
                mList.addAll(dataBean.getData().getRecords());
                if (mAdapter!=null)
                    mAdapter.notifyDataSetChanged();
                else
                    initAdapter();
            }
        });
    }

    /**
     * Requests the page after mPage and appends its records after those already shown.
     */
    private void getMoreData() {
        final int page = mPage + 1;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", page);
        jsonObject.put("size","12");
        jsonObject.put("recommendedUserId",mUserInfoBean.getData().getUserId());
        StudyMapper.getRecommendMe(jsonObject.toString(), new OkGoStringCallBack<RecommendMeListBean>(mContext, RecommendMeListBean.class,false) {
            @Override
            protected void onSuccess2Bean(RecommendMeListBean dataBean) {
                mPage = page;
                mList.addAll(dataBean.getData().getRecords());
                // Items are added only when the adapter exists; it is created by getData, not
                // here.
                if (mAdapter!=null)
                    mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets up a vertical list on mList, an empty-state layout for when mList has no items, and
     * item taps that open a detail screen.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRecommend.setLayoutManager(linearLayoutManager);
        mAdapter = new RecommendMeAdapter(mList);
        rvRecommend.setAdapter(mAdapter);
        View firstEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(firstEmptyView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An articleType of "2" opens VideoDetailActivity; any other value opens
                // ArticleDetailActivity. Both receive the articleId as the "id" extra.
                if (mList.get(position).getArticleType().equals("2")) {
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("id", mList.get(position).getArticleId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("id", mList.get(position).getArticleId());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_recommend_me;
    }
    /**
     * The toolbar back area just closes the screen.
     */
    @OnClick(R.id.backs_toolBar)
    public void onClick() {
        finish();
    }
}
