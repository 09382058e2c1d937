/*
 * Stand-in for RongCloud LocationKit's location message provider: draws a LocationMessage as its
 * place's name; a tap shows the place on the map (AMapPreviewActivity).
 */
package io.rong.locationKit;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class LocationMessageItemProvider extends BaseMessageItemProvider<LocationMessage> {
    @Override
    protected boolean matchesContent(MessageContent content) {
        return content instanceof LocationMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (8 * parent.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setCompoundDrawablePadding(pad);
        text.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_map, 0, 0, 0);
        return new ViewHolder(parent.getContext(), text);
    }

    /**
     * Only the place's name is set here, beside a platform map icon, and the message's thumbnail
     * image is never loaded; RongCloud's own provider shows the location's map thumbnail with the
     * name over it.
     */
    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, LocationMessage content, UiMessage uiMessage,
                                  int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText(content.getPoi());
    }

    @Override
    protected boolean onContentClick(ViewHolder holder, LocationMessage content, UiMessage uiMessage, int position,
                                     List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        holder.getContext().startActivity(new Intent(holder.getContext(), AMapPreviewActivity.class)
                .putExtra("lat", content.getLat()).putExtra("lng", content.getLng()).putExtra("poi", content.getPoi()));
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, LocationMessage content) {
        return new SpannableString("[位置]" + content.getPoi());
    }
}
