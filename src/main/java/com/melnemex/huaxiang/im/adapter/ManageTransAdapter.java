/*
 * Renders members grouped by their type string. The type is shown as a section header only on the
 * first item of each run of equal types. getLetterPosition maps a type to the index where that run
 * begins. Each item is compared only with its immediate predecessor, so the list must already be
 * ordered by type for each type to form a single section.
 */
package com.melnemex.huaxiang.im.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.ManageTransferBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ManageTransAdapter extends BaseQuickAdapter<ManageTransferBean.DataBean, BaseViewHolder>  {
    public  ManageTransAdapter(int layoutResId, List<ManageTransferBean.DataBean> list){
        super(layoutResId,list);
    }

    /**
     * Linear scan returning the first index whose type equals the argument, or -1 when none
     * matches; for types A, A, B it returns 2 for B, the row that shows B's header.
     */
    public int getLetterPosition(String type) {
        for(int i = 0; i < getData().size(); i++) {
            if(getData().get(i).getType().equals(type)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageTransferBean.DataBean dataBean) {

        TextView tvType = helper.getView(R.id.index);
        tvType.setText(dataBean.getType());

        RoundedImageView ivIcon = helper.getView(R.id.iv_avatar);

        TextView tvName = helper.getView(io.rong.locationKit.R.id.name);

        TextView chargeLeader = helper.getView(R.id.charge);
        // The charge label is shown only when level is exactly "1"; any other value hides it.
        if (dataBean.getLevel().equals("1")) {
            chargeLeader.setVisibility(View.VISIBLE);
        } else {
            chargeLeader.setVisibility(View.GONE);
        }
        tvName.setText(dataBean.getNickName());

        GlideUtils.glideRoundedImage(mContext, dataBean.getAvatar(), ivIcon);

        // Example: types A, A, B show headers at positions 0 and 2 and hide the one at 1; a blank
        // previous type also forces the header on.
        if (helper.getAdapterPosition() == 0) {
            tvType.setVisibility(View.VISIBLE);

        } else {
            if (StringUtil.isSpace(mData.get(helper.getAdapterPosition() - 1).getType()) || !dataBean.getType().equals(mData.get(helper.getAdapterPosition() - 1).getType())) {
                tvType.setVisibility(View.VISIBLE);
            } else {
                tvType.setVisibility(View.GONE);
            }
        }
    }
}
