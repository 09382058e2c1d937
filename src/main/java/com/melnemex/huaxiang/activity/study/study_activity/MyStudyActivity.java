/*
 * Shows the user's study tasks in a three-column grid, with counters that summarise study
 * progress. Each time the screen resumes it resets the page to 1, fetches the progress counts and
 * reloads the first page of tasks. Pull-to-refresh reloads that first page without a loading
 * indicator. Load-more appends the next page to mData, the same list the adapter
 * displays. The adapter is built on the first successful list response, so mData is shared by both
 * fetch paths and the click handler.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.MyStudySituationBean;
import com.melnemex.huaxiang.activity.study.bean.TaskListBean;
import com.melnemex.huaxiang.activity.study.study_adapter.TaskListAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.im.bean.EventRedNumBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.CommonItemDecoration;
import com.melnemex.huaxiang.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @ Description:  我的学习任务
 */
public class MyStudyActivity extends BaseActivity {

    @BindView(R.id.backsToolBar)
    @SuppressLint("NonConstantResourceId")
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.cumulativeNum)
    TextView cumulativeNum;
    @BindView(R.id.learningNum)
    TextView learningNum;
    @BindView(R.id.learnedNum)
    TextView learnedNum;
    @BindView(R.id.toLearnNum)
    TextView toLearnNum;

    /**
     * Last page loaded. It is reset to 1 on resume and on refresh and incremented after each
     * successful load-more, which asks for the page after it: the first asks for page 2.
     */
    private int mPage = 1;

    private TaskListAdapter mAdapter;
    /**
     * Handed to the adapter by reference, and the fetches change it in place and then notify, so
     * the field must never be reassigned.
     */
    private ArrayList<TaskListBean.DataBean.RecordsBean> mData = new ArrayList<>();


    /**
     * Requests the first 20 tasks with state 1 and replaces mData with them. isShow goes to the
     * callback: onResume passes true and pull-to-refresh passes false.
     */
    private void getData(boolean isShow) {
        JSONObject object = new JSONObject();
        object.put("current", "1");
        object.put("size", "20");
        object.put("state", "1");
        StudyMapper.getMyTaskList(object.toString(),
                new OkGoStringCallBack<TaskListBean>(mContext, TaskListBean.class, isShow) {
                    @Override
                    protected void onSuccess2Bean(TaskListBean bean) {
                        // Clearing before adding keeps a repeated resume or refresh from
                        // duplicating rows.
                        mData.clear();
                        mData.addAll(bean.getData().getRecords());
                        // The first successful response builds the adapter and later ones only
                        // notify. Building again would add another item decoration and post the
                        // event again.
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            initAdapter();
                        }
                    }
                });
    }

    /**
     * Appends the page after mPage to mData and advances mPage when it arrives. If the adapter does
     * not exist yet, the rows are added but not shown until a later notify.
     */
    private void getMoreData() {
        JSONObject object = new JSONObject();
        object.put("current", mPage + 1);
        object.put("size", "20");
        object.put("state", "1");
        StudyMapper.getMyTaskList(object.toString(),
                new OkGoStringCallBack<TaskListBean>(mContext, TaskListBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(TaskListBean bean) {
                        mPage += 1;
                        mData.addAll(bean.getData().getRecords());
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 我的学习情况
     */
    private void getStudySituation() {
        // Fills the four counters only when the response carries data. A null data leaves the
        // previous text in place.
        StudyMapper.getStudySituation(new OkGoStringCallBack<MyStudySituationBean>(mContext, MyStudySituationBean.class, false) {
            @Override
            protected void onSuccess2Bean(MyStudySituationBean bean) {
                if (bean.getData() != null) {
                    cumulativeNum.setText(bean.getData().getAlreadyLearnedTask() );
                    learningNum.setText(bean.getData().getInLearning());
                    learnedNum.setText(bean.getData().getAlreadyLearnedTask());
                    toLearnNum.setText(bean.getData().getNotLearned());
                }
            }
        });
    }

    private void initAdapter() {
        // Posts an EventRedNumBean on the default EventBus, once, when the adapter is first
        // created.
        EventBus.getDefault().post(new EventRedNumBean());
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvList.setLayoutManager(manager);
        rvList.setNestedScrollingEnabled(false);
        // Added only here, and this method runs once, so the spacing does not stack.
        rvList.addItemDecoration(new CommonItemDecoration(3, 32, false));
        mAdapter = new TaskListAdapter(R.layout.task_item_layout, mData, "study");
        rvList.setAdapter(mAdapter);
        // The adapter shows this layout when mData is empty, such as when the first page returns
        // no records.
        View emptyLayout = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(emptyLayout);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen only when StringUtil.isFastClick() returns true. It
                // passes the clicked task's id and "myStudy" as the origin.
                if (StringUtil.isFastClick()) {
                    Intent intent = new Intent(mContext, MyStudyDetailActivity.class);
                    intent.putExtra("id", mData.get(position).getId());
                    intent.putExtra("from", "myStudy");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        titleToolBar.setText("我的学习任务");
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreData();
                // Called right after the request is sent, so the load-more indicator stops without
                // waiting for the response.
                smart.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData(false);
                smart.finishRefresh();
            }
        });
    }


    /**
     * Bound to the toolbar's back area and closes this screen.
     */
    @OnClick(R.id.backsToolBar)
    public void onClick() {
        finish();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_study;
    }

    @Override
    protected boolean isToolBarVisible() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means that after returning from the detail screen, load-more starts again
        // from page 2.
        mPage=1;
        getStudySituation();
        getData(true);
    }
}
