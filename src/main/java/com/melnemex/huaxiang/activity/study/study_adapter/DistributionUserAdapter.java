/*
 * Lists candidate users with their avatar and name, and a select marker taken from each bean's
 * selected flag.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.UserListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DistributionUserAdapter extends BaseQuickAdapter<UserListBean.DataBean, BaseViewHolder> {
    public DistributionUserAdapter(int layoutResId, List<UserListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListBean.DataBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);

        RoundedImageView avatar = helper.getView(R.id.roundImageView);
        TextView name = helper.getView(io.rong.locationKit.R.id.name);

        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), avatar);

        if (item.isSelected()){
            // Unlike the other lists, this sets the marker as a background rather than the image
            // source. Both branches keep recycled rows from showing stale state.
            ivSelect.setBackgroundResource(R.mipmap.dot_selected_icon);
        }else {
            ivSelect.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }
        name.setText(item.getName());
    }
}
