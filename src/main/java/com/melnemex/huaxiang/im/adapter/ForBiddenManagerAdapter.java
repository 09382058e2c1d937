/*
 * Renders selectable group members with an avatar, the nickname and a selection marker driven by
 * the item's string status.
 */
package com.melnemex.huaxiang.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ForBiddenManagerAdapter extends BaseQuickAdapter<GroupInfoBean.DataBean.UserVosBean, BaseViewHolder> {
    public ForBiddenManagerAdapter(int layoutResId, List<GroupInfoBean.DataBean.UserVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.DataBean.UserVosBean item) {
        // R here is the app's own resources. The name view is the exception, taken from
        // io.rong.locationKit.R.
        ImageView iFeSelect = helper.getView(R.id.iv_select);
        RoundedImageView ivAvatar = helper.getView(R.id.riv_avatar);
        TextView tvName = helper.getView(io.rong.locationKit.R.id.name);

        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), ivAvatar);
        tvName.setText(item.getNickName());

        // Status "0" shows the unselected dot, "1" the old-selected icon and "2" the selected dot.
        // Any other value leaves the marker's background unchanged. getmStatus must not return
        // null, since equals is called on its result.
        if (item.getmStatus().equals("0")) {
            iFeSelect.setBackgroundResource(R.mipmap.dot_unselected_icon);
        } else if (item.getmStatus().equals("1")) {
            iFeSelect.setBackgroundResource(R.mipmap.old_selected_icon);
        } else if (item.getmStatus().equals("2")) {
            iFeSelect.setBackgroundResource(R.mipmap.dot_selected_icon);
        }
    }
}
