/*
 * Binds each administrator row to a rounded avatar and the nickname.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.im.bean.AdministratorBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class EditAdministratorAdapter extends BaseQuickAdapter<AdministratorBean.DataBean, BaseViewHolder> {

    public EditAdministratorAdapter(int layoutResId, @Nullable List<AdministratorBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdministratorBean.DataBean item) {
        RoundedImageView junrCorner = helper.getView(R.id.head);
        TextView textView = helper.getView(R.id.name);
        // mContext is cast to Activity, so it must be one. When GlideUtils.isDestroy reports that
        // activity gone, the avatar is skipped but the nickname is still set below.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), junrCorner);
        }
        textView.setText(item.getNickName());
    }

}
