/*
 * Shows a rejection-notice chat message as a card with a title, a time, content text and a fixed
 * rejected stamp. It parses the JSON content into ApproveMessageBean the same way the other
 * approval providers do, but reads no type or status field from it. Tapping the card opens
 * nothing.
 */
package com.melnemex.huaxiang.imkit.conversation.messgelist.provider;

import android.content.Context;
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
import com.melnemex.huaxiang.im.bean.ApproveMessageBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.ApprovalYunxuanSupplierRefuseMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;

import io.rong.imlib.model.MessageContent;

import java.text.ParseException;
import java.util.List;

public class ApprovalYunxuanSupplierRefuseProvider extends BaseMessageItemProvider<ApprovalYunxuanSupplierRefuseMessage> {

    public ApprovalYunxuanSupplierRefuseProvider() {
        MessageItemProviderConfig messageItemProviderConfig = mConfig;
        messageItemProviderConfig.showPortrait = true;
        messageItemProviderConfig.centerInHorizontal = false;
        messageItemProviderConfig.showContentBubble = false;
        messageItemProviderConfig.showProgress = false;
        messageItemProviderConfig.showReadState = true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent data) {
        if (data instanceof ApprovalYunxuanSupplierRefuseMessage)
            return true;
        return false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int layoutRes) {
        // Uses its own layout, so the title, time, type and audit_status ids looked up during
        // binding must exist in it.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.custom_yunxuan_supplier_refuse_message, group, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ApprovalYunxuanSupplierRefuseMessage data, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView title = holder.getView(R.id.title);
        TextView time_s = holder.getView(R.id.time);
        TextView type = holder.getView(R.id.type);
        ImageView audit_status = holder.getView(R.id.audit_status);
        // Content without both a '{' and a '}' is not parsed, and the views are cleared.
        if (data.getContent().contains("{") && data.getContent().contains("}")) {
            JSONObject jsonObject = JSON.parseObject(data.getContent());
            ApproveMessageBean approveMessageBean = JSON.toJavaObject(jsonObject, ApproveMessageBean.class);
            title.setText(approveMessageBean.getTitle());
            String time = approveMessageBean.getCreateTime();
            if (!StringUtil.isSpace(time)) {
                try {
                    // Same reformatting as the approval-result card: yyyy-MM-dd HH:mm:ss becomes
                    // MM-dd HH:mm. A parse failure is logged and clears the time view.
                    time_s.setText(TimeUtils.longToString(TimeUtils.stringToLong(time, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
                } catch (ParseException e) {
                    e.printStackTrace();
                    time_s.setText("");
                }
            } else {
                time_s.setText("");
            }
            type.setText(approveMessageBean.getContent());
            // The stamp is made visible with the rejection image on every parsed bind, whatever
            // the bean's fields hold.
            audit_status.setVisibility(View.VISIBLE);
            audit_status.setBackgroundResource(R.mipmap.approval_rejection_logo_icon);
        } else {
            title.setText("");
            time_s.setText("");
            type.setText("");
            audit_status.setVisibility(View.GONE);
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, ApprovalYunxuanSupplierRefuseMessage data) {
        // The summary tag here is the approval-result text, while the other two approval providers
        // use the approval-message tag.
        return new SpannableString("[审批结果]");
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ApprovalYunxuanSupplierRefuseMessage data, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Reports every tap as handled without opening anything.
        return true;
    }
}
