/*
 * Shows each user who has read an announcement as a rounded avatar and a shortened name.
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

public class AnnounceReadAdapter extends BaseQuickAdapter<AnnounceDetailBean.DataBean.ReadUserVoBean, BaseViewHolder> {

    public AnnounceReadAdapter(int layoutResId, List<AnnounceDetailBean.DataBean.ReadUserVoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnounceDetailBean.DataBean.ReadUserVoBean item) {
        RoundedImageView ivHead = helper.getView(R.id.riv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);

        // When StringUtil.isSpace treats a name as blank, the name view is cleared and only the
        // avatar is loaded.
        if (!StringUtil.isSpace(item.getUserName())) {
            // Names longer than three characters are cut. For example, a four-character name shows
            // its first three characters plus "...".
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
