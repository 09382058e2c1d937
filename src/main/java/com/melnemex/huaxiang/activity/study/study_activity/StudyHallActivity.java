/*
 * Shows the study hall list. A search-filtered query fills mList, which backs a StudyHallAdapter
 * created on the first response. Refresh and search reload the first page and replace the list;
 * load-more increments mPage and appends. Each row's view button opens a detail screen chosen by
 * whether the course is already in the user's own courses. The add button posts the course and
 * sets the row's flag to "1" on success.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.StudyHallBean;
import com.melnemex.huaxiang.activity.study.study_adapter.StudyHallAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * Description:学习大厅
 * <p>
 */

public class StudyHallActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.back_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.editTask)
    EditText editTask;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.smart_task)
    SmartRefreshLayout smartTask;

    /**
     * Reset to 1 by refresh and search, and incremented after each successful load-more; for
     * example, two load-mores after a refresh request pages 2 and 3.
     */
    private int mPage = 1;
    /**
     * The query that refresh and load-more send as "name"; it starts empty, so those calls send an
     * empty name.
     */
    private String mSearchContent = "";

    /**
     * Shared with the adapter and changed in place so that notifyDataSetChanged reflects the
     * changes.
     */
    private ArrayList<StudyHallBean.DataBean.RecordsBean> mList = new ArrayList<>();
    private StudyHallAdapter mAdapter;

    /**
     * Always requests page "1" with size "12", whatever mPage holds. The response replaces mList
     * instead of appending to it, the first response creates the adapter, and loadding is passed
     * through to the callback constructor.
     */
    private void getData(String search, boolean loadding) {
        JSONObject object = new JSONObject();
        object.put("current", "1");
        object.put("size", "12");
        object.put("name", search);

        OkGoStringCallBack<StudyHallBean> okGoStringCallBack = new OkGoStringCallBack<StudyHallBean>(mContext, StudyHallBean.class, loadding) {
            @Override
            protected void onSuccess2Bean(StudyHallBean jsonObj) {
                // Clearing before adding stops a refresh or a new search from stacking on top of
                // old rows.
                mList.clear();
                mList.addAll(jsonObj.getData().getRecords());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        };

        StudyMapper.getTaskHall(object.toString(), okGoStringCallBack);
    }

    /**
     * Requests page mPage + 1 with size 12 and appends the records. This path never creates the
     * adapter, so rows appear only after getData has built it.
     */
    private void getMoreData(String search) {
        JSONObject object = new JSONObject();
        // The page goes in as a number here, while getData sends the string "1".
        object.put("current", mPage + 1);
        object.put("size", "12");
        object.put("name", search);

        OkGoStringCallBack<StudyHallBean> okGoStringCallBack = new OkGoStringCallBack<StudyHallBean>(mContext, StudyHallBean.class, false) {
            @Override
            protected void onSuccess2Bean(StudyHallBean jsonObj) {
                mPage++;
                mList.addAll(jsonObj.getData().getRecords());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

        StudyMapper.getTaskHall(object.toString(), okGoStringCallBack);
    }

    @SuppressLint("NonConstantResourceId")
    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvTask.setLayoutManager(mLayoutManager);
        mAdapter = new StudyHallAdapter(R.layout.study_hall_item_layout, mList);
        rvTask.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(emptyView);
        // Only child-view clicks are handled; no whole-row listener is set.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.look:
                // The flag is compared as a string. "1" means the course is already in the user's
                // courses and opens MyStudyDetailActivity; any other value opens
                // PublishTaskDetailActivity with from set to "hall".
                if (mList.get(position).getIsMyStudyTask().equals("1")) {
                    Intent intent = new Intent(mContext, MyStudyDetailActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    intent.putExtra("from", "myStudy");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, PublishTaskDetailActivity.class);
                    intent.putExtra("from", "hall");
                    intent.putExtra("id", mList.get(position).getId());
                    startActivity(intent);
                }
                break;
            case R.id.add_status:
                if (mList.get(position).getIsMyStudyTask().equals("1")) {
                    ToastUtils.showShortToastCenter(mContext, "已在我的课程中,无需添加");
                } else if (mList.get(position).getIsMyStudyTask().equals("0")) {
                    JSONObject object = new JSONObject();
                    object.put("id", mList.get(position).getId());
                    OkGoStringCallBack<BaseBean> stringOkGoStringCallBack = new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                        @Override
                        protected void onSuccess2Bean(BaseBean jsonObj) {
                            // Setting the flag to "1" on success makes a repeat tap show the
                            // "already added" toast instead of posting again.
                            mList.get(position).setIsMyStudyTask("1");
                            mAdapter.notifyDataSetChanged();
                        }
                    };

                    StudyMapper.addTaskByHall(object.toString(), stringOkGoStringCallBack);
                }
        }
    }

    private void onSearchClick(View view) {
        // Blank input stops with a toast. Otherwise the page resets to 1 and getData replaces the
        // list with the matches for the typed text, which is kept in mSearchContent.
        if (StringUtil.isSpace(editTask.getText().toString())) {
            ToastUtils.showShortToastCenter(mContext, "请输入搜索内容");
            return;
        }
        mPage = 1;
        mSearchContent = editTask.getText().toString();
        getData(mSearchContent, true);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_study_hall;
    }

    @Override
    public void initData() {
        titleToolBar.setText("学习大厅");

        smartTask.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreData(mSearchContent);
                // finishLoadMore and finishRefresh run right after each request is sent, not in
                // its callback, so the indicator stops before the results arrive.
                smartTask.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                getData(mSearchContent, false);
                smartTask.finishRefresh();
            }
        });

        search.setOnClickListener(v -> {
            onSearchClick(v);
        });


        // The first load sends an empty query and passes true for loadding.
        getData("", true);
    }

    /**
     * Only the back bar has a case here; a search click that reaches this method matches none.
     */
    @OnClick({R.id.back_tool_bar, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_tool_bar:
                finish();
                break;
        }
    }
}
