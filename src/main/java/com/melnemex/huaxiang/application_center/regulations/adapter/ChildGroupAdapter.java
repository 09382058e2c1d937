/*
 * Renders one branch team row: the team's avatar is loaded into a rounded image through
 * GlideUtils, and the team name is shown with a fixed suffix appended.
 */
package com.melnemex.huaxiang.application_center.regulations.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.regulations.bean.AssociationGroupBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChildGroupAdapter extends BaseQuickAdapter<AssociationGroupBean.DataBean.ChildTeamListBean,BaseViewHolder> {

    public ChildGroupAdapter(int layoutResId, @Nullable List<AssociationGroupBean.DataBean.ChildTeamListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, AssociationGroupBean.DataBean.ChildTeamListBean item) {
        RoundedImageView logo = helper.getView(R.id.iv_logo);
        TextView groupName = helper.getView(R.id.group_name);
        // mContext is supplied by BaseQuickAdapter; the avatar value is passed to GlideUtils as it
        // comes from the bean.
        GlideUtils.glideGroupHead(mContext, item.getAvatar(), logo);
        // The suffix is joined by plain string concatenation, so a null team name shows as the
        // text null followed by the suffix; the lint warning for concatenated text is suppressed
        // above.
        groupName.setText(item.getTeamName()+"(分支)");
    }
}
