/*
 * Fills one row per candidate member with three things: a selection dot chosen from the item's
 * numeric status, a rounded avatar and the nickname.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.ManageTransferBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AddAdminAdapter extends BaseQuickAdapter<ManageTransferBean.DataBean, BaseViewHolder> {

    public AddAdminAdapter(int layoutResId, @Nullable List<ManageTransferBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           ManageTransferBean.DataBean item) {
        ImageView mDot = helper.getView(R.id.dot);
        RoundedImageView junrCorner = helper.getView(R.id.head);
        TextView textView = helper.getView(io.rong.locationKit.R.id.name);

        // Status 0 shows the unselected dot, 1 the selected dot and 2 the no-click dot. Any other
        // value sets no background, so the view keeps whatever it showed before.
        if (item.getSelectedStatus() == 0) {
            mDot.setBackgroundResource(R.mipmap.dot_unselected_icon);
        } else if (item.getSelectedStatus() == 1) {
            mDot.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else if (item.getSelectedStatus() == 2) {
            mDot.setBackgroundResource(R.mipmap.dot_noclick_icon);
        }
        // mContext is cast to Activity, so this adapter must be built with an Activity context.
        // Avatar loading is skipped once GlideUtils reports that activity destroyed, but the
        // nickname is still set.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), junrCorner);
        }

        textView.setText(item.getNickName());
    }

}
