/*
 * Shows every group member as a rounded avatar loaded through GlideUtils, with the member's nick
 * name beneath or beside it as the layout places it. The adapter only displays the data and
 * registers no click targets.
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

public class GroupUserMoreAdapter extends BaseQuickAdapter<GroupInfoBean.DataBean.UserVosBean, BaseViewHolder> {
    public GroupUserMoreAdapter(int layoutResId, List<GroupInfoBean.DataBean.UserVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.DataBean.UserVosBean itemBean) {
        RoundedImageView userAvator = helper.getView(R.id.rv_roundHead);
        // The layout must contain iv_name as a TextView, even though its name suggests an image.
        TextView userName = helper.getView(R.id.iv_name);
        userName.setText(itemBean.getNickName());
        GlideUtils.glideRoundedImage(mContext, itemBean.getAvatar(), userAvator);

    }
}
