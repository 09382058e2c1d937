package com.melnemex.huaxiang.imkit.conversation.messgelist.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.EnterpriseAppActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.bean.ApproveMessageBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.ApprovalResultsMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imlib.model.MessageContent;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class ApprovalResultsProvider extends BaseMessageItemProvider<ApprovalResultsMessage> {

    public ApprovalResultsProvider() {
        MessageItemProviderConfig messageItemProviderConfig = mConfig;
        messageItemProviderConfig.showPortrait = true;
        messageItemProviderConfig.centerInHorizontal = false;
        messageItemProviderConfig.showContentBubble = false;
        messageItemProviderConfig.showProgress = false;
        messageItemProviderConfig.showReadState = true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent data) {
        if (data instanceof ApprovalResultsMessage)
            return true;
        return false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int layoutRes) {
        // Inflates with attachToRoot false, so the parent only supplies layout params and the
        // returned holder wraps the card root itself.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.custom_approve_result_message, group, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ApprovalResultsMessage data, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView shape_type = holder.getView(R.id.shape_type);
        TextView title = holder.getView(R.id.title);
        TextView time_s = holder.getView(R.id.time);
        TextView type = holder.getView(R.id.type);
        TextView teamName = holder.getView(R.id.teamName);
        TextView isAgree = holder.getView(R.id.agree);
        RoundedImageView imgHead = holder.getView(R.id.imgHead);
        TextView name = holder.getView(R.id.name);
        ImageView audit_status = holder.getView(R.id.audit_status);
        // A content string without both a '{' and a '}' is never parsed, and in that case no view
        // in the card is set.
        if (data.getContent().contains("{") && data.getContent().contains("}")) {
            JSONObject jsonObject = JSON.parseObject(data.getContent());
            // Every text and image shown below comes from this bean's getters. Nothing is read
            // from the message object directly except the expansion map.
            ApproveMessageBean approveMessageBean = JSON.toJavaObject(jsonObject, ApproveMessageBean.class);
            title.setText(approveMessageBean.getTitle());
            String time = approveMessageBean.getCreateTime();
            // When StringUtil.isSpace reports the time as blank, the time view is cleared instead
            // of parsed.
            if (!StringUtil.isSpace(time)) {
                try {
                    // Converts from the pattern yyyy-MM-dd HH:mm:ss to MM-dd HH:mm, so the year
                    // and the seconds are dropped from the displayed time.
                    time_s.setText(TimeUtils.longToString(TimeUtils.stringToLong(time, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
                } catch (ParseException e) {
                    e.printStackTrace();
                    time_s.setText("");
                }
            } else {
                time_s.setText("");
            }

            // Header label: types 6 and 7 each get their own label, and every other type,
            // including 0, gets the approval-result label.
            if (approveMessageBean.getMessageType() == 6) {
                shape_type.setText("办理结果");
            } else if (approveMessageBean.getMessageType() == 7) {
                shape_type.setText("复核结果");
            } else {
                shape_type.setText("审批结果");
            }

            // Only type 0 looks at the expansion map. Type 6 always shows the handled stamp and
            // label, and all other types hide the stamp and show the view-details label.
            if (approveMessageBean.getMessageType() == 0) {
                Map<String, String> extra = uiMessage.getExpansion();
                // Without a "status" key, the stamp is hidden and the view-details label is
                // shown.
                if (extra.containsKey("status")) {
                    String status = extra.get("status");
                    // Status "2" shows the approved stamp and label, "3" shows the rejected ones,
                    // and any other value hides the stamp and falls back to the view-details
                    // label.
                    if (status.equals("2")) {
                        isAgree.setText("已通过");
                        audit_status.setVisibility(View.VISIBLE);
                        audit_status.setBackgroundResource(R.mipmap.approved_logo_icon);
                    } else if (status.equals("3")) {
                        isAgree.setText("已拒绝");
                        audit_status.setVisibility(View.VISIBLE);
                        audit_status.setBackgroundResource(R.mipmap.approval_rejection_logo_icon);
                    } else {
                        audit_status.setVisibility(View.GONE);
                        isAgree.setText("查看详情");
                    }
                } else {
                    audit_status.setVisibility(View.GONE);
                    isAgree.setText("查看详情");
                }

            } else if (approveMessageBean.getMessageType() == 6) {
                audit_status.setVisibility(View.VISIBLE);
                audit_status.setBackgroundResource(R.mipmap.handle_logo_icon);
                isAgree.setText("已办理");
            } else {
                audit_status.setVisibility(View.GONE);
                isAgree.setText("查看详情");
            }
            // Skips avatar loading when the holder's context is an Activity that
            // GlideUtils.isDestroy reports as destroyed. A context that is not an Activity always
            // loads.
            if (holder.getContext() instanceof Activity) {
                Activity activity = (Activity) holder.getContext();
                if (!GlideUtils.isDestroy(activity)) {
                    GlideUtils.glideRoundedImage(holder.getContext(), approveMessageBean.getCreateByAvatar(), imgHead);
                }
            } else {
                GlideUtils.glideRoundedImage(holder.getContext(), approveMessageBean.getCreateByAvatar(), imgHead);
            }
            name.setText(approveMessageBean.getCreateBy());
            type.setText(approveMessageBean.getContent());
            teamName.setText(approveMessageBean.getTeamName());
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ApprovalResultsMessage data, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The bean is rebuilt from the content here because binding keeps nothing; the same brace
        // check decides whether a tap can do anything.
        if (data.getContent().contains("{") && data.getContent().contains("}")) {
            JSONObject jsonObject = JSON.parseObject(data.getContent());
            ApproveMessageBean approveMessageBean = JSON.toJavaObject(jsonObject, ApproveMessageBean.class);
            if (approveMessageBean.getTodoType().equals("1")) {
                String url = AppConfig.getConfigInfo(holder.getContext()).getData().getWorkflow() + "/pages/workflow/approvalRecordDetail?entityId=" + approveMessageBean.getEntityId() + "&dataId=" + approveMessageBean.getDataId();
                Intent intent = new Intent(holder.getContext(), EnterpriseAppActivity.class);
                intent.putExtra("data_groupId",approveMessageBean.getTeamId());
                intent.putExtra("from", "im");
                intent.putExtra("messageId", uiMessage.getMessageId());
                intent.putExtra("todoId", approveMessageBean.getTodoId());
                intent.putExtra("url", url);
                holder.getContext().startActivity(intent);
            } else if (approveMessageBean.getTodoType().equals("2")) {
                String url = AppConfig.getConfigInfo(holder.getContext()).getData().getNewYicaiWorkflow() + "/pages/workflow/approvalRecordDetail?entityId=" + approveMessageBean.getEntityId() + "&dataId=" + approveMessageBean.getDataId();
                Intent intent = new Intent(holder.getContext(), EnterpriseAppActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("from", "im");
                intent.putExtra("messageId", uiMessage.getMessageId());
                intent.putExtra("todoId", approveMessageBean.getTodoId());
                intent.putExtra("data_groupId",approveMessageBean.getTeamId());
                holder.getContext().startActivity(intent);
            }

        }
        // Always returns true, whether or not a page was opened.
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ApprovalResultsMessage data) {
        // The summary is a fixed approval-message tag, no matter what the message contains.
        return new SpannableString("[审批消息]");
    }
}
