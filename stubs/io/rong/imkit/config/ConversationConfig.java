/*
 * Stand-in for RongCloud IMKit's ConversationConfig: the message providers that draw each message
 * type in the conversation screen and give its one-line summary (the app's, then the built-in ones
 * for text, quoting reply, image, file, voice, sight and recall, then one for anything else).
 */
package io.rong.imkit.config;

import android.content.Context;
import android.text.Spannable;

import io.rong.imkit.conversation.messgelist.provider.FileMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.RecallNotificationMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ReferenceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.SightMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.UnknownMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.VoiceMessageItemProvider;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConversationConfig {
    private final List<IMessageProvider<?>> providers = new ArrayList<IMessageProvider<?>>(Arrays.asList(
            new TextMessageItemProvider(), new ReferenceMessageItemProvider(), new ImageMessageItemProvider(), new FileMessageItemProvider(),
            new VoiceMessageItemProvider(), new SightMessageItemProvider(), new RecallNotificationMessageItemProvider(),
            new UnknownMessageItemProvider()));

    /** The app's providers go before the built-in ones. */
    public void addMessageProvider(IMessageProvider<?> provider) {
        providers.add(0, provider);
    }

    /** Accepted: the stand-in keeps one store, so a deleted message is gone locally and remotely. */
    public void setNeedDeleteRemoteMessage(boolean need) {
    }

    public List<IMessageProvider<?>> getMessageListProvider() {
        return providers;
    }

    /** The first provider that draws this body (the last one takes anything). */
    public IMessageProvider<?> findMessageProvider(MessageContent content) {
        for (IMessageProvider<?> p : providers) {
            if (p.isSummaryType(content)) {
                return p;
            }
        }
        return providers.get(providers.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public Spannable getMessageSummary(Context context, MessageContent content) {
        return ((IMessageProvider<MessageContent>) findMessageProvider(content)).getSummarySpannable(context, content);
    }
}
