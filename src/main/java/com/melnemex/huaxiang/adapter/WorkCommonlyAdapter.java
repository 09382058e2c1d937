/*
 * Binds frequently used applications to rows that show a rounded icon, loaded through GlideUtils
 * from the item's avatar URL, and the application's name.
 */
package com.melnemex.huaxiang.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkCommonlyBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class WorkCommonlyAdapter extends BaseQuickAdapter<WorkCommonlyBean.DataBean, BaseViewHolder> {

    public WorkCommonlyAdapter(int layoutResId, List<WorkCommonlyBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkCommonlyBean.DataBean item) {
        // The adapter keeps no state of its own; everything shown comes from the item passed to
        // each bind.
        RoundedImageView imageView = helper.getView(R.id.roundAvatar);
        TextView name = helper.getView(R.id.appName);
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), imageView);
        name.setText(item.getName());
    }
}
