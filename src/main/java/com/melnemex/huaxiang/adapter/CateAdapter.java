/*
 * Shows one app tile, its avatar loaded with Glide and its name, inside the grids built by
 * CategoryBannerAdapter.
 */
package com.melnemex.huaxiang.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CateAdapter extends BaseQuickAdapter<WorkListBean.DataBean.ChildrenBean.SysApplicationVosBean, BaseViewHolder> {
    public CateAdapter(int layoutResId, List<WorkListBean.DataBean.ChildrenBean.SysApplicationVosBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, WorkListBean.DataBean.ChildrenBean.SysApplicationVosBean item) {
        RoundedImageView ivPic = helper.getView(R.id.roundAvatar);
        TextView tvName = helper.getView(R.id.appName);

        // mContext is cast to Activity, so the adapter needs an Activity context; the image load
        // is skipped when GlideUtils.isDestroy reports that Activity destroyed, while the name is
        // still set.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            Glide.with(mContext).load(item.getAvatar()).into(ivPic);
        }
        tvName.setText(item.getName());
    }

}
