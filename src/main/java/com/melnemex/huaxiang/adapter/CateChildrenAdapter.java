/*
 * Shows one child-category app tile, its avatar loaded with Glide and its name, inside the grids
 * built by CategoryChildrenBannerAdapter.
 */
package com.melnemex.huaxiang.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkChildrenListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CateChildrenAdapter  extends BaseQuickAdapter<WorkChildrenListBean.DataBean.SysApplicationVosBean, BaseViewHolder> {
    public CateChildrenAdapter(int layoutResId, List<WorkChildrenListBean.DataBean.SysApplicationVosBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, WorkChildrenListBean.DataBean.SysApplicationVosBean item) {
        RoundedImageView ivPic = helper.getView(R.id.roundAvatar);
        TextView tvName = helper.getView(R.id.appName);

        // mContext must be an Activity because of this cast; when GlideUtils.isDestroy reports it
        // destroyed the image is not loaded, but the name below is still set.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            Glide.with(mContext).load(item.getAvatar()).into(ivPic);
        }
        tvName.setText(item.getName());
    }

}
