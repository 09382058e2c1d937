/*
 * Lists the teams at the same level as the group whose id arrives in the Intent extra "groupId",
 * and opens a detail screen for the tapped team. initData requests GroupMapper.getGroupTxl with
 * "0" and that id, then appends the response's brother team list to mList. The first response
 * builds the adapter, and later ones only redraw it. Tapping a row passes that team's teamId to
 * OtherGroupDetailActivity under the same extra name.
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
import com.melnemex.huaxiang.activity.team.adapter.LevelGroupAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

/**
 * 描述：平级团队
 */
public class LevelGroupActivity extends BaseActivity {

    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.rv_branch)
    RecyclerView rvBranch;

    /**
     * The adapter holds this same list. Entries are only appended and never cleared.
     */
    private ArrayList<GroupTxlBean.DataBean.BrotherTeamListBean> mList = new ArrayList<>();
    private LevelGroupAdapter mAdapter;
    private String groupId;

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvBranch.setLayoutManager(manager);
        mAdapter = new LevelGroupAdapter(R.layout.group_branch_item_layout, mList);
        rvBranch.setAdapter(mAdapter);
        // A parent-less empty view whose hint text is set before the adapter shows it for an empty
        // list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout, null, false);
        /*-------------------提示--------------------*/
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        tv_hint.setText("暂无平级团队");
        /*-------------------提示--------------------*/
        mAdapter.setEmptyView(view);
        // Row taps are forwarded with the adapter position, which openOtherGroupDetail uses to
        // index mList.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> openOtherGroupDetail(adapter, view1, position));
    }

    private void openOtherGroupDetail(BaseQuickAdapter adapter, View view1, int position) {
        // Opens the detail screen only when StringUtil.isFastClick() returns true.
        if (StringUtil.isFastClick()) {
            Intent intent = new Intent(mContext, OtherGroupDetailActivity.class);
            intent.putExtra("groupId", mList.get(position).getTeamId());
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        titleToolBar.setText("平级团队");
        // May be null if the extra is absent; it is passed to the request as is.
        groupId = getIntent().getStringExtra("groupId");
        GroupMapper.getGroupTxl("0", groupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                // Appends without clearing, so a repeated response would add duplicates to the
                // existing rows.
                mList.addAll(bean.getData().getBrotherTeamList());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    @OnClick(R.id.backs_toolBar)
    public void onClick() {
        finish();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_level;
    }
}
