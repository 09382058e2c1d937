/*
 * Shows the user's groups in a list and opens either a group or the create-group screen. Each
 * onResume requests up to 9999 records from page 1 through StudyMapper.getGrouping and replaces
 * the contents of mList with them. On the first response it builds the adapter; on later ones it
 * refreshes it, so returning from another screen reloads the list. Tapping a row passes that row's
 * id and name to GroupingDetailActivity.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.GroupingListBean;
import com.melnemex.huaxiang.activity.study.study_adapter.GroupingListAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;

import java.util.ArrayList;

/**
 * 分组
 */
public class CustomGroupingActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.right_icon)
    ImageView rightIcon;

    @BindView(R.id.ll_createGroup)
    LinearLayout llCreateGroup;
    @BindView(R.id.rv_grouping)
    RecyclerView rvGrouping;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;

    /**
     * Shared by the network callback and the adapter, which holds this same list. For that reason
     * it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<GroupingListBean.DataBean.RecordsBean> mList = new ArrayList<>();
    /**
     * Null until the first successful load; getData uses that to choose between creating and
     * refreshing.
     */
    private GroupingListAdapter mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_custom_grouping;
    }

    @Override
    public void initData() {
        titleToolBar.setText("分组");
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", "1");
        // One page of 9999 records, so the whole list is loaded in a single request with no
        // paging.
        jsonObject.put("size", "9999");
        StudyMapper.getGrouping(jsonObject.toString(), new OkGoStringCallBack<GroupingListBean>(mContext, GroupingListBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupingListBean groupingListBean) {
                mList.clear();
                mList.addAll(groupingListBean.getData().getRecords());
                // The first response creates the adapter. Later ones, such as a reload from
                // onResume after coming back, only notify it.
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                else
                    initAdapter();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGrouping.setLayoutManager(manager);
        mAdapter = new GroupingListAdapter(R.layout.grouping_item_layout, mList);
        rvGrouping.setAdapter(mAdapter);

        // The adapter shows this view when mList is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> openGroupingDetail(adapter, view1, position));
    }

    private void openGroupingDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, GroupingDetailActivity.class);
        // position indexes mList directly, which matches the row because the adapter displays that
        // same list.
        intent.putExtra("id", mList.get(position).getId());
        intent.putExtra("name", mList.get(position).getName());
        startActivity(intent);
    }

    @OnClick({R.id.backs_tool_bar, R.id.ll_createGroup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_tool_bar:
                finish();
                break;

            case R.id.ll_createGroup:
                Intent intent1 = new Intent(mContext, CreateGroupingActivity.class);
                startActivity(intent1);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list every time this screen returns
        // to the front, for example after creating a group.
        getData();
    }

}
