/*
 * Renders approval notices in a list, with one layout for each item view type from 0 to 10.
 * convert fills the shared header fields of every row from its ApproveMessageBean: title,
 * formatted time, avatar, creator, team, category and an optional hint line. initStatus then sets
 * the action button's text, colour and background, and for some types a status image. The status
 * comes from a map given at construction rather than from the bean, so every row in one adapter
 * shows the same status.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.ApproveMessageBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class ApproveMessageAdapter extends BaseMultiItemQuickAdapter<ApproveMessageBean, BaseViewHolder> {
    /**
     * initStatus reads two keys here: "status" picks the button state, and "tipMsg", when present,
     * replaces the default text for statuses 4 to 7. The map is held by reference, so the caller's
     * later changes take effect on the next bind.
     */
    private Map<String, String> mExpansion;

    public ApproveMessageAdapter(List<ApproveMessageBean> data, Map<String, String> expansion) {
        super(data);
        mExpansion = expansion;
        // The view type of each row comes from its bean, and initStatus branches on these same
        // numbers.
        this.addItemType(0, R.layout.approve_pending_processing_layout);
        this.addItemType(1, R.layout.approve_urging_layout);
        this.addItemType(2, R.layout.approve_return_layout);
        this.addItemType(3, R.layout.approve_transmit_layout);
        this.addItemType(4, R.layout.approve_comment_layout);
        this.addItemType(5, R.layout.approve_copy_layout);
        this.addItemType(6, R.layout.approve_handle_layout);
        this.addItemType(7, R.layout.approve_composite_layout);
        this.addItemType(8, R.layout.approve_feedback_layout);
        this.addItemType(9, R.layout.approve_handler_confirm_layout);
        this.addItemType(10, R.layout.approve_pigeonhole_layout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ApproveMessageBean item) {
        // Every registered layout needs these ids, because every row looks them up and calls
        // setters on most of them before the type switch.
        TextView noticeMessage = holder.getView(R.id.notice_message);
        LinearLayout llHint = holder.getView(R.id.ll_hint);
        TextView pendingApproveTitle = holder.getView(R.id.title);
        TextView time = holder.getView(R.id.time);
        TextView approveCategoryName = holder.getView(R.id.type);
        RoundedImageView icon = holder.getView(R.id.iv_icon);
        TextView header = holder.getView(R.id.name);
        TextView approveTeamName = holder.getView(R.id.group_name);
        pendingApproveTitle.setText(item.getTitle());
        if (!StringUtil.isSpace(item.getCreateTime())) {
            try {
                // Reformats the creation time from yyyy-MM-dd HH:mm:ss to MM-dd HH:mm, which drops
                // the year and the seconds. A time that fails to parse clears the view.
                String s = TimeUtils.longToString(TimeUtils.stringToLong(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm");
                time.setText(s);
            } catch (ParseException e) {
                e.printStackTrace();
                time.setText("");
            }
        } else {
            time.setText("");
        }
        // The image load is skipped only when the context is an Activity that GlideUtils reports
        // as destroyed; any other context always loads.
        if (mContext instanceof Activity) {
            if (!GlideUtils.isDestroy((Activity) mContext)) {
                GlideUtils.glideRoundedImage(mContext, item.getCreateByAvatar(), icon);
            }
        } else {
            GlideUtils.glideRoundedImage(mContext, item.getCreateByAvatar(), icon);
        }

        header.setText(item.getCreateBy());
        approveTeamName.setText(item.getTeamName());
        approveCategoryName.setText("事项: " + item.getCategoryName());
        // Both branches set the visibility because rows are reused. GONE hides the hint row
        // without leaving empty space.
        if (!StringUtil.isSpace(item.getTipMsg())) {
            llHint.setVisibility(View.VISIBLE);
            noticeMessage.setText(item.getTipMsg());
        } else {
            llHint.setVisibility(View.GONE);
        }

        // initStatus is not called for types 4 and 5, so nothing here changes their button.
        switch (holder.getItemViewType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                initStatus(holder, item);
                break;

        }
    }

    /**
     * Styles the agree button and the audit_status image from the "status" value in mExpansion. A
     * missing key or an unlisted value leaves both untouched. Statuses 1 and 2 pick their text by
     * view type: for example, type 8 with status 1 shows 去反馈 and the wait_feedback image. Statuses
     * 3 to 7 use one text for every type.
     */
    private void initStatus(BaseViewHolder helper, ApproveMessageBean item) {
        TextView goToProcessing = helper.getView(R.id.agree);
        ImageView approveStatus = helper.getView(R.id.audit_status);
        if (mExpansion.containsKey("status")) {
            String status = mExpansion.get("status");
            switch (status) {
                // Status 1 gets blue action styling, and types 8, 9 and 10 also reveal their
                // waiting image.
                case "1":
                    if (helper.getItemViewType() == 6) {
                        goToProcessing.setText("去办理");
                    } else if (helper.getItemViewType() == 7) {
                        goToProcessing.setText("去复核");
                    } else if (helper.getItemViewType() == 8) {
                        approveStatus.setVisibility(View.VISIBLE);
                        approveStatus.setBackgroundResource(R.mipmap.wait_feedback);
                        goToProcessing.setText("去反馈");
                    } else if (helper.getItemViewType() == 9) {
                        goToProcessing.setText("去确认");
                        approveStatus.setVisibility(View.VISIBLE);
                        approveStatus.setBackgroundResource(R.mipmap.wait_handler_confirm);
                    } else if (helper.getItemViewType() == 10) {
                        goToProcessing.setText("去归档");
                        approveStatus.setVisibility(View.VISIBLE);
                        approveStatus.setBackgroundResource(R.mipmap.wait_pigeonhole);
                    } else {
                        goToProcessing.setText("去处理");
                    }
                    goToProcessing.setTextColor(mContext.getResources().getColor(R.color.color_Blue_3662D1));
                    goToProcessing.setBackgroundResource(R.drawable.approve_agree_shape);
                    break;
                // Status 2 gets grey text on the agreed background, and types 8 to 10 show their
                // success image.
                case "2":
                    if (helper.getItemViewType() == 6) {
                        goToProcessing.setText("已办理");
                    } else if (helper.getItemViewType() == 7) {
                        goToProcessing.setText("已复核");
                    } else if (helper.getItemViewType() == 8) {
                        goToProcessing.setText("已反馈");
                        approveStatus.setVisibility(View.VISIBLE);
                        approveStatus.setBackgroundResource(R.mipmap.success_feedback);
                    } else if (helper.getItemViewType() == 9) {
                        goToProcessing.setText("已确认");
                        approveStatus.setVisibility(View.VISIBLE);
                        approveStatus.setBackgroundResource(R.mipmap.success_handler_confirm);
                    } else if (helper.getItemViewType() == 10) {
                        goToProcessing.setText("已归档");
                        approveStatus.setVisibility(View.VISIBLE);
                        approveStatus.setBackgroundResource(R.mipmap.success_pigeonhole);
                    } else {
                        goToProcessing.setText("已通过");
                    }
                    goToProcessing.setTextColor(mContext.getResources().getColor(R.color.colorBlack_424242));
                    goToProcessing.setBackgroundResource(R.drawable.approve_agreed_shape);
                    break;
                // Status 3 ignores tipMsg and always shows the red refused styling.
                case "3":
                    goToProcessing.setText("已拒绝");
                    goToProcessing.setTextColor(mContext.getResources().getColor(R.color.color_Red_C9383D));
                    goToProcessing.setBackgroundResource(R.drawable.approve_refuse_shape);
                    break;
                // Statuses 4 to 7 share the grey styling. Each shows tipMsg whenever that key
                // exists, even with an empty value, and falls back to its fixed text otherwise.
                case "4":
                    if (mExpansion.containsKey("tipMsg")) {
                        goToProcessing.setText(mExpansion.get("tipMsg"));
                    } else {
                        goToProcessing.setText("发起人已撤销");
                    }
                    goToProcessing.setTextColor(mContext.getResources().getColor(R.color.colorBlack_424242));
                    goToProcessing.setBackgroundResource(R.drawable.approve_agreed_shape);
                    break;
                case "5":
                    if (mExpansion.containsKey("tipMsg")) {
                        goToProcessing.setText(mExpansion.get("tipMsg"));
                    } else {
                        goToProcessing.setText("已退回");
                    }
                    goToProcessing.setTextColor(mContext.getResources().getColor(R.color.colorBlack_424242));
                    goToProcessing.setBackgroundResource(R.drawable.approve_agreed_shape);
                    break;
                case "6":
                    if (mExpansion.containsKey("tipMsg")) {
                        goToProcessing.setText(mExpansion.get("tipMsg"));
                    } else {
                        goToProcessing.setText("已转交他人处理");
                    }
                    goToProcessing.setTextColor(mContext.getResources().getColor(R.color.colorBlack_424242));
                    goToProcessing.setBackgroundResource(R.drawable.approve_agreed_shape);
                    break;
                case "7":
                    if (mExpansion.containsKey("tipMsg")) {
                        goToProcessing.setText(mExpansion.get("tipMsg"));
                    } else {
                        goToProcessing.setText("已被他人处理");
                    }
                    goToProcessing.setTextColor(mContext.getResources().getColor(R.color.colorBlack_424242));
                    goToProcessing.setBackgroundResource(R.drawable.approve_agreed_shape);
                    break;
            }
        }
    }


}
