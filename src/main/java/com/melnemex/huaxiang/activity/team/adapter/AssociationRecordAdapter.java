/*
 * Binds association request records: the team name, the applicant, an optional remark and refusal
 * remark, and then either refuse/pass buttons or a colored status label. The two buttons are
 * registered as child clicks, so the screen that owns the adapter gets each tap through its
 * item-child click listener together with the row position.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.AssociationListBean;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

public class AssociationRecordAdapter extends BaseQuickAdapter<AssociationListBean.DataBean.RecordsBean, BaseViewHolder> {
    public AssociationRecordAdapter(int layoutResId, List<AssociationListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssociationListBean.DataBean.RecordsBean item) {
        TextView teamName = helper.getView(R.id.group_name);
        TextView applyName = helper.getView(R.id.applyName);
        TextView remark = helper.getView(R.id.remark);
        LinearLayout ll_remark = helper.getView(R.id.ll_remark);
        TextView refuseRemark = helper.getView(R.id.refuseRemark);
        LinearLayout ll_refuseRemark = helper.getView(R.id.ll_refuseRemark);
        TextView refuse = helper.getView(R.id.refuse);
        TextView pass = helper.getView(R.id.pass);
        TextView tv_status = helper.getView(R.id.tv_status);

        // Runs on every bind so that each recycled holder reports taps on both buttons.
        helper.addOnClickListener(R.id.refuse).addOnClickListener(R.id.pass);

        teamName.setText(item.getTeamName());
        applyName.setText(item.getCreateBy());
        // A blank remark hides its whole row instead of showing an empty label. Both branches set
        // the visibility, so a recycled row cannot keep a remark from an earlier record.
        if (StringUtil.isSpace(item.getRemark())) {
            ll_remark.setVisibility(View.GONE);
        } else {
            remark.setText(item.getRemark());
            ll_remark.setVisibility(View.VISIBLE);

        }

        // The refusal remark follows the same rule: blank hides its row, and anything else is
        // shown.
        if (StringUtil.isSpace(item.getRefuseRemark())) {
            ll_refuseRemark.setVisibility(View.GONE);
        } else {
            refuseRemark.setText(item.getRefuseRemark());
            ll_refuseRemark.setVisibility(View.VISIBLE);

        }
        // "1" (pending) shows the buttons and hides the label. "2", "3" and "4" hide the buttons
        // and show agreed, refused or unbound in their own colors. Any other value changes
        // nothing, so the recycled view's earlier state stays. A null status throws.
        if (item.getStatus().equals("1")) {
            refuse.setVisibility(View.VISIBLE);
            pass.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.GONE);
        } else if (item.getStatus().equals("2")) {
            refuse.setVisibility(View.GONE);
            pass.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("已同意");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_blue_5AB667));

        } else if (item.getStatus().equals("3")) {
            refuse.setVisibility(View.GONE);
            pass.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("已拒绝");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorRed_F6382B));

        } else if (item.getStatus().equals("4")) {
            refuse.setVisibility(View.GONE);
            pass.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("已解绑");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_Gray_888888));

        }
    }
}
