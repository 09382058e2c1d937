/*
 * Binds each team invitation or join-request record to a list row. convert first uses the record's
 * type code to choose the avatar, headline, remark and source text, then uses its status code to
 * choose how the action buttons look. Clicks on the refuse and pass views are forwarded to the
 * BaseQuickAdapter child-click listener, so the hosting screen acts on the tapped record from
 * there. Because rows are recycled, each type branch sets the remark and hint visibility, and each
 * status branch sets the refuse visibility.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.InviteUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class InviteUserAdapter extends BaseQuickAdapter<InviteUserBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * layoutResId must inflate a layout that contains every id looked up in convert.
     * BaseViewHolder.getView returns null for an id it cannot find, and the setters that follow
     * would then throw.
     */
    public InviteUserAdapter(int layoutResId, List<InviteUserBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    protected void convert(BaseViewHolder helper, InviteUserBean.DataBean.RecordsBean item) {
        RoundedImageView head = helper.getView(R.id.head);
        TextView name = helper.getView(R.id.applyName);
        TextView refuse = helper.getView(R.id.refuse);
        TextView pass = helper.getView(R.id.pass);
        TextView status = helper.getView(R.id.status);
        TextView teamName = helper.getView(R.id.inviteName);
        TextView remarks = helper.getView(R.id.remarks);
        TextView hint = helper.getView(R.id.tv_hint);
        TextView applyType = helper.getView(R.id.applyType);
        // Both child clicks are registered on every bind, whatever the record's status, and are
        // reported with this row's position.
        helper.addOnClickListener(R.id.refuse)
                .addOnClickListener(R.id.pass);

        // Type 2, a group invitation: the head shows a fixed group icon instead of an avatar, the
        // team name fills both the name and the headline, no remark is shown, and the inviting
        // user's name follows the visible hint.
        if (item.getType().equals("2")) {
            //群
            GlideUtils.glideImage(mContext, R.mipmap.final_group_icon, head);
            status.setText("邀请加入: " + item.getTeamName());
            remarks.setVisibility(View.GONE);
            name.setText(item.getTeamName());
            applyType.setText("邀请来源: 由");
            hint.setVisibility(View.VISIBLE);
            teamName.setText(item.getInviteUserName());
        } else if (item.getType().equals("1")) {
            //个人
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), head);
            status.setText("申请加入: " + item.getTeamName());
            if (!StringUtil.isSpace(item.getRemark())) {
                remarks.setText("申请理由: " + item.getRemark());
                remarks.setVisibility(View.VISIBLE);
            } else {
                remarks.setVisibility(View.GONE);
            }
            name.setText(item.getName());
            applyType.setText("申请来源: 由");
            hint.setVisibility(View.VISIBLE);
            teamName.setText(item.getInviteUserName());
        } else if (item.getType().equals("3")) {
            //入驻审批
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), head);
            status.setText("申请加入: " + item.getTeamName());
            remarks.setVisibility(View.GONE);
            name.setText(item.getName());
            teamName.setText("入驻流程入口申请");
            applyType.setText("申请来源: 由");
            hint.setVisibility(View.GONE);
        }

        // Status 1 (not yet handled) shows both buttons. The white text and btn_shape background
        // are set again here because a recycled row may have had them cleared by status 2 or 3.
        if (item.getStatus().equals("1")) {
            //未操作
            pass.setVisibility(View.VISIBLE);
            refuse.setVisibility(View.VISIBLE);
            pass.setText("通过");
            pass.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            pass.setBackgroundResource(R.drawable.btn_shape);
        } else if (item.getStatus().equals("2")) {
            //已同意
            refuse.setVisibility(View.GONE);
            // Statuses 2 and 3 turn pass into a plain gray status label by removing its
            // background, and they hide refuse. Any other status value leaves the buttons as the
            // recycled view last showed them.
            pass.setVisibility(View.VISIBLE);
            pass.setBackground(null);
            pass.setText("已同意");
            pass.setTextColor(mContext.getResources().getColor(R.color.color_Gray_888888));
        } else if (item.getStatus().equals("3")) {
            //已拒绝
            refuse.setVisibility(View.GONE);
            // Same treatment as status 2; only the label text differs.
            pass.setVisibility(View.VISIBLE);
            pass.setBackground(null);
            pass.setText("已拒绝");
            pass.setTextColor(mContext.getResources().getColor(R.color.color_Gray_888888));
        }
    }
}
