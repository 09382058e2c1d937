/*
 * Shows the user's saved task drafts in a three-column grid and opens a draft-editing screen when
 * one is tapped. The list is fetched again on every onResume, so edits made in the opened screen
 * show up on return. The first successful response builds the adapter around the shared mData
 * list. Later responses refill that same list and only notify the adapter.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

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
import com.melnemex.huaxiang.activity.study.bean.TaskListBean;
import com.melnemex.huaxiang.activity.study.study_activity.drafts.Drafts_developTaskActivity;
import com.melnemex.huaxiang.activity.study.study_adapter.DraftsAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.CommonItemDecoration;

import java.util.ArrayList;

public class DraftsActivity extends BaseActivity {
    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.rv_drafts)
    RecyclerView rvDrafts;
    /**
     * Passed by reference to the adapter, so it must be mutated in place with clear and addAll,
     * never replaced. Otherwise the adapter would keep showing the old list.
     */
    private ArrayList<TaskListBean.DataBean.RecordsBean> mData = new ArrayList<>();
    private DraftsAdapter mAdapter;

    /**
     * All parameters are sent as strings. Page "1" with size "9999" asks for everything in one
     * page, so no paging is done here.
     */
    private void getData() {
        JSONObject param = new JSONObject();
        param.put("state", "0");
        param.put("current", "1");
        param.put("size", "9999");
        StudyMapper.getTaskList(param.toString(), new OkGoStringCallBack<TaskListBean>(mContext, TaskListBean.class, true) {

            @Override
            protected void onSuccess2Bean(TaskListBean entity) {
                mData.clear();
                mData.addAll(entity.getData().getRecords());
                // The adapter is created lazily on the first success. Creating it again would add
                // another item decoration to the RecyclerView on every resume.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    private void initAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvDrafts.setLayoutManager(layoutManager);
        rvDrafts.addItemDecoration(new CommonItemDecoration(3, 32, false));
        mAdapter = new DraftsAdapter(R.layout.task_drafts_layout, mData);
        rvDrafts.setAdapter(mAdapter);
        // The empty view is inflated without a parent and handed to the adapter. It shows when the
        // request returns no records.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(inflate);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, Drafts_developTaskActivity.class);
                // Position indexes the same mData the adapter displays, so the id passed as the
                // "id" extra belongs to the tapped cell.
                intent.putExtra("id", mData.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        titleToolBar.setText("草稿箱");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_drafts;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @OnClick(R.id.backs_tool_bar)
    public void onClick() {
        finish();
    }

}
