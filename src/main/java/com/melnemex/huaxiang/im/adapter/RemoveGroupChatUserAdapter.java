/*
 * Lists group members that can be picked for removal. Each row shows a rounded avatar, the nick
 * name and a selection dot that mirrors isSelected. The caller toggles the flag and rebinds the
 * row; this adapter only reads it.
 */
package com.melnemex.huaxiang.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.callkit.R;

import java.util.List;

public class RemoveGroupChatUserAdapter extends BaseQuickAdapter<GroupInfoBean.DataBean.UserVosBean, BaseViewHolder> {
    public RemoveGroupChatUserAdapter(int layoutResId, List<GroupInfoBean.DataBean.UserVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.DataBean.UserVosBean itemBean) {
        RoundedImageView userAvator = helper.getView(com.melnemex.huaxiang.R.id.rv_roundHead);
        // The name ID comes from the call-kit library's R, while the avatar and dot IDs come from
        // the app's R.
        TextView userName = helper.getView(R.id.name);
        ImageView ivSelect = helper.getView(com.melnemex.huaxiang.R.id.iv_select);
        GlideUtils.glideRoundedImage(mContext, itemBean.getAvatar(), userAvator);
        userName.setText(itemBean.getNickName());
        if (itemBean.isSelected()) {
            // The dot is set as the background rather than the image source, so any src given in
            // the layout draws on top of it.
            ivSelect.setBackgroundResource(com.melnemex.huaxiang.R.mipmap.dot_selected_icon);
        } else {
            ivSelect.setBackgroundResource(com.melnemex.huaxiang.R.mipmap.dot_unselected_icon);
        }

    }
}
