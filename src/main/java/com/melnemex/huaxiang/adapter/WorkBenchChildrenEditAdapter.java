/*
 * Loads each application's avatar URL into a rounded image inside the workbench grid.
 */
package com.melnemex.huaxiang.adapter;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkChildrenListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class WorkBenchChildrenEditAdapter extends BaseQuickAdapter<WorkChildrenListBean.DataBean.SysApplicationVosBean, BaseViewHolder> {


    public WorkBenchChildrenEditAdapter(int layoutResId, List<WorkChildrenListBean.DataBean.SysApplicationVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkChildrenListBean.DataBean.SysApplicationVosBean item) {
        RoundedImageView avatar = helper.getView(R.id.avatar);
        // mContext is cast to Activity, so this adapter must be created with an Activity context.
        // The Glide load is skipped whenever GlideUtils.isDestroy returns true, which leaves the
        // previous image on a recycled view.
        if (!GlideUtils.isDestroy((Activity) mContext)){
            Glide.with(mContext).load(item.getAvatar()).into(avatar);
        }
    }
}
