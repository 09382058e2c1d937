/*
 * Shows user search results with a selection dot, rounded avatar, name, and friend and
 * group-member markers. The selection flag is kept on each bean, so the owner toggles it and
 * rebinds to redraw the dot. The two markers come from string codes on the record, where only "1"
 * shows them. Loading the avatar requires the adapter context to be a live Activity.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.ThinkTankSearchUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ThinkTankSearchUserAdapter extends BaseQuickAdapter<ThinkTankSearchUserBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Each record is one result row in the given layout.
     */
    public ThinkTankSearchUserAdapter(int layoutResId, List<ThinkTankSearchUserBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThinkTankSearchUserBean.DataBean.RecordsBean item) {
        // The views are fetched once per bind and filled from the record below.
        ImageView iv_dot = helper.getView(R.id.iv_dot);
        RoundedImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvName = helper.getView(R.id.name);
        TextView tvSignFriend = helper.getView(R.id.sign_friend);
        TextView tvSignGroup = helper.getView(R.id.sign_group);

        // The dot is drawn as a background resource rather than the image, and both branches set
        // it so that recycling cannot leak state.
        if (item.isSelected()) {
            iv_dot.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            iv_dot.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }

        // The context must be an Activity because of the cast. The load is skipped once it is
        // destroyed.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), ivAvatar);
        }

        tvName.setText(item.getUserName());
        //是否是好友   0否   1是
        if (item.getWhetherFriend().equals("1")) {
            // Only "1" shows the friend marker, so "0" or any other string hides it. A null value
            // would throw.
            tvSignFriend.setVisibility(View.VISIBLE);
        } else {
            tvSignFriend.setVisibility(View.GONE);
        }
        //是否组成员   0否   1是
        if (item.getWhetherTeam().equals("1")) {
            // The group-member marker follows the same rule: "1" shows it, any other string hides
            // it, and null throws.
            tvSignGroup.setVisibility(View.VISIBLE);
        } else {
            tvSignGroup.setVisibility(View.GONE);
        }
    }
}
