/*
 * Built-in provider of the IMKit stand-in: draws a ReferenceMessage (a quoting reply) as the quoted
 * message's sender and summary, greyed, above the reply's text.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ReferenceMessage;

import java.util.List;

public class ReferenceMessageItemProvider extends BaseMessageItemProvider<ReferenceMessage> {
    @Override
    protected boolean matchesContent(MessageContent content) {
        return content instanceof ReferenceMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        TextView quoted = new TextView(context);
        quoted.setTextColor(Color.GRAY);
        quoted.setTextSize(13);
        TextView reply = new TextView(context);
        reply.setTextSize(16);
        box.addView(quoted);
        box.addView(reply);
        return new ViewHolder(context, box);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, ReferenceMessage content, UiMessage uiMessage,
                                  int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        LinearLayout box = (LinearLayout) holder.itemView;
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(content.getUserId());
        String quoted = content.getReferenceContent() == null ? ""
                : RongConfigCenter.conversationConfig().getMessageSummary(holder.getContext(), content.getReferenceContent()).toString();
        ((TextView) box.getChildAt(0)).setText((user == null ? content.getUserId() : user.getName()) + "：" + quoted);
        ((TextView) box.getChildAt(1)).setText(content.getEditSendText());
    }

    @Override
    public Spannable getSummarySpannable(Context context, ReferenceMessage content) {
        return new SpannableString(content.getEditSendText() == null ? "" : content.getEditSendText());
    }
}
