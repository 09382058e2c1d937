/*
 * Adds a chat-input plugin that lets the user pick a contact and send it into the current
 * conversation as a business-card message. obtainDrawable has to run before onClick, because it
 * stores the Context that onClick uses to build the picker Intent. onClick records the
 * conversation's target id and type and launches CardActivity for a result. When a contact is
 * chosen, onActivityResult wraps the returned "extra" string in a BusinessCard_Message and sends
 * it to the recorded target.
 */
package com.melnemex.huaxiang.imkit.business_card;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.custom_message.BusinessCard_Message;
import io.rong.imkit.IMCenter;
import com.melnemex.huaxiang.imkit.business_card.activity.CardActivity;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class BusinessCardPlugin implements IPluginModule {
    protected Conversation.ConversationType conversationType;
    /**
     * Request code passed to startActivityForPluginResult; onActivityResult ignores any other
     * code, so results that arrive with other codes are never sent as cards.
     */
    private static final int REQUEST_BusinessCard = 104;

    protected Context context;
    protected String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        // The context is cached here because onClick and onActivityResult receive no Context of
        // their own.
        this.context = context;
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_card_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.business_card);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 5 counts as a chosen contact, the code the picker screens finish with
        // when they return an "extra" string; leaving the picker without a choice sends nothing.
        if (resultCode == 5) {
            if (requestCode == REQUEST_BusinessCard) {
                if (data != null) {
                    if (context != null) {
                        BusinessCard_Message file_message = BusinessCard_Message.obtain(data.getStringExtra("extra"));
                        // targetId and conversationType come from the last onClick, so the card
                        // goes to the conversation that opened the picker.
                        Message message = Message.obtain(targetId, conversationType, file_message);
                        //发消息
                        IMCenter.getInstance().sendMessage(message, "名片信息", "", new IRongCallback.ISendMessageCallback() {
                            // The outcome of the send is not acted on, because the attach, success
                            // and error callbacks are all empty.
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension, int index) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        Intent intent = new Intent(context, CardActivity.class);
        intent.putExtra("targetId", targetId);
        // The type is passed by its name string, so the receiver gets text rather than the enum.
        intent.putExtra("conversationType", conversationType.getName());
        extension.startActivityForPluginResult(intent, REQUEST_BusinessCard, this);
    }
}
