/*
 * Shows user search results as rows with a rounded avatar, a name and a selection dot that
 * reflects each item's selected flag.
 */
package com.melnemex.huaxiang.activity.announcement.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.announcement.bean.SearchUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserBean.DataBean.RecordsBean, BaseViewHolder> {

    public SearchUserAdapter(int layoutResId, @Nullable List<SearchUserBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean.DataBean.RecordsBean item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        RoundedImageView roundedImageView = helper.getView(R.id.roundImageView);
        TextView name = helper.getView(R.id.name);
        // mContext is cast to Activity, so this adapter must be built with an Activity context;
        // the avatar load is skipped when GlideUtils.isDestroy reports that activity as gone.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), roundedImageView);
        }
        name.setText(item.getName());
        // Both branches set the icon, so recycled rows always match the current item's flag.
        if (item.isSelected()) {
            iv_select.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            iv_select.setBackgroundResource(R.mipmap.dot_unselected_icon);

        }
    }
}
