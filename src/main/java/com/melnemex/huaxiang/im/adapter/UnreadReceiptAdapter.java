/*
 * Shows one row per GroupInfoBean.DataBean.UserVosBean: the user's avatar, loaded through
 * GlideUtils into a rounded image, and the nickname in a text view.
 */
package com.melnemex.huaxiang.im.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class UnreadReceiptAdapter extends BaseQuickAdapter<GroupInfoBean.DataBean.UserVosBean, BaseViewHolder> {

    public UnreadReceiptAdapter(int layoutResId, List<GroupInfoBean.DataBean.UserVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.DataBean.UserVosBean item) {
        RoundedImageView ivAvatar = helper.getView(R.id.headimg);
        TextView tvName = helper.getView(R.id.name);
        // The avatar request is issued on every bind, whatever kind of context mContext is.
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), ivAvatar);
        tvName.setText(item.getNickName());
    }
}
