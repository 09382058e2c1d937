/*
 * Draws one tab of the backlog status strip: the status text, an underline and dark text when
 * selected, a red unread badge sized by count, and an icon chosen from the status string. Both
 * selection and count come from the bean, so a changed highlight or badge shows only after the row
 * is bound again with the updated bean.
 */
package com.melnemex.huaxiang.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.BacklogTitleBean;

import java.util.List;

public class BacklogTitleAdapter extends BaseQuickAdapter<BacklogTitleBean, BaseViewHolder> {


    public BacklogTitleAdapter(int layoutResId, @Nullable List<BacklogTitleBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, BacklogTitleBean item) {
        ImageView ivIcon = helper.getView(R.id.icon_img);
        TextView tvTitle = helper.getView(R.id.tv_status);
        RelativeLayout rlDot = helper.getView(R.id.rl_dot);
        ImageView ivDot = helper.getView(R.id.iv_red);
        TextView tvDotNumber = helper.getView(R.id.tv_red_number);
        View line = helper.getView(R.id.view_line);
        tvTitle.setText(item.getType());
        // Selected tabs show the underline and dark text; other tabs hide it with INVISIBLE rather
        // than GONE, so the tab keeps the same height either way.
        if (item.isSelected()) {
            line.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorBlack_333333));
        } else {
            line.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorGray_BDBDBD));
        }
        // A count of zero or below hides the whole badge with GONE; a positive count picks one of
        // three backgrounds by how many digits it needs.
        if (item.getNum() > 0) {
            rlDot.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text, e.g. 150 shows 99+ on the large background.
            if (item.getNum() > 99) {
                ivDot.setImageResource(R.drawable.rc_unread_count_bg_large);
                tvDotNumber.setText("99+");
            } else if (item.getNum() > 9) {
                ivDot.setImageResource(R.drawable.rc_unread_count_big_large);
                tvDotNumber.setText(item.getNum() + "");
            } else {
                // What reaches here is a count from 1 to 9, shown on the normal round background.
                if (item.getNum() > 0) {
                    ivDot.setImageResource(R.drawable.rc_unread_count_bg_normal);
                    tvDotNumber.setText(String.valueOf(item.getNum()));
                }
            }
        } else {
            rlDot.setVisibility(View.GONE);
        }
        // The icon depends on both selection and the exact status string: a selected tab uses the
        // colored variant, e.g. 待处理 gives backlog_pending_color_icon.
        if (item.isSelected()) {
            switch (item.getType()) {
                case "待处理":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_pending_color_icon);
                    break;
                case "已转交":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_handover_color_icon);
                    break;
                case "已退回":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_return_color_icon);
                    break;
                case "已被他人处理":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_other_color_icon);
                    break;
                case "已同意":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_agree_color_icon);
                    break;
                case "已拒绝":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_refuse_color_icon);
                    break;
                case "已抄送":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_cc_color_icon);
                    break;
                case "已撤销":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_destory_color_icon);
                    break;
                case "全部":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_all_color_icon);
                    break;
                case "我发起的":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_initiatedcolor_icon);
                    break;
                // A status that matches no case leaves the icon background as it already was.
                default:
                    break;
            }
        } else {
            // Unselected tabs map the same ten strings to the plain icons, e.g. 待处理 gives
            // backlog_pending_icon; the bean's type must match these strings character for
            // character.
            switch (item.getType()) {
                case "待处理":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_pending_icon);
                    break;
                case "已转交":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_handover_icon);
                    break;
                case "已退回":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_return_icon);
                    break;
                case "已被他人处理":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_other_icon);
                    break;
                case "已同意":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_agree_icon);
                    break;
                case "已拒绝":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_refuse_icon);
                    break;
                case "已抄送":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_cc_icon);
                    break;
                case "已撤销":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_destory_icon);
                    break;
                case "全部":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_all_icon);
                    break;
                case "我发起的":
                    ivIcon.setBackgroundResource(R.mipmap.backlog_initiated_icon);
                    break;
                default:
                    break;
            }
        }
    }
}
