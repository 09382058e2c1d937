/*
 * Built-in provider of the IMKit stand-in: draws a RecallNotificationMessage as a centred grey line
 * saying who recalled a message.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;

import java.util.List;

public class RecallNotificationMessageItemProvider extends BaseMessageItemProvider<RecallNotificationMessage> {
    public RecallNotificationMessageItemProvider() {
        mConfig.centerInHorizontal = true;
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
    }

    @Override
    protected boolean matchesContent(MessageContent content) {
        return content instanceof RecallNotificationMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setTextSize(12);
        text.setTextColor(Color.GRAY);
        return new ViewHolder(parent.getContext(), text);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, RecallNotificationMessage content,
                                  UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText(getSummarySpannable(holder.getContext(), content));
    }

    @Override
    public Spannable getSummarySpannable(Context context, RecallNotificationMessage content) {
        String who;
        if (content.getOperatorId() != null && content.getOperatorId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            who = "你";
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(content.getOperatorId());
            who = user != null ? user.getName() : "对方";
        }
        return new SpannableString(who + "撤回了一条消息");
    }
}
