/*
 * Lists administrators with an avatar, a nickname and a selection dot. The dot's image is set from
 * each item's selected status on every bind.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.AdministratorBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RemoveAdministratorAdapter extends BaseQuickAdapter<AdministratorBean.DataBean, BaseViewHolder> {

    public RemoveAdministratorAdapter(int layoutResId, @Nullable List<AdministratorBean.DataBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdministratorBean.DataBean dataBean) {
        ImageView dot = helper.getView(R.id.dot);
        RoundedImageView icon = helper.getView(R.id.iv_icon);
        TextView name = helper.getView(io.rong.locationKit.R.id.name);

        // Only statuses 0 and 1 set an image; any other value keeps whatever background the
        // recycled view already had.
        if (dataBean.getSelectedStatus() == 0){  //默认状态
            dot.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }else if (dataBean.getSelectedStatus() == 1){  //选中状态
            dot.setBackgroundResource(R.mipmap.dot_selected_icon);
        }

        // Avatar loading is skipped once the host activity is destroyed; the cast requires
        // mContext to be an Activity.
        if (!GlideUtils.isDestroy((Activity) mContext)){
            GlideUtils.glideRoundedImage(mContext,dataBean.getAvatar(),icon);
        }

        name.setText(dataBean.getNickName());

    }
}
