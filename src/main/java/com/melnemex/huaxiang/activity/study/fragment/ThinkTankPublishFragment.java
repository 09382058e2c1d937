/*
 * Shows the current user's own think-tank posts as a paged list in which rows can be ticked, and
 * reports the ticked set to the host Activity. Pages come from StudyMapper.getThinkTankList and
 * fill mList, which is the list the adapter draws. Picks are kept in mSelectList by id, so they
 * survive page loads, and are marked on rows through setSelectedStatus. The select-all toggle
 * fetches every post at once and keeps its phase in mAllStatus, which later page loads also obey.
 * Each change is sent to the host through SendDataListener, and the host can push a selection back
 * with updateData.
 */
package com.melnemex.huaxiang.activity.study.fragment;

import android.content.Context;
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
import com.lzy.okgo.model.Response;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean;
import com.melnemex.huaxiang.activity.study.study_activity.ArticleDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.VideoDetailActivity;
import com.melnemex.huaxiang.activity.study.study_adapter.CollFragmentAdapter;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ThinkTankPublishFragment extends BaseFragment {

    @BindView(R.id.all_coll)
    TextView allColl;
    @BindView(R.id.rv_coll)
    RecyclerView rvColl;
    @BindView(R.id.smart_coll)
    SmartRefreshLayout smartColl;
    /**
     * Page number sent as "current". It is raised before each load-more request and set back to 1
     * on refresh.
     */
    private int mPage = 1;
    private CollFragmentAdapter mAdapter;
    private UserInfoBean mUserInfoBean;

    /**
     * 状态   0：初始   1：已全不选   2：已全选
     */
    private int mAllStatus = 0;

    /**
     * Set in onAttach by casting the host context, so the host must implement SendDataListener.
     */
    SendDataListener listener;

    public interface SendDataListener {
        // 定义向Activity传递数据的抽象方法
        void sendData(ArrayList<StudyRecommendBean.DataBean.RecordsBean> selectList);
    }

    /**
     * Picks from every page, matched by getId(). This same list object is handed to the host on
     * each sendData call.
     */
    private ArrayList<StudyRecommendBean.DataBean.RecordsBean> mSelectList = new ArrayList<>();

    /**
     * Backing list of the adapter. It is changed in place and never replaced, so
     * notifyDataSetChanged shows every change.
     */
    private ArrayList<StudyRecommendBean.DataBean.RecordsBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.thinktank_my_publish_fragment_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before any request, because every request body reads getUserId() from this
        // object.
        mUserInfoBean = AppConfig.getUserInfo(mContext);
        /**
         * 监听刷新
         */
        smartColl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPage++;
                // finishLoadMore runs right after the call is queued, without waiting for the
                // response.
                getMoreData();
                smartColl.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                getData(false);
                smartColl.finishRefresh();
            }
        });
        // The pull-to-refresh gesture is turned off, while load-more stays on.
        smartColl.setEnableRefresh(false);
        getData(true);

        allColl.setOnClickListener(v -> {
            onSelectAllClick(v);
        });

    }

    /**
     * Loads page mPage and puts it in place of mList's contents, ticks the rows whose id is in
     * mSelectList, and creates the adapter on the first success.
     */
    private void getData(boolean isShowDialog) {

        JSONObject object = new JSONObject();
        object.put("current", mPage);
        object.put("size", "12");
        object.put("createUserId", mUserInfoBean.getData().getUserId());


        StudyMapper.getThinkTankList(object.toString(), new OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean.class, isShowDialog) {

            @Override
            protected void onSuccess2Bean(StudyRecommendBean data) {

                // Clearing instead of assigning a new list keeps the adapter's reference to mList.
                mList.clear();
                mList.addAll(data.getData().getRecords());

                // Nested scan by id. For example, if mSelectList holds ids {5, 9} and the page
                // holds 3, 5 and 7, only the row with id 5 gets status 1.
                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < mSelectList.size(); j++) {
                        if (mList.get(i).getId().equals(mSelectList.get(j).getId())) {
                            mList.get(i).setSelectedStatus(1);
                        }
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * Adds the next page to mList instead of replacing it, then ticks rows by id. After that, the
     * select-all phase overrides the newly added rows.
     */
    private void getMoreData() {

        JSONObject object = new JSONObject();
        object.put("current", mPage);
        object.put("size", "12");
        object.put("createUserId", mUserInfoBean.getData().getUserId());


        StudyMapper.getThinkTankList(object.toString(), new OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean.class, false) {

            @Override
            protected void onSuccess2Bean(StudyRecommendBean data) {

                int start = mList.size();
                mList.addAll(data.getData().getRecords());

                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < mSelectList.size(); j++) {
                        if (mList.get(i).getId().equals(mSelectList.get(j).getId())) {
                            mList.get(i).setSelectedStatus(1);
                        }
                    }
                }

                /**
                 * 状态   0：初始   1：已全不选   2：已全选
                 */
                if (mAllStatus == 1) {
                    //已全不选

                    for (int i = start; i < mList.size(); i++) {
                        mList.get(i).setSelectedStatus(0);
                    }
                } else if (mAllStatus == 2) {
                    //已全选

                    for (int i = start; i < mList.size(); i++) {
                        mList.get(i).setSelectedStatus(1);
                    }

                }

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The failed page is asked for again on the next load-more.
                mPage--;
            }
        });
    }

    /**
     * Called once, from the first successful getData. Later loads only notify the adapter.
     */
    private void initAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvColl.setLayoutManager(layoutManager);

        mAdapter = new CollFragmentAdapter(mList);

        rvColl.setAdapter(mAdapter);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only a tap on the iv_dot child toggles the pick.
                if (view.getId() == R.id.iv_dot) {

                    // Any non-zero status counts as ticked. Unticking removes the first
                    // mSelectList entry with the same id.
                    if (mList.get(position).getSelectedStatus() != 0) {

                        mList.get(position).setSelectedStatus(0);
                        for (int i = 0; i < mSelectList.size(); i++) {
                            if (mSelectList.get(i).getId().equals(mList.get(position).getId())) {
                                mSelectList.remove(i);
                                break;
                            }
                        }

                    } else {

                        mList.get(position).setSelectedStatus(1);
                        // The row object itself goes into mSelectList, not a copy made here.
                        mSelectList.add(mList.get(position));
                    }

                    // Repeated ids are removed before the host is notified, so the host sees each
                    // id once.
                    removeDuplicate_1(mSelectList);

                    listener.sendData(mSelectList);

                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> openDetail(adapter, view, position));

    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        // Type "2" opens the video screen and any other value opens the article screen. Both
        // receive the row id as the "id" extra, and getArticleType() must not be null.
        if (mList.get(position).getArticleType().equals("2")) {
            Intent intent = new Intent(mContext, VideoDetailActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);

        } else {
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        }

    }

    /**
     * Keeps the first entry for each id and removes the later ones in place. j walks down from the
     * end, so removing an entry never shifts an index that is still to be checked. For example,
     * ids [A,B,A,A] become [A,B,A] and then [A,B]. A list with 0 or 1 entries is left as it is.
     */
    private void removeDuplicate_1(ArrayList<StudyRecommendBean.DataBean.RecordsBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).getId().equals(list.get(j).getId())) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (SendDataListener) context;
    }

    /**
     * The host replaces the selection. Every row is cleared and then ticked again by id.
     * mAllStatus is left as it is. The input is copied into mSelectList, so later changes to
     * inputList do not reach it.
     */
    public void updateData(@NotNull ArrayList<StudyRecommendBean.DataBean.RecordsBean> inputList) {
        mSelectList.clear();
        mSelectList.addAll(inputList);

        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelectedStatus(0);
        }

        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < mSelectList.size(); j++) {
                if (mList.get(i).getId().equals(mSelectList.get(j).getId())) {
                    mList.get(i).setSelectedStatus(1);
                }
            }
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Phase 0 or 1 selects all and moves to phase 2. Phase 2 deselects all and moves to phase 1.
     * Both ask for page 1 with size 9999 so that rows not yet loaded are covered too.
     */
    private void onSelectAllClick(View view) {
        /**
         * 状态   0：初始   1：已全不选   2：已全选
         */
        if (mAllStatus == 0 || mAllStatus == 1) {
            //做全选
            JSONObject object = new JSONObject();
            object.put("current", "1");
            object.put("size", "9999");
            object.put("createUserId", mUserInfoBean.getData().getUserId());
            StudyMapper.getThinkTankList(object.toString(), new OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean.class, true) {
                @Override
                protected void onSuccess2Bean(StudyRecommendBean data) {

                    // The fetched records go into the selection. Only rows already in mList are
                    // marked on screen, and later pages are marked by getMoreData in phase 2.
                    mSelectList.addAll(data.getData().getRecords());
                    removeDuplicate_1(mSelectList);
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelectedStatus(1);
                    }

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The phase changes only in the success callback, so a failed request leaves
                    // it where it was.
                    mAllStatus = 2;
                    listener.sendData(mSelectList);
                }
            });
        } else if (mAllStatus == 2) {
            //做全不选（反选)
            JSONObject object = new JSONObject();
            object.put("current", "1");
            object.put("size", "9999");
            object.put("createUserId", mUserInfoBean.getData().getUserId());
            StudyMapper.getThinkTankList(object.toString(), new OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean.class, true) {
                @Override
                protected void onSuccess2Bean(StudyRecommendBean data) {

                    // Both loops run backwards, so removing from mSelectList skips no entry, and
                    // every copy of a fetched id is dropped. Picks whose ids were not fetched
                    // stay.
                    for (int i = data.getData().getRecords().size() - 1; i >= 0; i--) {
                        for (int j = mSelectList.size() - 1; j >= 0; j--) {
                            if (data.getData().getRecords().get(i).getId().equals(mSelectList.get(j).getId())) {
                                mSelectList.remove(j);
                            }
                        }
                    }

                    removeDuplicate_1(mSelectList);

                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelectedStatus(0);
                    }

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mAllStatus = 1;

                    listener.sendData(mSelectList);
                }
            });

        }
    }

}
