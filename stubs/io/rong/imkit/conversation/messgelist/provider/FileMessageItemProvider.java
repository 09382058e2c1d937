/*
 * Built-in provider of the IMKit stand-in: draws a FileMessage as its name and size; a tap opens
 * the file preview.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;

import java.util.List;

public class FileMessageItemProvider extends BaseMessageItemProvider<FileMessage> {
    @Override
    protected boolean matchesContent(MessageContent content) {
        return content instanceof FileMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (8 * parent.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_agenda, 0, 0, 0);
        return new ViewHolder(parent.getContext(), text);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, FileMessage content, UiMessage uiMessage,
                                  int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText(content.getName() + "\n" + Formatter.formatFileSize(holder.getContext(), content.getSize()));
    }

    @Override
    protected boolean onContentClick(ViewHolder holder, FileMessage content, UiMessage uiMessage, int position,
                                     List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        RouteUtils.routeToFilePreviewActivity(holder.getContext(), uiMessage.getMessage(), content, 0);
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, FileMessage content) {
        return new SpannableString("[文件] " + content.getName());
    }
}
