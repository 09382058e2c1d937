/*
 * Stand-in for RongCloud IMKit's UiMessage: a message as the conversation screen's list holds it,
 * with the list's multi-select state (edit: the list is selecting; selected: this one is chosen).
 */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Map;

public class UiMessage {
    private final Message message;
    private boolean edit;
    private boolean selected;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public Map<String, String> getExpansion() {
        return message.getExpansion();
    }

    public Conversation.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
