/*
 * Lists sibling teams from the group directory data, showing each team's avatar and team name in a
 * row.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class LevelGroupAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.BrotherTeamListBean, BaseViewHolder>{


    public LevelGroupAdapter(int layoutResId, @Nullable List<GroupTxlBean.DataBean.BrotherTeamListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.BrotherTeamListBean item) {
        RoundedImageView teamAvatar = helper.getView(R.id.teamAvatar);
        // The team name goes into the view with id status, so the row layout must provide that id
        // as a TextView.
        TextView levelTeamName = helper.getView(R.id.status);
        // Uses the group-head loader from GlideUtils, not the rounded user-avatar loader used by
        // the member adapters.
        GlideUtils.glideGroupHead(mContext, item.getAvatar(), teamAvatar);
        levelTeamName.setText(item.getTeamName());
    }
}
