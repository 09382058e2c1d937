/*
 * Shows each user who liked an announcement as a rounded avatar with the name cut to at most three
 * characters.
 */
package com.melnemex.huaxiang.im.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.AnnounceDetailBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AnnounceLikeAdapter extends BaseQuickAdapter<AnnounceDetailBean.DataBean.FabulousUserBean, BaseViewHolder> {

    public AnnounceLikeAdapter(int layoutResId, List<AnnounceDetailBean.DataBean.FabulousUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnounceDetailBean.DataBean.FabulousUserBean item) {
        RoundedImageView ivHead = helper.getView(R.id.riv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);

        // When StringUtil.isSpace treats a name as blank, the name view is cleared.
        if (!StringUtil.isSpace(item.getUserName())) {
            // Example: a five-character name shows its first three characters followed by "...",
            // while a name of three or fewer characters appears whole.
            if (item.getUserName().length() <= 3) {
                tvName.setText(item.getUserName());
            } else {
                tvName.setText(item.getUserName().substring(0, 3) + "...");
            }
        } else {
            tvName.setText("");
        }

        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), ivHead);
    }
}
