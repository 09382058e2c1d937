/*
 * Renders one tile of WorkListAdapter's nested grid: an icon and the app name. The tile with id
 * "11111111" shows the bundled add icon. Other tiles load their avatar through GlideUtils as a
 * rounded image.
 */
package com.melnemex.huaxiang.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class WorkTypeAdapter extends BaseQuickAdapter<WorkListBean.DataBean.SysApplicationVosBean, BaseViewHolder> {

    public WorkTypeAdapter(int layoutResId, @Nullable List<WorkListBean.DataBean.SysApplicationVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListBean.DataBean.SysApplicationVosBean item) {
        RoundedImageView avatar = helper.getView(R.id.roundAvatar);
        TextView appName = helper.getView(R.id.appName);
        if (item.getId().equals("11111111")) {
            // mContext is cast to Activity, so this adapter must be attached in an Activity. No
            // image load is started when GlideUtils.isDestroy reports true, but the name is still
            // set.
            if (!GlideUtils.isDestroy((Activity) mContext)) {
                Glide.with(mContext)
                        .load(R.mipmap.iv_add_icon)
                        .into(avatar);
            }
        } else {
            if (!GlideUtils.isDestroy((Activity) mContext)) {
                GlideUtils.glideRoundedImage(mContext, item.getAvatar(), avatar);
            }
        }
        appName.setText(item.getName());
    }
}
