/*
 * Shows a department's name in each row and exposes the rl_dept area as a clickable child view.
 * The edit flag given to the constructor is stored in mEdit. convert binds every row the same way
 * regardless of that flag.
 */
package com.melnemex.huaxiang.application_center.regulations.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.regulations.bean.GroupAllRegulationsBean;

import java.util.List;

public class DeptRegulationsAdapter  extends BaseQuickAdapter<GroupAllRegulationsBean.DataBean.ChildrenBean,BaseViewHolder> {

    /**
     * Set once in the constructor and has no setter, so changing it means creating a new adapter.
     */
    private boolean mEdit;


    public DeptRegulationsAdapter(int layoutResId, @Nullable List<GroupAllRegulationsBean.DataBean.ChildrenBean> data,boolean edit) {
        super(layoutResId, data);
        mEdit = edit;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GroupAllRegulationsBean.DataBean.ChildrenBean item) {
        TextView deptName = helper.getView(R.id.deptName);
        TextView fold_but = helper.getView(R.id.fold);
        RecyclerView rv_dept = helper.getView(R.id.rv_dept);

        deptName.setText(item.getName());

        // Taps on rl_dept go to the adapter's child-click listener along with this row's position.
        helper.addOnClickListener(R.id.rl_dept);
    }
}
