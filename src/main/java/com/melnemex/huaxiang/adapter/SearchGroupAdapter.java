/*
 * Renders group-chat search results as rows holding the group name and its avatar, which
 * GlideUtils loads into a rounded image view. No other field of the item is read, and no click
 * handling is attached here.
 */
package com.melnemex.huaxiang.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.HomeSearchBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SearchGroupAdapter extends BaseQuickAdapter<HomeSearchBean.DataBean.GroupBean, BaseViewHolder> {
    public SearchGroupAdapter(int layoutResId, List<HomeSearchBean.DataBean.GroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchBean.DataBean.GroupBean item) {
        TextView nameGroup = helper.getView(R.id.name_groupChat);
        RoundedImageView avatar = helper.getView(R.id.avatar);
        // The name is set without a blank check, unlike the contact rows, so whatever the item
        // holds is shown as is.
        nameGroup.setText(item.getName());
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), avatar);
    }
}
