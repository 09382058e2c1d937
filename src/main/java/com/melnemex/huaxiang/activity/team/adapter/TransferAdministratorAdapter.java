/*
 * Shows each team member as a row with a rounded avatar and the member's name. No child clicks are
 * registered, so choosing a member depends on the host's item-click handling.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class TransferAdministratorAdapter extends BaseQuickAdapter<MembersBean.DataBean.RecordsBean, BaseViewHolder> {

    public TransferAdministratorAdapter(int layoutResId, List<MembersBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean.DataBean.RecordsBean item) {

        RoundedImageView roundedImageView = helper.getView(R.id.iv_avatar);
        TextView textView = helper.getView(R.id.name);
        // Unlike SearchUserAdapter, the avatar load has no activity-alive check, and mContext is
        // never cast to Activity here.
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), roundedImageView);
        textView.setText(item.getName());
    }
}
