/*
 * Shows each department as one row labelled with its name followed by its member count in
 * parentheses.
 */
package com.melnemex.huaxiang.fragment.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;

import java.util.List;

public class TxlAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.DeptListBean, BaseViewHolder> {
    public TxlAdapter(int layoutResId, List<GroupTxlBean.DataBean.DeptListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.DeptListBean item) {
        TextView groupTeamName = helper.getView(R.id.group_teamName);
        // For example, a name Sales with a count of 5 renders as Sales(5).
        groupTeamName.setText(item.getName()+"("+item.getUserNum()+")");
    }
}
