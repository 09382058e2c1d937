/*
 * Fills each list row with a member's avatar, nickname and a selection dot, taking the data from
 * ManageTransferBean.DataBean items.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.ManageTransferBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AddUser_VoiceAdapter extends BaseQuickAdapter<ManageTransferBean.DataBean, BaseViewHolder> {

    public AddUser_VoiceAdapter(int layoutResId, List<ManageTransferBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageTransferBean.DataBean item) {
        ImageView isHeart = helper.getView(R.id.iv_select);
        RoundedImageView headImg = helper.getView(R.id.iv_avatar);
        TextView groupName = helper.getView(R.id.name);
        //头像
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), headImg);
        groupName.setText(item.getNickName());

        // Two flags choose the dot: selected and click both true gives the no-click dot, selected
        // alone gives the selected dot, and anything else gives the unselected dot. For example,
        // selected=true with click=false shows dot_selected_icon.
        if (item.isSelected() && item.isClick()) {
            isHeart.setBackgroundResource(R.mipmap.dot_noclick_icon);
        } else if (item.isSelected()) {
            isHeart.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            isHeart.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }
    }
}
