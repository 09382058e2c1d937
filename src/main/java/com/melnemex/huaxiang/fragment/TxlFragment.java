/*
 * Shows the user's main team as a contact directory, with its departments and members in two lists
 * and a count of other teams. getTxlData queries the teams. When a main team exists, it records
 * and persists the team id, shows the content area, and calls getTxl with that id. getTxl loads
 * the team's departments and users, stores the main department's details and permission in
 * AppConfig, and shows or hides the manage button. getTxl relies on mDefaultGroupId from
 * getTxlData and on the adapters from initAdapter. Pull-to-refresh, three bus events and certain
 * screen results start these loads again.
 */
package com.melnemex.huaxiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.EstablishTeamActivity;
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity;
import com.melnemex.huaxiang.activity.team.OtherGroupActivity;
import com.melnemex.huaxiang.activity.team.establish.DivisionDepartmentActivity;
import com.melnemex.huaxiang.activity.team.establish.GroupManageActivity;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.DefaultGroupBean;
import com.melnemex.huaxiang.bean.EventCreateGroupBean;
import com.melnemex.huaxiang.bean.EventDissolutionBean;
import com.melnemex.huaxiang.bean.EventSwitchGroup;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.adapter.GroupUserAdapter;
import com.melnemex.huaxiang.fragment.adapter.TxlAdapter;
import com.melnemex.huaxiang.fragment.bean.GroupBean;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxlFragment extends BaseFragment {
    @BindView(R.id.manage)
    TextView manage;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.otherNum)
    TextView otherNum;
    @BindView(R.id.ll_otherTeam)
    LinearLayout llOtherTeam;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.create_otherTeam)
    LinearLayout create_otherTeam;
    @BindView(io.rong.imkit.R.id.content)
    ConstraintLayout content;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private TxlAdapter mAdapter;
    private GroupUserAdapter mUserAdapter;
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    /**
     * mDefaultGroupId comes from getTxlData. mDeptId comes from getTxl. mDefaultGroupName is first
     * the team name and is then overwritten by getTxl with the main department's name.
     */
    private String mDefaultGroupId,mDeptId,mDefaultGroupName;

    @Override
    protected int getLayoutResource() {
        return R.layout.txl_fragment_layout;
    }

    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The directory is loaded in one piece, so only pull-to-refresh is enabled and there is no
        // paging.
        smartRefresh.setEnableLoadMore(false);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTxlData();
                smartRefresh.finishRefresh();
            }
        });
        // The adapters must exist before the first load, because getTxl notifies both of them
        // without null checks.
        initAdapter();
        getTxlData();

    }

    @Override
    protected void onInitData() {

    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGroup.setLayoutManager(layoutManager);
        mAdapter = new TxlAdapter(R.layout.txl_item_layout, mData);
        rvGroup.setAdapter(mAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        rvUser.setLayoutManager(layoutManager1);
        mUserAdapter = new GroupUserAdapter(R.layout.group_user_item_layout, mUserData,"look");
        rvUser.setAdapter(mUserAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, DivisionDepartmentActivity.class);
            intent.putExtra("group",mDefaultGroupId);
            // Permission is passed as "1" when the department grants it and "2" otherwise, the
            // same encoding that getTxl stores through AppConfig.setPermission.
            intent.putExtra("permission",mData.get(position).isHasPermission()?"1":"2");
            intent.putExtra("deptId", mData.get(position).getDeptId());
            intent.putExtra("deptName", mData.get(position).getName());
            // A result code of 2 from this screen makes onActivityResult reload the lists for the
            // current team.
            startActivityForResult(intent,2);
        });

        // Only clicks on child views inside a user row open the user's details; a click on the row
        // itself is not handled here.
        mUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GroupUserInfoActivity.class);
                intent.putExtra("userId",mUserData.get(position).getUserId());
                intent.putExtra("group",mDefaultGroupId);
                startActivity(intent);
            }
        });
    }

    //查通讯录
    private void getTxlData() {
        GroupMapper.query_group(new OkGoStringCallBack<GroupBean>(mContext,GroupBean.class,false) {
            @Override
            protected void onSuccess2Bean(GroupBean bean) {
                // With no main team, the empty layout is shown and getTxl is skipped, so both
                // lists and mDefaultGroupId keep whatever they held before.
                if (bean.getData().getMainTeam()!=null){
                    mDefaultGroupId = bean.getData().getMainTeam().getTeamId();
                    mDefaultGroupName = bean.getData().getMainTeam().getTeamName();
                    // This title is temporary: getTxl replaces it with the main department's name
                    // and user count, for example "Sales(12)".
                    groupName.setText(bean.getData().getMainTeam().getTeamName());
                    ll_empty.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    AppConfig.setDefaultGroupId(mContext,mDefaultGroupId);
                    getTxl(mDefaultGroupId);
                }else {
                    ll_empty.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                }

                // An empty other-team list hides the entry; with 3 other teams the label ends in "
                // (3)".
                if (bean.getData().getOtherTeamList().size()<1){
                    llOtherTeam.setVisibility(View.GONE);
                }else {
                    llOtherTeam.setVisibility(View.VISIBLE);
                    otherNum.setText("其他团队 ("+bean.getData().getOtherTeamList().size()+")");
                }
            }
        });
    }

    private void getTxl(String mDefaultGroupId) {
        // The parameter hides the field of the same name; callers pass the field itself, so both
        // hold the same id. The "0" matches the hierarchyId that the manage screen is given.
        GroupMapper.getGroupTxl("0", mDefaultGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                // A reply with no data leaves the lists and views as they were.
                if (bean.getData()!=null){

                    if (bean.getData().getMainDept() != null) {
                        mDeptId = bean.getData().getMainDept().getDeptId();
                        mDefaultGroupName = bean.getData().getMainDept().getName();
                        groupName.setText(bean.getData().getMainDept().getName()+"("+bean.getData().getMainDept().getUserNum()+")");
                        DefaultGroupBean defaultGroupBean = new DefaultGroupBean(mDefaultGroupId,bean.getData().getMainDept().getDeptId(),mDefaultGroupName);
                        // The team id, main department id and name are saved together as one
                        // fastjson string.
                        AppConfig.setDefaultGroupInfo(mContext, JSONObject.toJSONString(defaultGroupBean));
                        AppConfig.setPermission(mContext,bean.getData().getMainDept().isHasPermission()?"1":"2");

                        if (bean.getData().getMainDept().isHasPermission()) {
                            manage.setVisibility(View.VISIBLE);
                        }else {
                            manage.setVisibility(View.GONE);
                        }
                    }
                    // Both lists are cleared and refilled in full, so each load replaces rather
                    // than merges.
                    mData.clear();
                    mUserData.clear();
                    mData.addAll(bean.getData().getDeptList());
                    mUserData.addAll(bean.getData().getUserList());
                    mAdapter.notifyDataSetChanged();
                    mUserAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Handles the three views whose click listeners TxlFragment_ViewBinding sets up.
     */
    @OnClick({R.id.manage, R.id.create_otherTeam, R.id.ll_otherTeam})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manage:
                Intent intent = new Intent(mContext, GroupManageActivity.class);
                intent.putExtra("teamId",mDefaultGroupId);
                intent.putExtra("teamName",mDefaultGroupName);
                intent.putExtra("deptId",mDeptId);
                intent.putExtra("hierarchyId","0");
                startActivityForResult(intent,2);
                break;
            case R.id.ll_otherTeam:
                Intent intent1 = new Intent(mContext, OtherGroupActivity.class);
                startActivityForResult(intent1,2);
                break;
            case R.id.create_otherTeam:
                // Started without a request code, so no result from team creation reaches
                // onActivityResult.
                startActivity(new Intent(mContext, EstablishTeamActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchGroupInform(EventSwitchGroup bean){
        getTxlData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventCreateGroupBean bean){
        getTxlData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventDissolutionBean bean){
        getTxlData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A code-2 result from the manage, other-team or department screens reloads only the lists
        // for the stored team id, without querying the teams again.
        if (requestCode == 2 && resultCode == 2) {
            getTxl(mDefaultGroupId);
        }
    }
}
