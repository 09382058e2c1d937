/*
 * Shows child groups as a selectable list: each row has a selection dot, a group avatar and the
 * group name. The selected flag lives on each ChildTeamListBean, so the owner flips it in its
 * item-child click handler and rebinds the row to redraw the dot.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 子群配置adapter
 */
public class SubGroupAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.ChildTeamListBean, BaseViewHolder> {

    /**
     * Each element of data is one child group, drawn with the given row layout.
     */
    public SubGroupAdapter(int layoutResId, @Nullable List<GroupTxlBean.DataBean.ChildTeamListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.ChildTeamListBean item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        RoundedImageView iv_avatar = helper.getView(R.id.head);
        TextView tv_groupName = helper.getView(R.id.group_teamName);

        // Taps on the selection dot go to the owner's item-child click listener instead of the
        // whole-row click.
        helper.addOnClickListener(R.id.iv_select);

        // Both branches set the dot image, so a recycled row never keeps the previous group's
        // state.
        if (item.getSelected()) {
            iv_select.setImageResource(R.mipmap.dot_selected_icon);
        } else {
            iv_select.setImageResource(R.mipmap.dot_unselected_icon);
        }

        // Uses the group-head loader for the avatar, and the group name is then set from the same
        // item.
        GlideUtils.glideGroupHead(mContext, item.getAvatar(), iv_avatar);
        tv_groupName.setText(item.getTeamName());
    }
}
