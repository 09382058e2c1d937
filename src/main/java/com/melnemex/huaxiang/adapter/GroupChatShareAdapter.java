/*
 * Lists departments as share targets, titling each row with the department name and its user
 * count, for example "Sales(12)".
 */
package com.melnemex.huaxiang.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;

import java.util.List;

public class GroupChatShareAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.DeptListBean, BaseViewHolder> {

    public GroupChatShareAdapter(int layoutResId, List<GroupTxlBean.DataBean.DeptListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.DeptListBean item) {
        TextView tvTitle = helper.getView(R.id.group_teamName);
        tvTitle.setText(item.getName() + "(" + item.getUserNum() + ")");
        // Taps on the select icon go to the adapter's child-click listener instead of being
        // handled here, so whoever registers that listener decides what selecting a department
        // does.
        helper.addOnClickListener(R.id.iv_select);
    }
}
