/*
 * Backs a draggable list of departments in which each row shows only the department name.
 * BaseItemDraggableAdapter provides drag reordering of the data list, and the row layout is fixed
 * here instead of being passed in by the caller.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;

import java.util.List;

public class DeptSortAdapter extends BaseItemDraggableAdapter<GroupTxlBean.DataBean.DeptListBean, BaseViewHolder> {

    public DeptSortAdapter(List<GroupTxlBean.DataBean.DeptListBean> data) {
        super(R.layout.dept_sort_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.DeptListBean item) {
        TextView deptName = helper.getView(R.id.deptName);
        deptName.setText(item.getName());

    }

}
