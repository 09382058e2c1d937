/*
 * Renders a business-card chat message as a name and a rounded avatar, both read from a JSON
 * string in the message content, and opens that user's profile screen when the card is tapped. The
 * base provider uses matchesContent to route BusinessCard_Message items here and inflates the card
 * layout through createViewHolder. bindViewHolder fills the card, and getSummarySpannable supplies
 * the conversation-list preview.
 */
package com.melnemex.huaxiang.imkit.conversation.messgelist.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity;
import com.melnemex.huaxiang.im.im_chat.custom_message.BusinessCard_Message;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 名片消息 Item 样式提供者
 *
 */
public class CardMessageItemProvider extends BaseMessageItemProvider<BusinessCard_Message> {
    public CardMessageItemProvider() {
        super();
        MessageItemProviderConfig itemProviderConfig = mConfig;
        // The bubble is turned off because the inflated card layout draws its own frame, while the
        // read or unread state stays visible.
        itemProviderConfig.showContentBubble = false;
        itemProviderConfig.showProgress = false;
        itemProviderConfig.showReadState = true;  //需要显示已读未读状态
    }

    @Override
    protected boolean matchesContent(MessageContent messageContent) {
        return messageContent instanceof BusinessCard_Message;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(com.melnemex.huaxiang.R.layout.custom_businesscard_message, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, BusinessCard_Message content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        RoundedImageView avatar = holder.getView(R.id.card_left_avatar);
        TextView name = holder.getView(R.id.card_left_name);
        name.setText("");
        avatar.setImageDrawable(null);
        try {
            // Only text that contains both braces is treated as JSON. Anything else leaves the
            // name and avatar views empty. Any exception from parsing or loading is
            // logged below.
            if (content.getContent().contains("{") && content.getContent().contains("}")) {

                JSONObject jsonObject = JSON.parseObject(content.getContent());
                name.setText(jsonObject.getString("name"));
                // When the holder context is an Activity, the image load is skipped if that
                // activity is already destroyed.
                if (!(holder.getContext() instanceof Activity) || !GlideUtils.isDestroy((Activity) holder.getContext())) {
                    GlideUtils.glideRoundedImage(holder.getContext(), jsonObject.getString("avatar"), avatar);
                }
            }

        } catch (Exception e) {
            Log.w("CardMessageItemProvider", "Failed to bind card message", e);
        }

    }

    @Override
    protected boolean onContentClick(ViewHolder holder, BusinessCard_Message content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        //点击item
        Intent intent = new Intent(holder.getContext(), GroupUserInfoActivity.class);
        // The "id" field of the same JSON becomes the user id for the profile screen. The "group"
        // and "report" extras are always passed as fixed values.
        JSONObject jsonObject;
        try {
            jsonObject = JSON.parseObject(content.getContent());
        } catch (Exception e) {
            jsonObject = null;
        }
        if (jsonObject == null) {
            return true;
        }
        intent.putExtra("userId", jsonObject.getString("id"));
        intent.putExtra("group", "");
        intent.putExtra("report", "report");
        holder.getContext().startActivity(intent);


        // Returning true marks the tap as handled.
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, BusinessCard_Message content) {

        // The preview is the same localized label for every card, whatever its JSON holds.
        Spannable spannableStr = new SpannableString(context.getString(R.string.rc_conversation_summary_content_card));
        return spannableStr;
    }

}
