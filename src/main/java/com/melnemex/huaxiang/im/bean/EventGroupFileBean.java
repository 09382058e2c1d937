package com.melnemex.huaxiang.im.bean;

import io.rong.imlib.model.Message;

/**
 * EventBus event: a file message was sent in a group chat, so it is also saved to the group's
 * files.
 */
public class EventGroupFileBean {

    private Message message;

    public EventGroupFileBean() {
    }

    public EventGroupFileBean(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
