/*
 * Binds each chosen member to a row showing the name and an avatar, which GlideUtils loads into a
 * rounded image using the adapter's context.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.SelectMembersBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MembersAdapter extends BaseQuickAdapter<SelectMembersBean, BaseViewHolder> {

    public MembersAdapter(int layoutResId, List<SelectMembersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectMembersBean item) {
        // Both views are looked up by id in the layout given to the constructor, so that layout
        // must define roundImageView and name.
        RoundedImageView mRoundedImageView = helper.getView(R.id.roundImageView);
        TextView mTvName = helper.getView(R.id.name);
        mTvName.setText(item.getName());
        GlideUtils.glideRoundedImage(mContext,item.getAvatar(),mRoundedImageView);
    }
}
