/*
 * Binds each group in a selection list to its team name and to its avatar, which GlideUtils loads
 * into a rounded image. A tv_tra marker image is shown only for groups flagged as having a parent
 * or child group, and is hidden otherwise.
 */
package com.melnemex.huaxiang.application_center.regulations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SelectGroupAdapter extends BaseQuickAdapter<AllGroupBean.DataBean, BaseViewHolder> {


    public SelectGroupAdapter(int layoutResId, @Nullable List<AllGroupBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGroupBean.DataBean item) {
        RoundedImageView roundedImageView = helper.getView(R.id.iv_logo);
        TextView groupName = helper.getView(R.id.group_name);
        ImageView tv_tra = helper.getView(R.id.tv_tra);
        GlideUtils.glideGroupHead(mContext,item.getAvatar(),roundedImageView);
        groupName.setText(item.getTeamName());
        // Both branches set visibility, so a recycled row never keeps the marker from a previous
        // group.
        if (item.isHasParentOrChild()){
            tv_tra.setVisibility(View.VISIBLE);
        }else {
            tv_tra.setVisibility(View.GONE);
        }
    }
}
