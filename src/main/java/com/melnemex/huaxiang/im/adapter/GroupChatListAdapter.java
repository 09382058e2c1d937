/*
 * Shows each group chat record as its name beside a rounded head-portrait image loaded through
 * GlideUtils. No child clicks are registered, so taps are handled only through the adapter's item
 * click listener.
 */
package com.melnemex.huaxiang.im.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.GroupChatListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GroupChatListAdapter extends BaseQuickAdapter<GroupChatListBean.DataBean.RecordsBean, BaseViewHolder> {
    public GroupChatListAdapter(int layoutResId, List<GroupChatListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChatListBean.DataBean.RecordsBean itemBean) {
        // The row layout passed to the constructor must contain name_groupChat and rv_roundHead.
        TextView groupName = helper.getView(R.id.name_groupChat);
        RoundedImageView roundedImageView = helper.getView(R.id.rv_roundHead);
        groupName.setText(itemBean.getName());
        GlideUtils.glideRoundedImage(mContext,itemBean.getHeadPortrait(),roundedImageView);

    }
}
