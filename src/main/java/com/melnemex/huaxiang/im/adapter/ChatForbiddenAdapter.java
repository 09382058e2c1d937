/*
 * Binds each group member row to the nickname and a rounded avatar loaded through GlideUtils.
 */
package com.melnemex.huaxiang.im.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class ChatForbiddenAdapter extends BaseQuickAdapter<GroupInfoBean.DataBean.UserVosBean, BaseViewHolder> {
    public ChatForbiddenAdapter(int layoutResId, List<GroupInfoBean.DataBean.UserVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.DataBean.UserVosBean item) {
        // R here is io.rong.locationKit.R, so the name id is taken from that package's resources.
        TextView nickName = helper.getView(R.id.name);
        RoundedImageView avatar = helper.getView(R.id.riv_avatar);
        nickName.setText(item.getNickName());
        // The avatar loads without the destroyed-activity check, so this adapter does not need
        // mContext to be an Activity.
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), avatar);
    }
}
