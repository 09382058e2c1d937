/*
 * Shows the users picked for a group, each with a rounded avatar, a name and a remove control that
 * is always made visible. Taps on remove reach the adapter's child-click listener, so the caller
 * can drop that user from its list.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GroupingAdapter extends BaseQuickAdapter<SelectedUserBean, BaseViewHolder> {

    public GroupingAdapter(int layoutResId, List<SelectedUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedUserBean item) {
        // The avatar view is fetched by a numeric id rather than an R.id constant, and the item's
        // avatar is loaded into it.
        RoundedImageView mAvatar = helper.getView(R.id.iv_avatar);
        TextView mName = helper.getView(R.id.name);
        TextView mRemove = helper.getView(R.id.remove);
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), mAvatar);
        mName.setText(item.getName());
        helper.addOnClickListener(R.id.remove);
        mRemove.setVisibility(View.VISIBLE);
    }
}
