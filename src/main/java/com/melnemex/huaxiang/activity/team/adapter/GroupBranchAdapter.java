/*
 * Lists a team's child teams. Each row shows the team avatar, loaded with
 * GlideUtils.glideGroupHead, and the team name. The caller chooses the row layout, and it must
 * contain views with the ids that convert looks up, or those lookups find nothing.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 群组分支
 */
public class GroupBranchAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.ChildTeamListBean, BaseViewHolder> {

    public GroupBranchAdapter(int layoutResId, List<GroupTxlBean.DataBean.ChildTeamListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.ChildTeamListBean item) {
        RoundedImageView avatar = helper.getView(R.id.group_avatar);
        TextView teamName = helper.getView(R.id.group_name);
        GlideUtils.glideGroupHead(mContext, item.getAvatar(), avatar);
        teamName.setText(item.getTeamName());
    }
}
