/*
 * Fills member rows with an avatar, a nickname and a selection dot from
 * ManageTransferBean.DataBean items. The row of the user whose id was passed in always gets the
 * no-click dot, and other rows show whether they are selected.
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

public class MultiplayerAdapter extends BaseQuickAdapter<ManageTransferBean.DataBean, BaseViewHolder> {
    /**
     * The id whose row always shows the no-click dot, whatever its selected flag says.
     */
    private String mUserId;

    public MultiplayerAdapter(int layoutResId, List<ManageTransferBean.DataBean> data, String userId) {
        super(layoutResId, data);
        mUserId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageTransferBean.DataBean item) {
        ImageView isHeart = helper.getView(R.id.iv_select);
        RoundedImageView headImg = helper.getView(R.id.iv_avatar);
        TextView groupName = helper.getView(R.id.name);
        //头像
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), headImg);
        groupName.setText(item.getNickName());

        // getUserId() is dereferenced, so every item needs a non-null id. The id check runs before
        // the selected check, so a selected row with mUserId still shows dot_noclick_icon.
        if (item.getUserId().equals(mUserId)) {
            isHeart.setBackgroundResource(R.mipmap.dot_noclick_icon);
        } else if (item.isSelected()) {
            isHeart.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            isHeart.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }
    }
}
