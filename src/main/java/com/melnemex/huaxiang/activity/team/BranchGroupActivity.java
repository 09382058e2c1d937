/*
 * Lists the child teams of the team named by the "groupId" extra and opens a detail screen for a
 * tapped team. initData sends one request with "0" and the id, then appends the response's child
 * team list to mList. The adapter is built on the first response and only notified after that.
 * Tapping a row passes that team's id on as "groupId" to OtherGroupDetailActivity.
 */
package com.melnemex.huaxiang.activity.team;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.adapter.GroupBranchAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

public class BranchGroupActivity extends BaseActivity {

    @BindView(R.id.back_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.rv_branch)
    RecyclerView rvBranch;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    /**
     * The adapter reads this list directly; entries are only ever appended, and nothing clears the
     * list.
     */
    private ArrayList<GroupTxlBean.DataBean.ChildTeamListBean> mList = new ArrayList<>();
    private String mGroupId;
    private GroupBranchAdapter mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_branch_group;
    }


    /**
     * Vertical list over mList, with an empty view whose hint text is replaced; it shows when the
     * response has no child teams.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvBranch.setLayoutManager(manager);
        mAdapter = new GroupBranchAdapter(R.layout.group_branch_item_layout, mList);
        rvBranch.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout, null, false);
        TextView tv_hint = emptyView.findViewById(R.id.tv_hint);
        tv_hint.setText("暂无下级团队");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> openGroupDetail(adapter, view, position));
    }

    /**
     * Opens the detail screen only when StringUtil.isFastClick() returns true; position indexes
     * mList because the adapter was built on it.
     */
    private void openGroupDetail(BaseQuickAdapter adapter, View view, int position) {
        if (StringUtil.isFastClick()) {
            Intent intent = new Intent(mContext, OtherGroupDetailActivity.class);
            intent.putExtra("groupId", mList.get(position).getTeamId());
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        titleToolBar.setText("下级团队");
        mGroupId = getIntent().getStringExtra("groupId");
        GroupMapper.getGroupTxl("0", mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                // The data is appended before choosing between notify and init, so a newly built
                // adapter already sees it.
                mList.addAll(bean.getData().getChildTeamList());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    @OnClick(R.id.back_toolBar)
    public void onClick() {
        finish();
    }
}
