/*
 * Binds department entries to rows that show the department name followed by its member count in
 * parentheses.
 */
package com.melnemex.huaxiang.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;

import java.util.List;

public class ShareGroupChatDeptAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.DeptListBean,BaseViewHolder> {


    public ShareGroupChatDeptAdapter(int layoutResId, List<GroupTxlBean.DataBean.DeptListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.DeptListBean item) {
        TextView teamName=helper.getView(R.id.group_teamName);
        // Plain concatenation gives, for example, "Sales(12)" for a department named Sales with 12
        // members; no spacing or localisation is applied, hence the lint suppression.
        teamName.setText(item.getName()+"("+item.getUserNum()+")");
    }
}
