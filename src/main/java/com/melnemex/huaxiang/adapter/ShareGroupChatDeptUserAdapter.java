/*
 * Binds department member entries to rows with a rounded avatar loaded through GlideUtils, the
 * member's name, and a badge that is shown only for leaders.
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShareGroupChatDeptUserAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.UserListBean, BaseViewHolder> {
    private String mType;

    public ShareGroupChatDeptUserAdapter(int layoutResId, List<GroupTxlBean.DataBean.UserListBean> data, String type) {
        super(layoutResId, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.UserListBean item) {
        RoundedImageView headPortrait = helper.getView(R.id.user_head);
        TextView name = helper.getView(R.id.name);
        TextView charge = helper.getView(R.id.charge);
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), headPortrait);
        // When the name is blank the TextView is cleared, so a recycled row does not keep the text
        // from its previous binding.
        if (!StringUtil.isSpace(item.getName())) {
            name.setText(item.getName());
        } else {
            name.setText("");
        }
        // The badge visibility is set both ways on every bind because rows are recycled;
        // getIsLeader must not return null.
        if (item.getIsLeader().equals("1")) {//是组织负责人
            charge.setVisibility(View.VISIBLE);
        } else {
            charge.setVisibility(View.GONE);
        }
    }
}
