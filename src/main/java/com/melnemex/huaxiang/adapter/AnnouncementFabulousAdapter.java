/*
 * Binds the users who liked an announcement to cells showing a rounded avatar and a name clipped
 * to three characters.
 */
package com.melnemex.huaxiang.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.AnnouncementDetailBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AnnouncementFabulousAdapter extends BaseQuickAdapter<AnnouncementDetailBean.DataBean.FabulousUserBean, BaseViewHolder> {

    public AnnouncementFabulousAdapter(int layoutResId, @Nullable List<AnnouncementDetailBean.DataBean.FabulousUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementDetailBean.DataBean.FabulousUserBean item) {
        RoundedImageView itemHread = helper.getView(R.id.item_head);
        TextView itemName = helper.getView(R.id.tv_name);

        // A blank name clears the text, so a recycled cell does not show the previous
        // user's name.
        if (!StringUtil.isSpace(item.getUserName())) {
            // Names of up to three characters show in full; longer ones keep their first three
            // plus "...", so a five-character name loses its last two.
            if (item.getUserName().length() <= 3) {
                itemName.setText(item.getUserName());
            } else {
                itemName.setText(item.getUserName().substring(0, 3) + "...");
            }
        } else {
            itemName.setText("");
        }

        // Loads the avatar through the same rounded-image helper used by the read and unread
        // lists.
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), itemHread);
    }
}
