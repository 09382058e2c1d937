/*
 * Lists team entries, each row showing the team name and a strip of department cells built by hand
 * inside ll_dept. convert clears the strip and then calls addView once for each joined department.
 * addView inflates a cell, sets its name and wires a click that opens DivisionDepartmentActivity
 * with the team id, department id, department name and a permission flag. addView depends on
 * mLlDept and mInflater having been set by the current convert call.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.activity.team.establish.DivisionDepartmentActivity;
import com.melnemex.huaxiang.fragment.bean.GroupBean;

import io.rong.callkit.R;

import java.util.List;

public class OtherTeamAdapter extends BaseQuickAdapter<GroupBean.DataBean.OtherTeamListBean, BaseViewHolder> {
    private List<GroupBean.DataBean.OtherTeamListBean> mData;
    /**
     * Shared between convert and addView and pointing at the strip of the row being bound, so
     * addView must only run from inside convert.
     */
    private LinearLayout mLlDept;
    private LayoutInflater mInflater;

    public OtherTeamAdapter(int layoutResId, List<GroupBean.DataBean.OtherTeamListBean> data) {
        super(layoutResId, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupBean.DataBean.OtherTeamListBean item) {
        TextView othergroupName = helper.getView(R.id.name);
        mLlDept = helper.getView(com.melnemex.huaxiang.R.id.ll_dept);
        othergroupName.setText(item.getTeamName());
        mInflater = LayoutInflater.from(mContext);
        // Cleared first because a recycled row still holds the department cells added for an
        // earlier item.
        mLlDept.removeAllViews();
        if (item.getJoinDeptList() != null) {
            if (item.getJoinDeptList().size() > 0) {
                mLlDept.setVisibility(View.VISIBLE);
                for (int i = 0; i < item.getJoinDeptList().size(); i++) {
                    addView(item.getJoinDeptList().get(i), i,helper.getAdapterPosition());
                }
            } else {
                mLlDept.setVisibility(View.GONE);
            }
        } else {
            mLlDept.setVisibility(View.GONE);
        }
    }

    private void addView(GroupBean.DataBean.OtherTeamListBean.JoinDeptListBean joinDeptListBean, final int i, final int adapterPosition) {
        View view = mInflater.inflate(com.melnemex.huaxiang.R.layout.dept_items_layout, null);
        TextView mTvDepartmentName = view.findViewById(com.melnemex.huaxiang.R.id.deptName);
        mTvDepartmentName.setText(joinDeptListBean.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DivisionDepartmentActivity.class);
                // The click reads the team and department from mData using the row position and
                // index captured at bind time, not from the bean passed to addView.
                intent.putExtra("group", mData.get(adapterPosition).getTeamId());
                if (mData.get(adapterPosition).getJoinDeptList().get(i).isHasPermission() == true) {
                    // Permission is passed as a string: 1 when the department grants permission, 2
                    // otherwise.
                    intent.putExtra("permission", "1");
                } else {
                    intent.putExtra("permission", "2");
                }
                intent.putExtra("deptId", mData.get(adapterPosition).getJoinDeptList().get(i).getDeptId());
                intent.putExtra("deptName", mData.get(adapterPosition).getJoinDeptList().get(i).getName());
                mContext.startActivity(intent);
            }
        });
        mLlDept.addView(view);
    }
}
