/*
 * Pairs an IM Conversation with the head and name strings shown for it, plus a selected flag; the
 * bean only stores what it is given and never reads the conversation itself.
 */
package com.melnemex.huaxiang.bean;

import io.rong.imlib.model.Conversation;

/**
 * A row of a conversation list: the IM conversation with the name and avatar to show for it.
 */
public class RongMsgBean {

    private String head;
    private String name;
    private Conversation conversation;
    /** Ticked in a forward or share picker. */
    private boolean selected;

    /**
     * Leaves every reference field null and selected false, for filling through the setters.
     */
    public RongMsgBean() {
    }

    /**
     * selected is left false, so rows built this way start unticked.
     */
    public RongMsgBean(String head, String name, Conversation conversation) {
        this.head = head;
        this.name = name;
        this.conversation = conversation;
    }

    /**
     * For rows that must start ticked, such as a conversation already chosen.
     */
    public RongMsgBean(String head, String name, Conversation conversation, boolean selected) {
        this.head = head;
        this.name = name;
        this.conversation = conversation;
        this.selected = selected;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
