/*
 * Displays the friends chosen for a group with their name, rounded avatar and a selection dot set
 * from isSelected. No child clicks are registered, so any toggling is handled through the
 * adapter's item click listener.
 */
package com.melnemex.huaxiang.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.callkit.R;

import java.util.List;

public class GroupSelectedUserAdapter extends BaseQuickAdapter<MyFriendBean.DataBean.RecordsBean, BaseViewHolder> {
    private List<MyFriendBean.DataBean.RecordsBean> mData;

    public GroupSelectedUserAdapter(int layoutResId, List<MyFriendBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendBean.DataBean.RecordsBean itemBean) {
        RoundedImageView userAvator = helper.getView(com.melnemex.huaxiang.R.id.rv_roundHead);
        // The name ID comes from the call-kit library's R, while the avatar and dot IDs come from
        // the app's R.
        TextView userName = helper.getView(R.id.name);
        userName.setText(itemBean.getName());
        GlideUtils.glideRoundedImage(mContext, itemBean.getAvatar(), userAvator);
        ImageView ivSelect = helper.getView(com.melnemex.huaxiang.R.id.iv_select);
        // Both branches set the dot image, so a reused holder does not keep the previous row's
        // state.
        if (itemBean.isSelected()) {
            ivSelect.setImageResource(com.melnemex.huaxiang.R.mipmap.dot_selected_icon);
        } else {
            ivSelect.setImageResource(com.melnemex.huaxiang.R.mipmap.dot_unselected_icon);
        }

    }
}
