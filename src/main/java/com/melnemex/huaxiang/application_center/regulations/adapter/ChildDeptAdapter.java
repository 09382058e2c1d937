/*
 * Fills one row of a department list with the department's name, taken from a
 * GroupAllRegulationsBean child entry. The row's only registered child click is the rl_dept area,
 * which the host handles through the adapter's child-click callback.
 */
package com.melnemex.huaxiang.application_center.regulations.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.regulations.bean.GroupAllRegulationsBean;

import java.util.List;

public class ChildDeptAdapter extends BaseQuickAdapter<GroupAllRegulationsBean.DataBean.ChildrenBean,BaseViewHolder> {



    public ChildDeptAdapter(int layoutResId, @Nullable List<GroupAllRegulationsBean.DataBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupAllRegulationsBean.DataBean.ChildrenBean item) {
        TextView deptName = helper.getView(R.id.deptName);
        TextView fold_but = helper.getView(R.id.fold);
        RecyclerView secondRv = helper.getView(R.id.rv_dept);
        deptName.setText(item.getName());

        // Registers rl_dept as a child view, so taps on it reach the adapter's
        // OnItemChildClickListener along with this row's position.
        helper.addOnClickListener(R.id.rl_dept);
    }
}
