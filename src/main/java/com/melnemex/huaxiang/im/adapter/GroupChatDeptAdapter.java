/*
 * Draws department rows with the name, the user count in parentheses and a selection dot. Taps on
 * the dot are sent through the adapter's child-click callback, so a caller can toggle the flag and
 * rebind the row.
 */
package com.melnemex.huaxiang.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;

import java.util.List;

public class GroupChatDeptAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.DeptListBean,BaseViewHolder> {

    public GroupChatDeptAdapter(int layoutResId, List<GroupTxlBean.DataBean.DeptListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.DeptListBean itemBean) {
        TextView groupTeamName = helper.getView(R.id.group_teamName);
        ImageView tv_select = helper.getView(R.id.iv_select);
        // Both branches set an image, so a recycled holder never keeps the previous row's dot.
        if (itemBean.getSelected()){
            tv_select.setImageResource(R.mipmap.dot_selected_icon);
        }else {
            tv_select.setImageResource(R.mipmap.dot_unselected_icon);
        }

        helper.addOnClickListener(R.id.iv_select);
        // For example, a department named Design with 4 users is shown as Design(4).
        groupTeamName.setText(itemBean.getName()+"("+itemBean.getUserNum()+")");
    }
}
