/*
 * Carries a received message as an event: a type string, an int chatType and the Message, set
 * through the three-argument constructor or the setters.
 */
package com.melnemex.huaxiang.im.bean;

import io.rong.imlib.model.Message;

/**
 * EventBus event: a chat message was received, so the conversation list reloads.
 */
public class InformBean {

    private String type;
    /** AppConfig.mInPrivate or AppConfig.mInformGroup. */
    private int chatType;
    private Message message;

    /**
     * Leaves type and message null and chatType 0, so a receiver sees those defaults unless a
     * setter runs before posting.
     */
    public InformBean() {
    }

    public InformBean(String type, int chatType, Message message) {
        this.type = type;
        this.chatType = chatType;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
