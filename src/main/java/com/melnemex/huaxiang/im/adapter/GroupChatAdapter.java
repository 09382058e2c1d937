/*
 * Renders department rows for a group-chat picker. Each row shows the department name with its
 * user count in parentheses, and a dot that reflects the bean's selected flag. A tap on the dot is
 * reported to the adapter's item-child-click listener.
 */
package com.melnemex.huaxiang.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;

import java.util.List;

public class GroupChatAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.DeptListBean, BaseViewHolder> {
    public GroupChatAdapter(int layoutResId, List<GroupTxlBean.DataBean.DeptListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.DeptListBean itemBean) {
        TextView groupTeamName = helper.getView(R.id.group_teamName);
        ImageView tv_select = helper.getView(R.id.iv_select);
        if (itemBean.getSelected()) {
            tv_select.setImageResource(R.mipmap.dot_selected_icon);
        } else {
            tv_select.setImageResource(R.mipmap.dot_unselected_icon);
        }
        // For example, a department named Sales with 12 users shows as Sales(12).
        groupTeamName.setText(itemBean.getName() + "(" + itemBean.getUserNum() + ")");
        // Registering the dot makes its taps go to the item-child-click listener instead of the
        // row click listener.
        helper.addOnClickListener(R.id.iv_select);
    }
}
