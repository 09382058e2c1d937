/*
 * Binds a department entry to a row that shows only its name and reports taps on rl_dept to the
 * adapter's child-click listener. The row logic matches ChildDeptAdapter, but no nested list view
 * is looked up.
 */
package com.melnemex.huaxiang.application_center.regulations.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.regulations.bean.GroupAllRegulationsBean;

import java.util.List;

public class DeptAdapter extends BaseQuickAdapter<GroupAllRegulationsBean.DataBean.ChildrenBean, BaseViewHolder> {
    public DeptAdapter(int layoutResId, @Nullable List<GroupAllRegulationsBean.DataBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupAllRegulationsBean.DataBean.ChildrenBean item) {
        TextView deptName = helper.getView(R.id.deptName);
        TextView fold_but = helper.getView(R.id.fold);

        deptName.setText(item.getName());

        // Child clicks arrive with the adapter position, which the listener uses to fetch the
        // matching ChildrenBean.
        helper.addOnClickListener(R.id.rl_dept);
    }
}
