/*
 * Binds users who have not yet read an announcement to cells with a rounded avatar and a name
 * shortened to three characters, plus an ellipsis when it is longer.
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

public class AnnouncementUnreadAdapter extends BaseQuickAdapter<AnnouncementDetailBean.DataBean.UnreadListBean, BaseViewHolder> {

    public AnnouncementUnreadAdapter(int layoutResId, @Nullable List<AnnouncementDetailBean.DataBean.UnreadListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementDetailBean.DataBean.UnreadListBean item) {
        RoundedImageView headView = helper.getView(R.id.item_head);
        TextView name = helper.getView(R.id.tv_name);

        // Blank names clear the text, so a recycled view shows no stale name.
        if (!StringUtil.isSpace(item.getUserName())) {
            // Exactly three characters still show in full; four characters such as "Mary" become
            // "Mar...", because the cut is substring(0, 3).
            if (item.getUserName().length() <= 3) {
                name.setText(item.getUserName());
            } else {
                name.setText(item.getUserName().substring(0, 3) + "...");
            }
        } else {
            name.setText("");
        }
        // The avatar URL goes to GlideUtils unchecked, unlike the name, which is blank-checked
        // above.
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), headView);
    }
}
