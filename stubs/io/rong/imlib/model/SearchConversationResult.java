/*
 * Stand-in for RongCloud IMLib's SearchConversationResult: a conversation that matched a search;
 * its latest message is the newest matching message.
 */
package io.rong.imlib.model;

public class SearchConversationResult {
    private final Conversation conversation;
    public SearchConversationResult(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
