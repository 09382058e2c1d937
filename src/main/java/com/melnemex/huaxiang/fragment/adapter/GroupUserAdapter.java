/*
 * Fills one row per group member. The avatar is loaded through the Glide helper, and the name is
 * set or blanked. A leader badge appears when the leader flag is "1". The status icon is shown or
 * hidden by the mode string given at construction. Taps on the whole row container go to the
 * adapter's child-click listener.
 */
package com.melnemex.huaxiang.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.callkit.R;

import java.util.List;

public class GroupUserAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.UserListBean, BaseViewHolder> {

    /**
     * Mode string fixed at construction. Only "look" and "manage" change the status icon.
     */
    private String mType;

    public GroupUserAdapter(int layoutResId, List<GroupTxlBean.DataBean.UserListBean> data, String type) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.UserListBean item) {
        RoundedImageView head = helper.getView(com.melnemex.huaxiang.R.id.iv_head);
        TextView name = helper.getView(R.id.name);
        TextView charge = helper.getView(com.melnemex.huaxiang.R.id.charge);
        ImageView ivStatus = helper.getView(com.melnemex.huaxiang.R.id.iv_status);
        RelativeLayout rl_item = helper.getView(com.melnemex.huaxiang.R.id.rl_item);
        // Registers the row container, so its clicks arrive through the adapter's item-child-click
        // callback rather than the plain item click.
        helper.addOnClickListener(com.melnemex.huaxiang.R.id.rl_item);

        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), head);
        // A blank or whitespace name clears the text, so a recycled view does not keep the
        // previous member's name.
        if (!StringUtil.isSpace(item.getName()))
            name.setText(item.getName());
        else
            name.setText("");
        if (item.getIsLeader().equals("1")) {
            charge.setVisibility(View.VISIBLE);
        } else {
            charge.setVisibility(View.GONE);
        }
        // With any other mode neither branch runs, so the icon keeps whatever visibility the
        // layout or the previously bound item left.
        if (mType.equals("look")) {
            ivStatus.setVisibility(View.GONE);
        } else if (mType.equals("manage")){
            ivStatus.setVisibility(View.VISIBLE);
        }


    }
}
