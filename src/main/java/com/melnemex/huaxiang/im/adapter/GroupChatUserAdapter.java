/*
 * Binds group member rows. Each row shows an avatar loaded into a rounded view by GlideUtils, the
 * name, a selection dot following ismSelected, and a badge that marks the leader. The bean's flags
 * are only read here; toggling them and rebinding is left to the adapter's caller.
 */
package com.melnemex.huaxiang.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.callkit.R;

import java.util.List;

public class GroupChatUserAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.UserListBean, BaseViewHolder> {
    private String mType;

    public GroupChatUserAdapter(int layoutResId, List<GroupTxlBean.DataBean.UserListBean> data, String type) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.UserListBean itemBean) {
        RoundedImageView roundedImageView = helper.getView(R.id.user_avatar);
        TextView userName = helper.getView(R.id.name);
        // The avatar and name IDs come from the call-kit library's R, while charge and iv_select
        // come from the app's R, so the row layout must define all four.
        TextView charge = helper.getView(com.melnemex.huaxiang.R.id.charge);
        ImageView ivSelect = helper.getView(com.melnemex.huaxiang.R.id.iv_select);
        GlideUtils.glideRoundedImage(mContext, itemBean.getAvatar(), roundedImageView);
        // Both branches assign the icon, so a recycled holder never shows a stale selection state.
        if (itemBean.ismSelected()) {
            ivSelect.setImageResource(com.melnemex.huaxiang.R.mipmap.dot_selected_icon);
        } else {
            ivSelect.setImageResource(com.melnemex.huaxiang.R.mipmap.dot_unselected_icon);
        }
        // Blank names clear the text so a recycled holder shows no old name.
        if (!StringUtil.isSpace(itemBean.getName())) {
            userName.setText(itemBean.getName());
        } else {
            userName.setText("");
        }
        // The leader badge shows only for the exact string 1. Any other value sets it to GONE, so
        // it takes no space in the row.
        if (itemBean.getIsLeader().equals("1")) {
            charge.setVisibility(View.VISIBLE);
        } else {
            charge.setVisibility(View.GONE);
        }

    }
}
