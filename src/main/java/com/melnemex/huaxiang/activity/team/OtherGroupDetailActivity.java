/*
 * Loads one team's directory with GroupMapper.getGroupTxl, passing "0" and the extra "groupId".
 * The reply is split between two lists: departments go into mDepts for a TxlAdapter, and members
 * into mUsers for a GroupUserAdapter built with "look". Each list is shared with its adapter, so a
 * reply clears both, refills them and then notifies both adapters.
 */
package com.melnemex.huaxiang.activity.team;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.fragment.adapter.GroupUserAdapter;
import com.melnemex.huaxiang.fragment.adapter.TxlAdapter;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Another team of the user (extra "groupId"): its name with its top departments and members, as
 * the team directory lists them.
 */
public class OtherGroupDetailActivity extends BaseActivity {

    private final List<GroupTxlBean.DataBean.DeptListBean> mDepts = new ArrayList<>();
    private final List<GroupTxlBean.DataBean.UserListBean> mUsers = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_other_group_detail;
    }

    @Override
    public void initData() {
        findViewById(R.id.backs_toolBar).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.title_toolBar);
        TxlAdapter deptAdapter = new TxlAdapter(R.layout.txl_item_layout, mDepts);
        GroupUserAdapter userAdapter = new GroupUserAdapter(R.layout.group_user_item_layout, mUsers, "look");
        RecyclerView rvDept = findViewById(R.id.rv_dept);
        rvDept.setLayoutManager(new LinearLayoutManager(mContext));
        rvDept.setAdapter(deptAdapter);
        RecyclerView rvUser = findViewById(R.id.rv_user);
        rvUser.setLayoutManager(new LinearLayoutManager(mContext));
        rvUser.setAdapter(userAdapter);
        GroupMapper.getGroupTxl("0", getIntent().getStringExtra("groupId"), new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                // Without a main department in the reply, the title keeps whatever text the layout
                // gives it.
                if (bean.getData().getMainDept() != null) {
                    title.setText(bean.getData().getMainDept().getName());
                }
                // Both lists are cleared before the null checks. A reply that lacks a list
                // therefore empties that section instead of leaving old rows behind.
                mDepts.clear();
                mUsers.clear();
                if (bean.getData().getDeptList() != null) {
                    mDepts.addAll(bean.getData().getDeptList());
                }
                if (bean.getData().getUserList() != null) {
                    mUsers.addAll(bean.getData().getUserList());
                }
                // Both adapters are notified even if one list came back the same, which keeps the
                // two sections in step with the data.
                deptAdapter.notifyDataSetChanged();
                userAdapter.notifyDataSetChanged();
            }
        });
    }
}
