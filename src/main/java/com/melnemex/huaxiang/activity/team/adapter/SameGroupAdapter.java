/*
 * Shows each team entry with its team name, the member's name after a fixed label, and a single
 * line joining the names of any joined departments. The department line is hidden when that list
 * is null or empty.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.GroupUserInfoBean;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

public class SameGroupAdapter extends BaseQuickAdapter<GroupUserInfoBean.DataBean.OtherTeamListBean, BaseViewHolder> {
    public SameGroupAdapter(int layoutResId, List<GroupUserInfoBean.DataBean.OtherTeamListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserInfoBean.DataBean.OtherTeamListBean item) {
        TextView tvName = helper.getView(R.id.GroupName);
        TextView tvGroupName = helper.getView(R.id.name);
        TextView tvDepartmentName = helper.getView(R.id.departmentName);
        LinearLayout mllDepartment = helper.getView(R.id.ll_department);
        tvName.setText(item.getTeamName());
        tvGroupName.setText("姓名:  " + item.getName());
        // A null list and an empty list both hide the section, and the text view is not cleared,
        // so only visibility keeps old text off screen.
        if (item.getJoinDeptList() != null) {
            if (item.getJoinDeptList().size() > 0) {
                mllDepartment.setVisibility(View.VISIBLE);
                String departmentStr = "";
                for (int i = 0; i < item.getJoinDeptList().size(); i++) {
                    // The first name goes in with no separator while StringUtil.isSpace still
                    // treats the string as blank; each later name is preceded by space, comma,
                    // space, so departments A and B give "A , B".
                    if (StringUtil.isSpace(departmentStr)) {
                        departmentStr += item.getJoinDeptList().get(i).getName();
                    } else {
                        departmentStr += " , " + item.getJoinDeptList().get(i).getName();
                    }
                }
                tvDepartmentName.setText(departmentStr);
            } else {
                mllDepartment.setVisibility(View.GONE);
            }
        } else {
            mllDepartment.setVisibility(View.GONE);
        }
    }
}
