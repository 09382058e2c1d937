/*
 * Binds each member record to a row showing its avatar, its name and a selection dot. The dot
 * follows the record's selected flag, so code that toggles that flag must rebind the row before
 * the change shows.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AddMemberAdapter extends BaseQuickAdapter<MembersBean.DataBean.RecordsBean, BaseViewHolder> {

    public AddMemberAdapter(int layoutResId, List<MembersBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean.DataBean.RecordsBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        RoundedImageView mRoundedImageView = helper.getView(R.id.roundImageView);
        TextView mTvName = helper.getView(R.id.name);

        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), mRoundedImageView);
        // The icon is set in both branches on every bind, because a recycled row would otherwise
        // keep the previous item's dot.
        if (item.isSelected() == true) {
            ivSelect.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            ivSelect.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }
        mTvName.setText(item.getName());
    }
}
