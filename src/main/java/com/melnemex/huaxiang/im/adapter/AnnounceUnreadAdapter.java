/*
 * Shows each user who has not yet read an announcement as a rounded avatar and a shortened name.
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

public class AnnounceUnreadAdapter extends BaseQuickAdapter<AnnounceDetailBean.DataBean.UnreadListBean, BaseViewHolder> {

    public AnnounceUnreadAdapter(int layoutResId, List<AnnounceDetailBean.DataBean.UnreadListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnounceDetailBean.DataBean.UnreadListBean item) {
        RoundedImageView ivHead = helper.getView(R.id.riv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);

        // When StringUtil.isSpace treats a name as blank, the text is cleared, but the avatar
        // below is still loaded.
        if (!StringUtil.isSpace(item.getUserName())) {
            // At most three characters are shown. A six-character name becomes its first three
            // characters followed by "...", and shorter names are shown unchanged.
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
