/*
 * Renders the workbench's app tiles as an icon and a name, plus an edit badge. The tile with id
 * "11111111" gets the bundled add icon and no badge. Every other tile gets its rounded avatar and
 * a visible badge.
 */
package com.melnemex.huaxiang.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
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

public class WorkbenchAdapter extends BaseQuickAdapter<WorkListBean.DataBean.SysApplicationVosBean, BaseViewHolder> {

    public WorkbenchAdapter(int layoutResId, @Nullable List<WorkListBean.DataBean.SysApplicationVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListBean.DataBean.SysApplicationVosBean item) {
        RoundedImageView avatar = helper.getView(R.id.avatar);
        TextView appName = helper.getView(R.id.name);
        ImageView edit = helper.getView(R.id.edit);
        // When GlideUtils.isDestroy reports true, neither the icon nor the badge visibility is
        // touched; only the name is set. mContext must be an Activity for the cast.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            if (item.getId().equals("11111111")) {
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    Glide.with(mContext)
                            .load(R.mipmap.iv_add_icon)
                            .into(avatar);
                }
                // Visibility is set explicitly in both branches, because a recycled holder may
                // carry the previous tile's badge state.
                edit.setVisibility(View.GONE);
            } else {
                GlideUtils.glideRoundedImage(mContext, item.getAvatar(), avatar);
                edit.setVisibility(View.VISIBLE);
            }
        }
        appName.setText(item.getName());
    }
}
