/*
 * Binds each application entry of a work-list category to a row that shows only its avatar
 * picture, which Glide loads into a rounded image view.
 */
package com.melnemex.huaxiang.adapter;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CategoryPicAdapter extends BaseQuickAdapter<WorkListBean.DataBean.ChildrenBean.SysApplicationVosBean, BaseViewHolder> {
    public CategoryPicAdapter(int layoutResId, List<WorkListBean.DataBean.ChildrenBean.SysApplicationVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListBean.DataBean.ChildrenBean.SysApplicationVosBean item) {
        RoundedImageView riv = helper.getView(R.id.avatar);
        // The adapter context is cast to Activity, so the adapter must be created with an Activity
        // context. Loading is skipped whenever GlideUtils.isDestroy reports that activity as
        // destroyed.
        if (!GlideUtils.isDestroy((Activity) mContext)){
            Glide.with(mContext).load(item.getAvatar()).into(riv);
        }
    }
}
