/*
 * Renders a staff member's departments as name cells and puts a comma after each one except the
 * cell at the last position, so the row reads as a list.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.EditStaffInfoBean;

import java.util.List;

public class EditDeptAdapter extends BaseQuickAdapter<EditStaffInfoBean.DataBean.DeptListBean, BaseViewHolder> {

    /**
     * Kept so convert can compare each row's adapter position with the list length.
     */
    private List<EditStaffInfoBean.DataBean.DeptListBean> mData;

    public EditDeptAdapter(int layoutResId, List<EditStaffInfoBean.DataBean.DeptListBean> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, EditStaffInfoBean.DataBean.DeptListBean item) {
        TextView tvDept = helper.getView(R.id.deptName);
        // Every entry but the last is followed by a comma
        if (mData.size() == 1 || helper.getAdapterPosition() == mData.size() -1) {
            // Example: with departments A, B and C the cells read A, then B, then C with no comma;
            // a single department gets no comma.
            tvDept.setText(item.getName());
        } else {
            tvDept.setText(item.getName() + ",");
        }
    }
}
