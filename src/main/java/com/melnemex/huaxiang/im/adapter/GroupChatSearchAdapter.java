/*
 * Binds user search results as selectable rows with an avatar, a nickname and a selection dot. The
 * dot reflects only the bean's selected flag, so changing a selection means updating that flag and
 * rebinding the row.
 */
package com.melnemex.huaxiang.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.SearchUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GroupChatSearchAdapter extends BaseQuickAdapter<SearchUserBean.DataBean, BaseViewHolder> {

    public GroupChatSearchAdapter(int layoutResId, List<SearchUserBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean.DataBean item) {
        ImageView dotSelImg = helper.getView(R.id.iv_select);
        RoundedImageView icon = helper.getView(R.id.roundImageView);
        TextView name = helper.getView(R.id.name);
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), icon);
        name.setText(item.getNickName());
        // Both branches set the background, so a recycled row never keeps the previous item's dot.
        if (item.isSelected()) {
            dotSelImg.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            dotSelImg.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }
    }
}
