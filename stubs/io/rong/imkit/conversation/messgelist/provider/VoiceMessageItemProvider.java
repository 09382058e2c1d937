/*
 * Built-in provider of the IMKit stand-in: draws an HQVoiceMessage as its length; a tap plays it
 * and marks it listened.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;

import java.util.List;

public class VoiceMessageItemProvider extends BaseMessageItemProvider<HQVoiceMessage> {
    @Override
    protected boolean matchesContent(MessageContent content) {
        return content instanceof HQVoiceMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (8 * parent.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_media_play, 0, 0, 0);
        return new ViewHolder(parent.getContext(), text);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, HQVoiceMessage content, UiMessage uiMessage,
                                  int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        boolean unheard = uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.RECEIVE
                && !uiMessage.getMessage().getReceivedStatus().isListened();
        ((TextView) holder.itemView).setText(content.getDuration() + "\"" + (unheard ? " ●" : ""));
    }

    @Override
    protected boolean onContentClick(ViewHolder holder, HQVoiceMessage content, UiMessage uiMessage, int position,
                                     List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Uri uri = content.getLocalPath() != null ? content.getLocalPath() : content.getMediaUrl();
        MediaPlayer player = uri == null ? null : MediaPlayer.create(holder.getContext(), uri);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
        Message m = uiMessage.getMessage();
        m.getReceivedStatus().setListened();
        RongIMClient.getInstance().setMessageReceivedStatus(m.getMessageId(), m.getReceivedStatus(), null);
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, HQVoiceMessage content) {
        return new SpannableString("[语音]");
    }
}
