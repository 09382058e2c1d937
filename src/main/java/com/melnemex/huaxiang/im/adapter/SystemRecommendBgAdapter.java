/*
 * Shows system-recommended backgrounds as rounded images with names. The entry whose checked flag
 * is "1" is marked with a selection icon.
 */
package com.melnemex.huaxiang.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.SystemRecommendBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SystemRecommendBgAdapter extends BaseQuickAdapter<SystemRecommendBean.DataBean.RecordsBean, BaseViewHolder> {
    public SystemRecommendBgAdapter(int layoutResId, List<SystemRecommendBean.DataBean.RecordsBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemRecommendBean.DataBean.RecordsBean recordsBean) {

        RoundedImageView ivSystem = helper.getView(R.id.iv_system);
        TextView nameSystem = helper.getView(R.id.name_system);
        ImageView ivSelect = helper.getView(R.id.iv_select);

        GlideUtils.glideRoundedImage(mContext, recordsBean.getImgUrl(), ivSystem);
        nameSystem.setText(recordsBean.getName());

        // Only the exact string "1" shows the mark, and any other value hides it. Both branches
        // set visibility, so recycled rows never keep a stale mark.
        if (recordsBean.getChecked().equals("1")) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }
}
