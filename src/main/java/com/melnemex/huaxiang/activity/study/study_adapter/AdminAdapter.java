/*
 * Shows one admin per row, with a rounded avatar, a name and a selected or unselected dot taken
 * from the bean's selected flag.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.GroupAdminBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AdminAdapter extends BaseQuickAdapter<GroupAdminBean.DataBean.UserListBean, BaseViewHolder> {
    public AdminAdapter(int layoutResId, List<GroupAdminBean.DataBean.UserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupAdminBean.DataBean.UserListBean item) {

        RoundedImageView roundImageView = helper.getView(R.id.admin_avatar);
        // The name id is reached through io.rong.locationKit.R. Same-named ids share one value
        // once resources are merged, so this finds the row's name view.
        TextView name = helper.getView(io.rong.locationKit.R.id.name);
        ImageView ivSelect = helper.getView(R.id.iv_dot);

        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), roundImageView);
        name.setText(item.getName());

        // Both branches set an image, so a recycled row never keeps the previous item's dot.
        if (item.isSelected()){
            ivSelect.setImageResource(R.mipmap.dot_selected_icon);
        }else {
            ivSelect.setImageResource(R.mipmap.dot_unselected_icon);
        }

    }
}
