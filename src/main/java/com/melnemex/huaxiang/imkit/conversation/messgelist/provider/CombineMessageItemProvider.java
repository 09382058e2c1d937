package com.melnemex.huaxiang.imkit.conversation.messgelist.provider;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnemex.huaxiang.R;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.IMCenter;
import io.rong.imkit.feature.forward.CombineMessage;
import io.rong.imkit.feature.forward.CombineMessageUtils;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.util.List;

public class CombineMessageItemProvider extends BaseMessageItemProvider<CombineMessage> {

    public CombineMessageItemProvider() {
        super();
        MessageItemProviderConfig itemProviderConfig = mConfig;
        itemProviderConfig.showReadState = true;
    }

    /**
     * Group chats get a fixed group label. Otherwise one or two names are put into the "chat of"
     * format string; for example, names ["A","B"] fill it with "A", the localized conjunction and
     * "B". Three or more names, or an empty list, fall back to the chat-history label. A null list
     * returns the empty string at once and skips that fallback.
     */
    private String getTitle(CombineMessage data) {
        Context context = IMCenter.getInstance().getContext();
        Conversation.ConversationType conversationType = data.getConversationType();
        String title = "";
        if (Conversation.ConversationType.GROUP.equals(conversationType)) {
            title = context.getString(R.string.rc_combine_group_chat);
        } else {
            List<String> nameList = data.getNameList();
            if (nameList == null) {
                return title;
            }

            if (nameList.size() == 1) {
                title =
                        String.format(
                                context.getString(R.string.rc_combine_the_group_chat_of), nameList.get(0));

            } else if (nameList.size() == 2) {
                title =
                        String.format(
                                context.getString(R.string.rc_combine_the_group_chat_of),
                                nameList.get(0)
                                        + " "
                                        + context.getString(R.string.rc_combine_and)
                                        + " "
                                        + nameList.get(1));
            }
        }
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.rc_combine_chat_history);
        }
        return title;
    }

    @Override
    protected boolean matchesContent(MessageContent messageContent) {
        return messageContent instanceof CombineMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(com.melnemex.huaxiang.R.layout.rc_item_combine_message, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, CombineMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {

        // The title is computed on every bind and written into the message, and onContentClick
        // reads it from there later.
        content.setTitle(getTitle(content));
        holder.setText(com.melnemex.huaxiang.R.id.title, content.getTitle());
        StringBuilder strSummary = new StringBuilder();

        List<String> summaryList = content.getSummaryList();
        for (int i = 0; i < summaryList.size(); i++) {
            // Only the first four summaries are shown. With six entries, indices 0 to 3 are joined
            // by newlines and indices 4 and 5 are dropped. An empty list gives an empty summary.
            if (i >= 4) {
                break;
            }

            if (i == 0) {
                strSummary = new StringBuilder(summaryList.get(i));
            } else {
                strSummary.append("\n");
                strSummary.append(summaryList.get(i));
            }
        }

        holder.setText(com.melnemex.huaxiang.R.id.summary, strSummary.toString());
    }

    @Override
    protected boolean onContentClick(ViewHolder holder, CombineMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        Uri url = content.getLocalPath();
        String urlType = "local";
        if (url == null || !new File(url.toString().substring(7)).exists()) {
            url = null;
            if (content.getMediaUrl() != null) {
                String localCompressZipPath = CombineMessageUtils.getInstance().getCombineFilePath(content.getMediaUrl().toString());
                if (new File(localCompressZipPath).exists()) {
                    url =
                            Uri.parse("file://" + localCompressZipPath);
                } else {
                    url = content.getMediaUrl();
                    urlType = "media";
                }
            }
        }
        // With neither a local file nor a media URL the history cannot be shown, so a dialog
        // reports it as deleted instead of routing.
        if (url == null) {
            Context context = holder.getContext();
            new AlertDialog.Builder(context)
                    .setMessage(context.getString(com.melnemex.huaxiang.R.string.rc_combine_history_deleted))
                    .setPositiveButton(context.getString(com.melnemex.huaxiang.R.string.rc_dialog_ok), null)
                    .show();
            return false;
        } else {
            // Passes the message id, the resolved URL, its "local" or "media" type and the title
            // set during binding to the combine web view.
            RouteUtils.routeToCombineWebViewActivity(holder.getContext(), uiMessage.getMessage().getMessageId(), url.toString(), urlType, content.getTitle());
        }
        // Both branches return false, so the click is never reported as handled here.
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, CombineMessage content) {
        return new SpannableString(context.getString(R.string.rc_message_content_combine));
    }
}
